/*
 * After a page load, on the owner's handler thread, this hides the loading indicator, tells the
 * adapter its list changed and hides the footer.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class RefreshTask implements Runnable {
    final PageLoadTask parent;

    RefreshTask(PageLoadTask pageLoadTask) {
        this.parent = pageLoadTask;
    }

    @Override
    public void run() {
        this.parent.host.owner.hideLoading();
        this.parent.host.owner.adapter.notifyDataSetChanged();
        this.parent.host.owner.footerView.setVisibility(View.GONE);
    }
}
