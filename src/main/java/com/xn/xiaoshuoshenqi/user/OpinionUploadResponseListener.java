/*
 * Volley success callback for the opinion upload. The raw response is cast to JSONObject and its
 * integer status field is read. Status 100 is logged as success, and any other value only has the
 * status itself logged.
 */
package com.xn.xiaoshuoshenqi.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.wellevio.util.LogUtil;

class OpinionUploadResponseListener implements Response.Listener {
    final OpinionUserActivity activity;

    OpinionUploadResponseListener(OpinionUserActivity activity) {
        this.activity = activity;
    }

    public void onUploadResponse(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            LogUtil.log("status", status + "");
            if (status == 100) {
                LogUtil.log("上传状态======", "上传意见成功");
            }
        } catch (JSONException e) {
            // A missing or non-integer status ends here with a stack trace, and nothing is shown
            // to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object o) {
        onUploadResponse((JSONObject) o);
    }
}
