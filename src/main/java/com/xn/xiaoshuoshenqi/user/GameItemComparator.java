package com.xn.xiaoshuoshenqi.user;

import java.util.Comparator;

/**
 * Orders DownloadItems by sortOrder, highest first. Equal values compare as 0.
 */
class GameItemComparator implements Comparator {

	final GameListResponseListener owner;

	GameItemComparator(GameListResponseListener arg0) {
		owner = arg0;
	}

	// Sorts in descending order
	public int compareItems(DownloadItem arg0, DownloadItem arg1) {
		if (arg0.sortOrder < arg1.sortOrder)
			return 1;
		if (arg0.sortOrder > arg1.sortOrder)
			return -1;
		return 0;
	}

	public int compare(Object obj0, Object obj1) {
		return compareItems((DownloadItem) obj0, (DownloadItem) obj1);
	}

}
