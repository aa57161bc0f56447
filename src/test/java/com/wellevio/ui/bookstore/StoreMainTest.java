package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.xn.xiaoshuoshenqi.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class StoreMainTest {

    @Before
    public void setUp() {
        AppTestSupport.launch();
    }

    @Test
    public void listLoadsPagesUntilAShortOneAndOpensATappedBook() {
        StoreMain store = Robolectric.setupActivity(StoreMain.class);
        AppTestSupport.waitFor(() -> store.bookList.size() >= 10);
        assertEquals("青云志", store.bookList.get(0).name);
        ListView list = (ListView) store.findViewById(R.id.store_list);
        list.setSelection(store.bookList.size());
        AppTestSupport.waitFor(() -> store.hasMore == 0 && store.footerView.getVisibility() == View.GONE);
        assertEquals(12, store.bookList.size());
        list.setSelection(0);
        list.setSelection(store.bookList.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, store.pageIndex);

        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(BookDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("bid"));
    }
}
