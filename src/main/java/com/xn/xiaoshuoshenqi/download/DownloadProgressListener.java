/*
 * Callbacks a download reports through; position tells which list row the task belongs to, so one
 * listener can serve many tasks.
 */
package com.xn.xiaoshuoshenqi.download;

/**
 * Callbacks of a DownloadTask, on the main thread. position is the task's row.
 */
public interface DownloadProgressListener {

	void onProgressUpdate(int percent, int position);

	void onDownloadComplete(int position);

	/**
	 * speed in KB/s, size the whole file's length in bytes.
	 */
	void onSpeedUpdate(int speed, int size, int position);
}
