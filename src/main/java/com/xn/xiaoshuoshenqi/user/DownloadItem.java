/*
 * Plain data for one game row: the server fields that GameDao stores, plus progress, speed and
 * state, which start empty and are not stored.
 */
package com.xn.xiaoshuoshenqi.user;

/**
 * One game of the list: what the server gives (kept in the GameDao) and its download state.
 */
public class DownloadItem {

	public int id;
	public String name;
	public int sortOrder;
	/**
	 * The game's package name, which AppLauncher opens once it is installed.
	 */
	public String filePath;
	public String url;
	public String iconUrl;
	public int totalSize;
	public int progress;
	public long speed;
	public DownloadState state = DownloadState.DOWNLOAD_NULL;
}
