/*
 * Checks that the store list activity loads pages of books from the stub server as the list is
 * scrolled to its end. Loading stops once a short page arrives, and tapping a row opens the detail
 * screen for that book. Before setup, bookList is replaced with an ArrayList subclass whose addAll
 * records whether any add ran off the main thread.
 */
package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.wellevio.entity.BookItem;
import com.xn.xiaoshuoshenqi.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class StoreMainTest {

    @Before
    public void setUp() {
        AppTestSupport.launch();
    }

    @Test
    public void listLoadsPagesUntilAShortOneAndOpensATappedBook() {
        // Books are added to the adapter's list on the main thread only.
        AtomicBoolean addedOffMain = new AtomicBoolean();
        ActivityController<StoreMain> controller = Robolectric.buildActivity(StoreMain.class);
        // The field must be replaced between buildActivity and setup, so that the first load in
        // onCreate already goes into this list; compareAndSet from false latches the flag on the
        // first off-main add and never clears it.
        controller.get().bookList = new ArrayList<BookItem>() {
            @Override
            public boolean addAll(Collection<? extends BookItem> books) {
                addedOffMain.compareAndSet(false, !Looper.getMainLooper().isCurrentThread());
                return super.addAll(books);
            }
        };
        StoreMain store = controller.setup().get();
        // The first page holds at least ten books; selecting past the last row then triggers the
        // next page load.
        AppTestSupport.waitFor(() -> store.bookList.size() >= 10);
        assertEquals("青云志", store.bookList.get(0).name);
        ListView list = (ListView) store.findViewById(R.id.store_list);
        list.setSelection(store.bookList.size());
        // The second page is short, twelve books in total, which sets hasMore to 0 and hides the
        // footer.
        AppTestSupport.waitFor(() -> store.hasMore == 0 && store.footerView.getVisibility() == View.GONE);
        assertEquals(12, store.bookList.size());
        // Scrolling to the end again after hasMore is 0 must not request another page, so
        // pageIndex stays at 2.
        list.setSelection(0);
        list.setSelection(store.bookList.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, store.pageIndex);

        // Row 1 is the second book, with bid 102, and the tap must start BookDetail carrying that
        // bid.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(BookDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("bid"));
        assertFalse(addedOffMain.get());
    }
}
