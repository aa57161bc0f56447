/*
 * Drives paging for StoreMain through its shared fields: hasMore, pageIndex and the footer's
 * visibility decide whether another PageLoadTask starts on a worker thread. Reaching the end of
 * the list calls loadNextPage, and a tap on a book row opens BookDetail with that book's bid.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * Listens to the store's list: its end loads the next page while the server has more, and a
 * tapped book opens its detail.
 */
class StoreListListener implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    final StoreMain owner;

    StoreListListener(StoreMain storeMain) {
        this.owner = storeMain;
    }

    /**
     * The footer shows while a page loads, so a page is asked for once.
     */
    void loadNextPage() {
        // A visible footer means a page is still loading, so repeated scroll events at the end
        // start only one load.
        if (owner.hasMore == 1 && owner.footerView.getVisibility() != View.VISIBLE) {
            // pageIndex starts at 0, so the first load asks for page 1.
            owner.pageIndex++;
            owner.footerView.setVisibility(View.VISIBLE);
            new Thread(new PageLoadTask(this)).start();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer counts as an item, so a total of 1 means no books yet; StoreMain asks for the
        // first page itself.
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer's position equals the list size, so taps on it are ignored.
        if (position < owner.bookList.size()) {
            Intent intent = new Intent(owner, BookDetail.class);
            intent.putExtra("bid", owner.bookList.get(position).bid);
            owner.startActivity(intent);
        }
    }
}
