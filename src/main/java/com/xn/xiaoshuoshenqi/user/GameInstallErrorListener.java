/*
 * Volley error callback for the request built in installGame; the error is received and no
 * activity state changes.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GameInstallErrorListener implements Response.ErrorListener {

	final GameUserActivity activity;

	GameInstallErrorListener(GameUserActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
