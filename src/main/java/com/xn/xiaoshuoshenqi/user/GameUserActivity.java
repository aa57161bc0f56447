/*
 * Lists games page by page from a Volley request and can send a download or install request for a
 * single game. onCreate binds the views with an empty list and adapter; loadGames then opens the
 * game DAO through a new DaoFactory and requests the first page. page counts the pages requested,
 * and GameListErrorListener rebinds the adapter and resets page. activeTasks holds DownloadTask
 * objects, and onDestroy closes the DAO and calls stop on each task.
 */
package com.xn.xiaoshuoshenqi.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.AppConfig;
import com.android.volley.toolbox.StringRequest;
import com.wellevio.util.LogUtil;
import com.wellevio.view.BaseActivity;
import com.xn.xiaoshuoshenqi.data.DaoFactory;
import com.xn.xiaoshuoshenqi.data.DownloadTask;
import com.xn.xiaoshuoshenqi.util.GameDao;

import java.util.ArrayList;
import java.util.List;

import xxx.xzq.xs.R;

public class GameUserActivity extends BaseActivity {

	public static DaoFactory sharedStore;
	ListView gameListView;
	List gameList;
	String gameDir;
	GameListAdapter gameAdapter;
	boolean needRefresh;
	public List<DownloadTask> activeTasks;
	int pendingCount = 0;
	private TextView titleText;
	private LinearLayout backButton;
	GameDao gameStore;
	int page = 0;

	public GameUserActivity() {
		activeTasks = new ArrayList<DownloadTask>();
	}

	/**
	 * Returns the shared DaoFactory, creating it from the given context on the first call.
	 * loadGames overwrites the same static field with a new factory each time this screen is
	 * created.
	 */
	public static DaoFactory getGameStore(Context ctx) {
		if (sharedStore == null) {
			sharedStore = new DaoFactory(ctx);
		}
		return sharedStore;
	}


	private void loadGames() {
		sharedStore = new DaoFactory(this);
		gameStore = (GameDao) sharedStore.getDao("", 4);
		// When the DAO reports any rows it is cleared first, and only then does queryAll fill
		// gameList.
		if (gameStore.count() > 0L)
			gameStore.clear();
		gameList = gameStore.queryAll();
		loadGameList();
	}


	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.boe_back_bt);
		backButton.setOnClickListener(new GameUserBackListener(this));
		titleText = (TextView) findViewById(R.id.search_top_title_tv);
		titleText.setText("玩游戏");
		gameListView = (ListView) findViewById(R.id.user_game_listview);
		gameList = new ArrayList();
		gameAdapter = new GameListAdapter(this, this, gameList, true);
		gameListView.setAdapter(gameAdapter);
		gameDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/boegame";
	}

	private void loadGameList() {
		// page is incremented before the URL is built, so starting from 0 the first request ends
		// in /1 and the next in /2. The error listener sets it back to 0.
		page++;
		showProgress("", "加载中");
		String uri = AppConfig.getConfig().getUrl("urlgamelist") + "/" + page;
		LogUtil.debug("gameUserActivity", "url：=====" + uri);
		StringRequest req = new StringRequest(uri, new GameListResponseListener(this),
				new GameListErrorListener(this));
		getRequestQueue().add(req);
	}

	public void downloadGame(int appid) {
		// The id is appended with no separator, so appid 42 gives the configured prefix followed
		// directly by 42. Each call gets its own response and error listeners.
		String url = AppConfig.getConfig().getUrl("urlDownGamePost") + appid;
		StringRequest req = new StringRequest(url,
				new GameDownloadResponseListener(this), new GameDownloadErrorListener(this));
		getRequestQueue().add(req);
	}

	public void installGame(int appid) {
		String url = AppConfig.getConfig().getUrl("urlinstallGamePost") + appid;
		StringRequest req = new StringRequest(url,
				new GameInstallResponseListener(this), new GameInstallErrorListener(this));
		getRequestQueue().add(req);
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_user);
		initViews();
		loadGames();
	}


	protected void onDestroy() {
		super.onDestroy();
		if (gameStore != null)
			gameStore.close();
		// stop is called on every task still in activeTasks after the DAO is closed.
		for (int index = 0; index < activeTasks.size(); index++)
			activeTasks.get(index).stop();

	}


	protected void onResume() {
		super.onResume();
		if (needRefresh)
			gameAdapter.notifyDataSetChanged();
		gameAdapter.notifyDataSetChanged();
	}


}
