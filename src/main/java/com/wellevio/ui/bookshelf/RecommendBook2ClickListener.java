/*
 * Opens the book detail screen for the recommendation in the left cover, then closes the
 * recommendation popup.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.BookDetail;

class RecommendBook2ClickListener implements View.OnClickListener {

    final RecommendBooksUpdater parent;

    RecommendBook2ClickListener(RecommendBooksUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The second index is read at click time; the book id is the text between the last '/' and
        // the last '?', so "img/b.jpg/7?Title!Author" gives "7".
        String resString = (String) parent.task.activity.recommendList.get(parent.task.activity.recommendIndexes[1]);
        String bid = resString.substring(resString.lastIndexOf("/") + 1, resString.lastIndexOf("?"));
        Intent intent = new Intent(parent.task.activity, BookDetail.class);
        intent.putExtra("bid", bid);
        parent.task.activity.startActivity(intent);
        parent.task.activity.closeRecommendPopup();
    }
}
