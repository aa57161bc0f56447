/*
 * Sends the given map as form parameters in a Volley POST and parses the response body as a JSON
 * object. Volley calls parseNetworkResponse on a worker thread and deliverResponse on the main
 * thread, where the listener receives the JSONObject. Network errors and bodies that are not valid
 * JSON go to the error listener instead.
 */
package com.wellevio.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A POST of form parameters whose answer is parsed as a JSONObject.
 */
public class PostRequest extends Request<JSONObject> {

    private final Response.Listener listener;
    private final Map params;

    public PostRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        // getParams hands back this raw Map unchanged; Volley encodes its entries into the body,
        // so keys and values must be strings.
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset takes the charset from Content-Type and falls back to Volley's default
            // when none is given.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders lets the queue cache the answer as its HTTP headers allow.
            return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
