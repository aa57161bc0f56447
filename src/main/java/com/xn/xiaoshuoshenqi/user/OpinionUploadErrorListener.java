/*
 * Volley error callback for the opinion upload: it only logs the failure, leaving the activity and
 * its screen unchanged and making no retry.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.LogUtil;

class OpinionUploadErrorListener implements Response.ErrorListener {
    final OpinionUserActivity activity;

    OpinionUploadErrorListener(OpinionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("上传状态======", "上传意见失败");
    }
}
