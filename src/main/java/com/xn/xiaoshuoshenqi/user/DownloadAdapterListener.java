/*
 * Receives download callbacks keyed by list index, writes percent, speed, size and state into the
 * adapter's items and pushes each change to the activity's gameAdapter. On completion it also
 * passes the item's id to the activity's downloadGame.
 */
package com.xn.xiaoshuoshenqi.user;

import com.xn.xiaoshuoshenqi.download.DownloadProgressListener;

class DownloadAdapterListener implements DownloadProgressListener {
    final GameListAdapter owner;

    DownloadAdapterListener(GameListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onProgressUpdate(int percent, int index) {

        owner.items.get(index).progress = percent;

        owner.activity.gameAdapter.updateProgress(index, percent);

    }

    @Override
    public void onDownloadComplete(int index) {
        owner.items.get(index).state = DownloadState.DOWNLOAD_COMPLETE;

        owner.activity.gameAdapter.notifyDataSetChanged();

        owner.activity.downloadGame(owner.items.get(index).id);
    }

    @Override
    public void onSpeedUpdate(int speed, int size, int position) {
        owner.activity.gameAdapter.updateSpeed(position, speed);

        owner.items.get(position).speed = speed;
        owner.items.get(position).totalSize = size;
        // The counter lives on the activity, so all listeners built for that activity count toward
        // the same refresh; e.g. two downloads sending 25 speed updates each cause one refresh.
        owner.activity.pendingCount++;

        // Refresh the list only every 50 updates
        if (owner.activity.pendingCount >= 50) {
            owner.activity.gameAdapter.notifyDataSetChanged();
            owner.activity.pendingCount = 0;
        }
    }
}
