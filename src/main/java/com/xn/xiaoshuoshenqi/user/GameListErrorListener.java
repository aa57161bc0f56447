/*
 * Handles a failed game-list page request. It rebinds the list view to a new adapter over the
 * current gameList and hides the progress shown by loadGameList. It also resets page to 0, so the
 * next load asks for page 1 again.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.LogUtil;

class GameListErrorListener implements Response.ErrorListener {

	final GameUserActivity activity;

	GameListErrorListener(GameUserActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		LogUtil.debug("直接失败", "请求失败");
		activity.gameAdapter = new GameListAdapter(activity, activity, activity.gameList, true);
		activity.gameListView.setAdapter(activity.gameAdapter);
		activity.hideProgress();
		activity.page = 0;
	}
}
