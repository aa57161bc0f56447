/*
 * Downloads one URL into a file on its own thread, resuming from the file's current length with an
 * HTTP Range request. It posts progress, speed and completion to the listener on the main thread.
 * The volatile worker field is the only control: start sets a new thread, pause and stop clear it,
 * and the loop quits at its next read once worker no longer names it.
 */
package com.xn.xiaoshuoshenqi.data;

import android.os.Handler;
import android.os.Looper;

import com.wellevio.util.LogUtil;
import com.xn.xiaoshuoshenqi.download.DownloadProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on a background thread and reports to the listener on the main thread.
 * The file keeps what was written, so start after pause asks only for the rest (Range).
 */
public class DownloadTask implements Runnable {

	private final String url;
	private final File file;
	private final int position;
	private final DownloadProgressListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile Thread worker;

	public DownloadTask(String url, String path, int position, DownloadProgressListener listener) {
		this.url = url;
		this.file = new File(path);
		this.position = position;
		this.listener = listener;
	}

	public void start() {
		worker = new Thread(this);
		worker.start();
	}

	public void pause() {
		worker = null;
	}

	public void stop() {
		worker = null;
	}

	/**
	 * A thread of an earlier start runs out before this one appends to the file.
	 */
	public synchronized void run() {
		if (worker != Thread.currentThread())
			return;
		try {
			file.getParentFile().mkdirs();
			// The file's length is the resume point: a first start sends bytes=0-, and a restart
			// after 3000 written bytes sends bytes=3000-.
			long done = file.length();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("Range", "bytes=" + done + "-");
			if (conn.getResponseCode() == 416) { // the file already holds all of it
				conn.disconnect();
				handler.post(() -> listener.onDownloadComplete(position));
				return;
			}
			// The content length covers only the remaining range, so the whole size is that plus
			// what the file already held; 3000 on disk and 7000 left gives 10000.
			final int total = (int) done + conn.getContentLength();
			InputStream in = conn.getInputStream();
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			// Seeks to the old end so new bytes append instead of overwriting from the start.
			out.seek(done);
			byte[] buffer = new byte[8192];
			long begin = System.currentTimeMillis();
			long session = 0;
			int n = 0;
			while (worker == Thread.currentThread() && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				session += n;
				// With 5000 of 10000 bytes, percent is 50; speed is bytes per millisecond of this
				// session only, which is close to KB per second.
				final int percent = (int) (done * 100 / total);
				final int speed = (int) (session / Math.max(1, System.currentTimeMillis() - begin));
				handler.post(() -> {
					listener.onProgressUpdate(percent, position);
					listener.onSpeedUpdate(speed, total, position);
				});
			}
			out.close();
			conn.disconnect();
			// Completion is reported only when the stream was read to its end, not when clearing
			// worker cut the loop short.
			if (done == total)
				handler.post(() -> listener.onDownloadComplete(position));
		} catch (IOException e) {
			LogUtil.log("DownloadTask", "download failed: " + e);
		}
	}
}
