/*
 * Lists the store's books page by page in a ListView, with a footer that shows while a page loads.
 * Its fields (pageIndex, pageResult, bookList, hasMore, footerView, handler) are shared with
 * StoreListListener and PageLoadTask, which fetch each page on a worker thread and come back
 * through handler. onCreate builds the adapter over bookList and asks for the first page itself.
 */
package com.wellevio.ui.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.book.data.BookListFetcher;
import com.wellevio.AppConfig;
import com.wellevio.LayoutResources;
import com.wellevio.entity.BookItem;
import com.wellevio.view.BaseActivity;
import com.wellevio.view.CoverView;

import java.util.ArrayList;
import java.util.List;

import xxx.xzq.xs.R;

/**
 * The bookstore: the server's books, a page at a time, loaded by StoreListListener as the list
 * reaches its end.
 */
public class StoreMain extends BaseActivity {

    Context context;
    /**
     * 0 before any load; loadNextPage raises it before each fetch.
     */
    int pageIndex = 0;
    BookListFetcher.Page pageResult;
    List<BookItem> bookList = new ArrayList<BookItem>();
    /**
     * Created with the activity on the main thread, so posts to it run there.
     */
    Handler handler = new Handler();
    /**
     * 1 while the server may have more pages; PageLoadTask sets 0 after a short page.
     */
    int hasMore = 1;
    BaseAdapter adapter;
    View footerView;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.boyi_stroe_main);
        context = this;
        loadingView = findViewById(R.id.store_loading);
        ListView listView = (ListView) findViewById(R.id.store_list);
        footerView = View.inflate(this, LayoutResources.boyi_listview_fooer, null);
        // Hidden until a load starts; StoreListListener treats a visible footer as a load under
        // way.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        // The resource id 0 is never used, because getView inflates its own rows.
        adapter = new ArrayAdapter<BookItem>(this, 0, bookList) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Recycled rows are reused; only their texts and cover are set again.
                if (row == null) {
                    row = View.inflate(context, LayoutResources.boyi_bookstore_search_item, null);
                }
                BookItem book = getItem(position);
                ((TextView) row.findViewById(R.id.store_item_name)).setText(book.name);
                ((TextView) row.findViewById(R.id.store_item_author)).setText(book.author);
                ((TextView) row.findViewById(R.id.store_item_desc)).setText(book.shortDesc);
                ((CoverView) row.findViewById(R.id.store_item_cover)).setImageUrl(book.littleCoverUrl,
                        AppConfig.getImageLoader());
                return row;
            }
        };
        listView.setAdapter(adapter);
        StoreListListener host = new StoreListListener(this);
        listView.setOnScrollListener(host);
        listView.setOnItemClickListener(host);
        // The first page is asked for here, since the scroll listener ignores a list holding only
        // the footer.
        host.loadNextPage();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
