/*
 * Shows one book's detail screen, loading it through the Volley request queue and passing results
 * to BookDetailHandler as messages: 2 when the book request ends either way, 1 to pick three
 * recommended covers, 3 from the back button. The info view is the list's header, and the comments
 * fill the adapter below it. The read button works only after onBookLoaded, which also fetches the
 * recommendation list on a worker thread. openReader builds a BookItem from bookInfo when the book
 * DB has none, and cleanUp drops this screen's requests and messages.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellevio.AppConfig;
import com.wellevio.LayoutResources;
import com.wellevio.entity.BookInfo;
import com.wellevio.entity.BookItem;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.wellevio.view.BaseActivity;
import com.wellevio.view.CoverView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import xxx.xzq.xs.R;

/**
 * One book's detail (extra "bid"): its info and counts from the server, its comments, and three
 * recommended books. BookDetailHandler puts the results on screen.
 */
public class BookDetail extends BaseActivity {

    /**
     * Replaced off the main thread by onBookLoaded; the refresh icon and message 1 need at least
     * three entries.
     */
    List recommendCovers = new ArrayList();
    List remainingCovers;
    int[] recommendIndexes;
    CoverView recommendCover1;
    CoverView recommendCover2;
    CoverView recommendCover3;
    CoverView coverImage;
    View refreshIcon;
    ImageLoader imageLoader;
    BookInfo bookInfo;
    String coverUrl;
    TextView updateTimeText;
    TextView bookNameText;
    TextView authorText;
    TextView chapterCountText;
    TextView categoryText;
    TextView wordCountText;
    TextView summaryText;
    TextView updateDateText;
    TextView latestChapterText;
    TextView unreadText;
    TextView pointText;
    TextView loveText;
    TextView commentCountText;
    ImageView statusImage;
    Button readButton;
    View latestChapterHeader;
    ListView listView;
    ArrayAdapter<String> listAdapter;
    /**
     * Backs listAdapter; loadBook appends each comment here.
     */
    private final List<String> comments = new ArrayList<String>();
    /**
     * BookDetailHandler gets this activity and receives messages 1, 2 and 3.
     */
    private final Handler handler = new BookDetailHandler(this);
    private View loadingView;
    private String bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.boyi_store_bookdetail);
        bid = getIntent().getStringExtra("bid");
        imageLoader = AppConfig.getImageLoader();
        loadingView = findViewById(R.id.detail_loading);
        listView = (ListView) findViewById(R.id.detail_list);
        View info = View.inflate(this, LayoutResources.boyi_detail_top_title, null);
        // As the list's header, the book info scrolls with the comments.
        listView.addHeaderView(info);
        coverImage = (CoverView) info.findViewById(R.id.detail_cover);
        bookNameText = (TextView) info.findViewById(R.id.detail_name);
        authorText = (TextView) info.findViewById(R.id.detail_author);
        statusImage = (ImageView) info.findViewById(R.id.detail_status);
        categoryText = (TextView) info.findViewById(R.id.detail_category);
        wordCountText = (TextView) info.findViewById(R.id.detail_words);
        chapterCountText = (TextView) info.findViewById(R.id.detail_chapters);
        updateTimeText = (TextView) info.findViewById(R.id.detail_update_time);
        updateDateText = (TextView) info.findViewById(R.id.detail_update_date);
        pointText = (TextView) info.findViewById(R.id.detail_point);
        loveText = (TextView) info.findViewById(R.id.detail_love);
        commentCountText = (TextView) info.findViewById(R.id.detail_comment_count);
        summaryText = (TextView) info.findViewById(R.id.detail_summary);
        readButton = (Button) info.findViewById(R.id.detail_read);
        unreadText = (TextView) info.findViewById(R.id.detail_unread);
        recommendCover1 = (CoverView) info.findViewById(R.id.detail_recommend1);
        recommendCover2 = (CoverView) info.findViewById(R.id.detail_recommend2);
        recommendCover3 = (CoverView) info.findViewById(R.id.detail_recommend3);
        refreshIcon = info.findViewById(R.id.detail_refresh);
        latestChapterHeader = View.inflate(this, LayoutResources.boyi_common_text_section, null);
        latestChapterText = (TextView) latestChapterHeader.findViewById(R.id.detail_latest_chapter);
        listAdapter = new ArrayAdapter<String>(this, LayoutResources.boyi_comment_item, comments);
        // The back button goes through message 3 instead of finishing here.
        findViewById(R.id.detail_back).setOnClickListener(v -> handler.sendEmptyMessage(3));
        refreshIcon.setOnClickListener(v -> {
            // With fewer than three recommendations the tap does nothing.
            if (recommendCovers.size() < 3) {
                return;
            }
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(600);
            // The spin repeats without end, 600 ms per turn.
            spin.setRepeatCount(Animation.INFINITE);
            v.startAnimation(spin);
            // Message 1 picks three covers again.
            handler.sendEmptyMessage(1);
        });
        loadBook();
    }

    /**
     * Message 2 carries the counts; a book the server does not know leaves bookInfo null.
     */
    private void loadBook() {
        String url = AppConfig.getConfig().getUrl("urlBookInfo") + bid;
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            bookInfo = BookInfo.parse(response);
            JSONArray list = response.optJSONArray("comments");
            // A response without "comments" leaves the list empty and the count at 0.
            for (int i = 0; list != null && i < list.length(); i++) {
                comments.add(list.optString(i));
            }
            Message message = handler.obtainMessage(2);
            Bundle counts = new Bundle();
            counts.putLong("point", response.optLong("point"));
            // The server's "love" value travels under "loveP", and the comment count under
            // "commentC".
            counts.putLong("loveP", response.optLong("love"));
            counts.putInt("commentC", comments.size());
            message.setData(counts);
            handler.sendMessage(message);
        }, error -> {
            // On failure message 2 carries no Bundle, and a null bookInfo marks the book as
            // unknown.
            bookInfo = null;
            handler.sendEmptyMessage(2);
        });
        // Tagged with this activity so cleanUp can cancel it.
        request.setTag(this);
        getRequestQueue().add(request);
    }

    /**
     * With the book shown, the recommendations are fetched; message 1 picks three of them.
     */
    void onBookLoaded() {
        // Wired only here, so openReader runs only after onBookLoaded has been called.
        readButton.setOnClickListener(v -> openReader());
        new Thread(() -> {
            // Fetched on a worker thread; message 1 takes the work back to the main thread.
            recommendCovers = AppConfig.getRecommendList();
            // With fewer than three books no message is sent, and the refresh tap stays inert.
            if (recommendCovers.size() >= 3) {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Opens the reader at the book's saved place, or at its start when it was never read.
     */
    private void openReader() {
        BookItem item = AppConfig.getBookDb().getBook(bid);
        // A book with no saved record is built from bookInfo, with the server's counts narrowed to
        // short; its place fields keep their defaults.
        if (item == null) {
            item = new BookItem();
            item.bid = bid;
            item.name = bookInfo.bookName;
            item.author = bookInfo.author;
            item.status = (short) bookInfo.status;
            item.littleCoverUrl = bookInfo.coverUrl;
            item.totalCount = (short) bookInfo.chapterCount;
        }
        startActivity(new Intent(this, OnlineReadingActivity.class).putExtra("BookItem", item).putExtra("singleMode", false));
    }

    /**
     * A saved place in the book DB is a read record; it gives the chapters already read.
     */
    boolean hasReadRecord() {
        BookItem saved = AppConfig.getBookDb().getBook(bid);
        // A lastReadTime of 0 means the book is stored but was never read.
        if (saved == null || saved.lastReadTime == 0) {
            return false;
        }
        // lastChapterPos counts from 0, so a saved position of 4 gives 5 chapters read; bookInfo
        // must already be parsed.
        bookInfo.readChapterCount = saved.lastChapterPos + 1;
        return true;
    }

    String buildImageUrl(String url) {
        return AppConfig.formatUrl(url);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Drops this screen's requests still under way and its pending messages.
     */
    void cleanUp() {
        getRequestQueue().cancelAll(this);
        // This also drops message 1 from a recommendation thread that finishes later.
        handler.removeCallbacksAndMessages(null);
    }
}
