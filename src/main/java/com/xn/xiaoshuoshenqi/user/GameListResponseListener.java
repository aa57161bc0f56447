/*
 * Parses a Volley string response that holds a list array of games and inserts each game into the
 * activity's GameDao. It then reloads the whole table, sorts it with GameItemComparator, and
 * installs a new GameListAdapter with tasks before hiding the progress dialog.
 */
package com.xn.xiaoshuoshenqi.user;

import com.android.volley.Response;
import com.wellevio.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Receives a page of the game list: stores its games in the GameDao, then shows them, highest
 * sortOrder first.
 */
class GameListResponseListener implements Response.Listener {

	final GameUserActivity activity;

	GameListResponseListener(GameUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		try {
			JSONArray games = new JSONObject((String) response).getJSONArray("list");
			for (int i = 0; i < games.length(); i++) {
				JSONObject game = games.getJSONObject(i);
				DownloadItem item = new DownloadItem();
				item.id = game.getInt("id");
				item.name = game.getString("name");
				item.sortOrder = game.getInt("sortOrder");
				item.filePath = game.getString("package");
				item.url = game.getString("url");
				item.iconUrl = game.getString("icon");
				item.totalSize = game.getInt("size");
				activity.gameStore.insert(item);
			}
		} catch (JSONException e) {
			// A malformed field stops parsing here; the games already inserted stay, and the list
			// below is still shown.
			LogUtil.log("GameListResponseListener", "bad game list: " + e);
		}
		// The list is read back from the table, so it also includes games stored by earlier
		// responses.
		activity.gameList = activity.gameStore.queryAll();
		Collections.sort(activity.gameList, new GameItemComparator(this));
		activity.gameAdapter = new GameListAdapter(activity, activity, activity.gameList, true);
		activity.gameListView.setAdapter(activity.gameAdapter);
		activity.hideProgress();
	}
}
