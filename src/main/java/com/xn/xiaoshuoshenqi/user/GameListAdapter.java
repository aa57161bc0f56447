/*
 * Adapter for the game list rows. Each row binds an item's cover, name, size in KB, progress and
 * speed, plus an action button labelled from the item's state, or open when the package is
 * installed. Download callbacks change rows in place through updateProgress and updateSpeed, which
 * find the visible row by the position kept in its holder instead of rebuilding the list.
 */
package com.xn.xiaoshuoshenqi.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.AppConfig;
import com.xn.xiaoshuoshenqi.data.DownloadTask;

import java.io.File;
import java.util.List;

import xxx.xzq.xs.R;

/**
 * The game rows: cover, name, size, download progress and the action button. With withTasks it
 * gives each item a DownloadTask in the activity's activeTasks, at the item's position.
 */
class GameListAdapter extends BaseAdapter {

	/**
	 * Indexed by DownloadState.value, so the states' values must run from 0 to 3 in this order.
	 */
	private static final String[] LABELS = { "下载", "暂停", "继续", "安装" };

	final Context context;
	final GameUserActivity activity;
	final List<DownloadItem> items;
	private final ImageLoader imageLoader;

	GameListAdapter(Context context, GameUserActivity activity, List items, boolean withTasks) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		imageLoader = AppConfig.getImageLoader();
		if (withTasks)
			for (int i = 0; i < this.items.size(); i++) {
				DownloadItem item = this.items.get(i);
				// The task index equals the list index, and the file name appends that index to
				// the game name; a game named Foo at index 2 goes to gameDir/Foo2.apk, so equal
				// names do not collide.
				activity.activeTasks.add(new DownloadTask(item.url, activity.gameDir + "/" + item.name + i + ".apk", i,
						new DownloadAdapterListener(this)));
			}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder;
		// Rows are recycled: a new view gets a holder stored as its tag, a reused view keeps its
		// holder, and every field is rebound below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.game_item, parent, false);
			holder = new DownloadViewHolder(this);
			holder.coverImage = (NetworkImageView) convertView.findViewById(R.id.game_cover);
			holder.nameView = (TextView) convertView.findViewById(R.id.game_name);
			holder.sizeView = (TextView) convertView.findViewById(R.id.game_size);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.game_progress);
			holder.percentView = (TextView) convertView.findViewById(R.id.game_percent);
			holder.progressTextView = (TextView) convertView.findViewById(R.id.game_speed);
			holder.actionButton = (Button) convertView.findViewById(R.id.game_action);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		DownloadItem item = items.get(position);
		// Stored so holderAt can match a recycled row to the item it shows now.
		holder.position = position;
		holder.coverImage.setImageUrl(item.iconUrl, imageLoader);
		holder.nameView.setText(item.name);
		// Integer division, so 2500 bytes shows as 2KB.
		holder.sizeView.setText(item.totalSize / 1024 + "KB");
		// Progress and speed stay hidden until a download has begun; INVISIBLE keeps their space
		// in the row.
		int shown = item.state == DownloadState.DOWNLOAD_NULL ? View.INVISIBLE : View.VISIBLE;
		holder.progressBar.setVisibility(shown);
		holder.progressBar.setProgress(item.progress);
		holder.percentView.setText(item.progress + "%");
		holder.progressTextView.setVisibility(shown);
		holder.progressTextView.setText(item.speed + "KB/s");
		// An installed package overrides the state label, because a launch intent exists only for
		// installed apps.
		if (context.getPackageManager().getLaunchIntentForPackage(item.filePath) != null)
			holder.actionButton.setText("打开");
		else
			holder.actionButton.setText(LABELS[item.state.value]);
		// A new listener on each bind, so the button acts on the position this row now shows.
		holder.actionButton.setOnClickListener(new DownloadButtonClickListener(this, holder, position));
		return convertView;
	}

	void updateProgress(int index, int percent) {
		DownloadViewHolder holder = holderAt(index);
		if (holder != null) {
			holder.progressBar.setProgress(percent);
			holder.percentView.setText(percent + "%");
		}
	}

	void updateSpeed(int position, int speed) {
		DownloadViewHolder holder = holderAt(position);
		if (holder != null)
			holder.progressTextView.setText(speed + "KB/s");
	}

	/**
	 * The shown row of that position; null when it is scrolled away.
	 */
	private DownloadViewHolder holderAt(int position) {
		// Looks only among the list's current children, so an update for a row that is off screen
		// changes nothing here.
		for (int i = 0; i < activity.gameListView.getChildCount(); i++) {
			DownloadViewHolder holder = (DownloadViewHolder) activity.gameListView.getChildAt(i).getTag();
			if (holder.position == position)
				return holder;
		}
		return null;
	}

	/**
	 * Hands the downloaded file to the system's package installer.
	 */
	void installApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
