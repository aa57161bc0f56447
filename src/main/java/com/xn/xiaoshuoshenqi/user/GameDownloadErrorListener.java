/*
 * Volley error callback for the request built in downloadGame; the error is received and no
 * activity state changes.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GameDownloadErrorListener implements Response.ErrorListener {

	final GameUserActivity activity;

	GameDownloadErrorListener(GameUserActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
