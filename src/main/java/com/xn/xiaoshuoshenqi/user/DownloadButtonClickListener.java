/*
 * Handles taps on a row's action button, choosing the action from the button's current label, not
 * from the item's stored state. Download and continue start the activity's task at this position
 * and show the progress views. Pause pauses that task. Install builds an APK path, hands it to
 * installApk and reports the item id. Open launches the item's filePath. Each start or pause also
 * sets the item's DownloadState and refreshes the activity's gameAdapter.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import com.wellevio.util.LogUtil;
import com.xn.xiaoshuoshenqi.util.AppLauncher;

class DownloadButtonClickListener implements View.OnClickListener {
    final GameListAdapter owner;

    private DownloadViewHolder holder;

    /**
     * Fixed when the listener is built; it indexes both activeTasks and items, so both lists must
     * keep the same order for a tap to act on the right download.
     */
    private int position;

    DownloadButtonClickListener(GameListAdapter adapter, DownloadViewHolder holder, int position) {
        this.owner = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Only an exact label matches here, while the later branches match by suffix.
        if (holder.actionButton.getText().toString().equals("下载")) {

            LogUtil.log("相应的helder的id是", holder.position + "");
            holder.progressBar.setVisibility(View.VISIBLE);

            holder.actionButton.setText("暂停");

            holder.progressTextView.setVisibility(View.VISIBLE);

            owner.activity.activeTasks.get(position).start();

            owner.items.get(position).state = DownloadState.DOWNLOAD_LOADING;

            owner.activity.gameAdapter.notifyDataSetChanged();

        } else if (holder.actionButton.getText().toString().endsWith("暂停")) {

            owner.activity.activeTasks.get(position).pause();

            owner.items.get(position).state = DownloadState.DOWNLOAD_PAUSE;

            owner.activity.gameAdapter.notifyDataSetChanged();

        } else if (holder.actionButton.getText().toString().endsWith("继续")) {

            holder.progressBar.setVisibility(View.VISIBLE);
            holder.actionButton.setText("暂停");
            holder.progressTextView.setVisibility(View.VISIBLE);
            // Clears the text left from before the pause, so old progress is not shown until the
            // next update.
            holder.progressTextView.setText("");
            owner.activity.activeTasks.get(position).start();

            owner.items.get(position).state = DownloadState.DOWNLOAD_LOADING;
            owner.activity.gameAdapter.notifyDataSetChanged();

        } else if (holder.actionButton.getText().toString().endsWith("安装")) {

            // The name gets the position appended, e.g. name "abc" at position 3 gives
            // gameDir/abc3.apk. The downloaded file must use the same name.
            String apkPath = owner.activity.gameDir + "/"+ owner.items.get(position).name + position + ".apk";
            LogUtil.log("gameUserActivity", "安装＝＝＝＝＝＝＝＝＝" +apkPath);

            owner.installApk(apkPath);

            // Runs right after installApk is called, without waiting for the install to finish.
            owner.activity.installGame(owner.items.get(position).id);

        } else if (holder.actionButton.getText().toString().endsWith("打开")) {
            AppLauncher.launch(owner.context, owner.items.get(position).filePath);
        }
    }
}
