/*
 * Turns the bookshelf page's current selection into a list of ids and hands it to a batch action,
 * or shows a toast when nothing is selected.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import java.util.ArrayList;

class BatchSelectClickListener implements View.OnClickListener {

    final BookshelfPage owner;

    BatchSelectClickListener(BookshelfPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A new list replaces selectedIds on every click, even an empty one; keyAt(i) reads the
        // i-th key, so the ids keep the selection's key order.
        owner.selectedIds = new ArrayList<>();
        if (owner.selectedItems.size() > 0) {
            for (int i = 0; i < owner.selectedItems.size(); i++) {
                owner.selectedIds.add(owner.selectedItems.keyAt(i));
            }
            BookshelfPage.editBar.setVisibility(View.GONE);
            owner.handleSelectedBooks(owner.selectedIds);
        } else {
            owner.showToast("\u4f60\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u4e66\u7c4d");
        }
    }
}
