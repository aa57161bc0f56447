/*
 * Volley success callback for the request built in installGame: onResponse casts the raw Object to
 * String, as a StringRequest delivers, and passes it to handleInstallResponse.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;

class GameInstallResponseListener implements Response.Listener {

	final GameUserActivity activity;

	GameInstallResponseListener(GameUserActivity activity) {
		this.activity = activity;
	}

	public void handleInstallResponse(String response) {}

	@Override
  public void onResponse(Object response) {
		handleInstallResponse((String) response);
	}
}
