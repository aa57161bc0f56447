package com.xn.xiaoshuoshenqi.user;

import com.wellevio.library.volley.Response;
import com.wellevio.library.volley.VolleyError;

/**
 * Error callback for the request queued by GameUserActivity.downloadGame.
 */
class GameDownloadErrorListener implements Response.ErrorListener {

	final GameUserActivity activity;

	GameDownloadErrorListener(GameUserActivity argActivity) {
		activity = argActivity;
	}

	public void onErrorResponse(VolleyError paramVolleyError) {
	}
}
