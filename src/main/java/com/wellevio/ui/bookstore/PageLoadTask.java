package com.wellevio.ui.bookstore;

import com.book.data.BookListFetcher;

import java.util.List;

/**
 * Fetches page pageIndex, then posts to the owner's handler the append of its books and a
 * RefreshTask, so the adapter's list changes on the main thread only.
 */
class PageLoadTask implements Runnable {
    final StoreListListener host;

    PageLoadTask(StoreListListener listener) {
        this.host = listener;
    }

    @Override
    public void run() {
        this.host.owner.pageResult = BookListFetcher.fetch(this.host.owner.context, this.host.owner.pageIndex);
        List books = this.host.owner.pageResult.getBooks();
        this.host.owner.handler.post(() -> this.host.owner.bookList.addAll(books));
        // The refresh is posted before hasMore may be cleared.
        this.host.owner.handler.post(new RefreshTask(this));
        // fewer than a full page means there is nothing more to load
        if (books.size() < 10) {
            this.host.owner.hasMore = 0;
        }
    }
}
