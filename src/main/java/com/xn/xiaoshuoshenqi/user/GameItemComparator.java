/*
 * Orders DownloadItem objects by sortOrder, highest first: 5 against 3 returns -1, so 5 comes
 * first, and equal values give 0. The raw compare casts both arguments, so any other element type
 * throws ClassCastException.
 */
package com.xn.xiaoshuoshenqi.user;

import java.util.Comparator;

class GameItemComparator implements Comparator {

	final GameListResponseListener owner;

	GameItemComparator(GameListResponseListener owner) {
		this.owner = owner;
	}

	// Sorts in descending order
	public int compareItems(DownloadItem first, DownloadItem second) {
		if (first.sortOrder < second.sortOrder)
			return 1;
		if (first.sortOrder > second.sortOrder)
			return -1;
		return 0;
	}

	public int compare(Object first, Object second) {
		return compareItems((DownloadItem) first, (DownloadItem) second);
	}

}
