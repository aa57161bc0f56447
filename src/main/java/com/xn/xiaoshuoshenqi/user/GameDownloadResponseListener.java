package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;

/**
 * Receives the reply to GameUserActivity.downloadGame. The body is cast to String.
 */
class GameDownloadResponseListener implements Response.Listener {

	final GameUserActivity activity;

	GameDownloadResponseListener(GameUserActivity argActivity) {
		activity = argActivity;
	}

	public void handleDownloadResponse(String paramString) {
		
	}

	@Override
  public void onResponse(Object paramObject) {
		handleDownloadResponse((String) paramObject);
	}
}
