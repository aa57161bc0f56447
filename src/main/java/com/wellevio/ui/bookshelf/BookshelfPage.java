/*
 * Binds the shelf grid to the books in the book database and handles edit mode. The constructor
 * wires the grid adapter and the item, edit and delete clicks, registers a main-looper handler so
 * message 262166 reloads the shelf, and loads once. close must be called to unregister that
 * handler, since the static messenger otherwise keeps the page reachable. Selection is kept by
 * grid position, so it refers to the list as last loaded and is cleared when edit mode is toggled
 * or books are removed.
 */
package com.wellevio.ui.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellevio.AppConfig;
import com.wellevio.DrawableResources;
import com.wellevio.LayoutResources;
import com.wellevio.entity.BookItem;
import com.wellevio.view.CoverView;

import java.util.ArrayList;
import java.util.List;

import xxx.xzq.xs.R;

/**
 * The bookshelf of the main screen: the shelf's books, each opening the reader at its saved
 * place. In edit mode taps choose books, and the edit bar's delete removes them.
 */
public class BookshelfPage {

    /**
     * Static, so the bar of the last page constructed is the one every instance reads; its
     * visibility doubles as the edit-mode flag.
     */
    static View editBar;
    /**
     * Maps grid position to true for chosen books; deselected positions are deleted rather than
     * set to false.
     */
    final SparseBooleanArray selectedItems = new SparseBooleanArray();
    List<Integer> selectedIds;
    private final Activity activity;
    private final List<BookItem> books = new ArrayList<BookItem>();
    private final ArrayAdapter<BookItem> adapter;
    /**
     * Runs on the main looper, so refresh touches the adapter on the UI thread whichever thread
     * sends the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 262166) {
                refresh();
            }
        }
    };

    public BookshelfPage(Activity activity, View root) {
        this.activity = activity;
        editBar = root.findViewById(R.id.shelf_edit_bar);
        adapter = new ArrayAdapter<BookItem>(activity, 0, books) {
            @Override
            public View getView(int position, View cell, ViewGroup parent) {
                if (cell == null) {
                    // Reuses a cell the grid passes back and inflates one only when none is given.
                    cell = View.inflate(getContext(), LayoutResources.boyi_bookshelf_grid_item, null);
                }
                BookItem book = getItem(position);
                ((TextView) cell.findViewById(R.id.shelf_item_name)).setText(book.name);
                ((CoverView) cell.findViewById(R.id.shelf_item_cover)).setImageUrl(book.littleCoverUrl,
                        AppConfig.getImageLoader());
                ImageView check = (ImageView) cell.findViewById(R.id.shelf_item_check);
                // The check mark is shown exactly when the edit bar is, by copying its visibility.
                check.setVisibility(editBar.getVisibility());
                check.setImageResource(selectedItems.get(position) ? DrawableResources.boyi_chosed
                        : DrawableResources.boyi_unchose);
                return cell;
            }
        };
        GridView grid = (GridView) root.findViewById(R.id.shelf_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (editBar.getVisibility() == View.VISIBLE) {
                if (selectedItems.get(position)) {
                    selectedItems.delete(position);
                } else {
                    selectedItems.put(position, true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // Outside edit mode the tapped book goes to the reader as a Serializable extra,
                // with singleMode false.
                activity.startActivity(new Intent(activity, OnlineReadingActivity.class)
                        .putExtra("BookItem", books.get(position)).putExtra("singleMode", false));
            }
        });
        root.findViewById(R.id.shelf_edit).setOnClickListener(v -> {
            // Toggling edit mode in either direction drops any selection.
            selectedItems.clear();
            editBar.setVisibility(editBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
        root.findViewById(R.id.shelf_delete).setOnClickListener(new BatchSelectClickListener(this));
        AppConfig.getMessenger().register(handler);
        // Loads the shelf at once, so the grid is filled before any event arrives.
        refresh();
    }

    public void refresh() {
        books.clear();
        // The database returns the most recently read books first, so grid positions follow that
        // order.
        books.addAll(AppConfig.getBookShelf().getBooks());
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the books at these positions of the shelf.
     */
    void handleSelectedBooks(List<Integer> ids) {
        for (int position : ids) {
            // Positions index the list as loaded; it is reloaded only after every removal, so each
            // position still names the book it did when chosen.
            AppConfig.getBookShelf().remove(books.get(position).bid);
        }
        // Cleared before the reload, because the old positions would point at different books
        // afterwards.
        selectedItems.clear();
        refresh();
    }

    void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void close() {
        AppConfig.getMessenger().unregister(handler);
    }
}
