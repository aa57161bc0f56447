/*
 * Volley success callback for the request built in downloadGame: onResponse casts the raw Object
 * to String, the type a StringRequest delivers, and hands it to handleDownloadResponse.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;

class GameDownloadResponseListener implements Response.Listener {

	final GameUserActivity activity;

	GameDownloadResponseListener(GameUserActivity activity) {
		this.activity = activity;
	}

	public void handleDownloadResponse(String response) {
		
	}

	@Override
  public void onResponse(Object response) {
		handleDownloadResponse((String) response);
	}
}
