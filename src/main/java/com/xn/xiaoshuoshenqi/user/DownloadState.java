/*
 * Lists four download states, each paired with an int code from 0 to 3.
 */
package com.xn.xiaoshuoshenqi.user;

public enum DownloadState {
  DOWNLOAD_NULL(0), DOWNLOAD_LOADING(1), DOWNLOAD_PAUSE(2), DOWNLOAD_COMPLETE(3);

	int value;

	DownloadState(int v) {
		this.value = v;
	}

}
