package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;

/**
 * Receives the reply to GameUserActivity.installGame. The body is cast to String.
 */
class GameInstallResponseListener implements Response.Listener {

	final GameUserActivity activity;

	GameInstallResponseListener(GameUserActivity argActivity) {
		activity = argActivity;
	}

	public void handleInstallResponse(String paramString) {}

	@Override
  public void onResponse(Object paramObject) {
		handleInstallResponse((String) paramObject);
	}
}
