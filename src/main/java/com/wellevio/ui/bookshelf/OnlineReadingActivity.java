/*
 * Runs the online reader around shared state: chapterData, pendingChapter and pendingPlace carry a
 * chapter from the background loaders to showChapter, which hands it to the page factory and
 * redraws the two page canvases. Background work (the title list, chapter loads, downloads,
 * recommendations) runs on plain threads and comes back to the main thread only through handler,
 * which onDestroy empties. Only the arrival of the title list starts the first chapter load at the
 * saved place. Popups are built on first use and reused. On destroy, the touch point goes to the
 * book DB and the closing is reported to the app.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.wellevio.AppConfig;
import com.wellevio.LayoutResources;
import com.wellevio.entity.BookItem;
import com.wellevio.library.page.ChapterData;
import com.wellevio.library.page.PageCache;
import com.wellevio.library.page.PageFactory;
import com.wellevio.library.page.PageWidget;
import com.wellevio.view.BaseActivity;
import com.wellevio.view.CoverView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import xxx.xzq.xs.R;

/**
 * The online reader (extras "BookItem" and "singleMode"): it opens the book at its saved place,
 * lays each chapter out into pages and turns them by touch, with the menu bar, chapter downloads,
 * the battery level, the tired reminder and the book-end recommendations.
 */
public class OnlineReadingActivity extends BaseActivity {

    /**
     * Sent within this app once the tired delay has passed; TiredReceiver is registered for it.
     */
    static final String ACTION_TIRED = "com.wellevio.USER_TIRED";

    String bookId;
    BookItem bookItem;
    int freeChapterCount;
    final ArrayList<String> chapterTitles = new ArrayList<String>();
    ArrayAdapter<String> chapterList;
    final ChapterData chapterData = new ChapterData();
    ContentLoader contentLoader;
    final PageCache pageCache = new PageCache();
    PageFactory pageFactory;
    PageFactory pageDrawer;
    PageWidget pageWidget;
    Bitmap curPageBitmap;
    Bitmap nextPageBitmap;
    final Canvas curPageCanvas = new Canvas();
    final Canvas nextPageCanvas = new Canvas();
    int screenWidth;
    int screenHeight;
    boolean isClick;
    float downX;
    float downY;
    /**
     * Set when the book reopens at its saved place with a mark where it was last touched; the
     * first forward touch clears it.
     */
    boolean overlayShown;
    int downloadStartIndex;
    int downloadCount;
    int downloadEnd;
    String downloadCountText;
    PopupWindow menuPopup;
    List recommendList = new ArrayList();
    List recommendPool;
    int[] recommendIndexes;
    View recommendLayout;
    View recommendHeader;
    CoverView centerCover;
    CoverView leftCover;
    CoverView rightCover;
    ImageLoader imageLoader;
    /**
     * Volatile because onDestroy sets it on the main thread while worker threads may still be
     * running.
     */
    volatile boolean destroyed;
    /**
     * Bound to the main looper, so everything posted here may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 262169 is handled; it starts a download with whatever
            // downloadStartIndex and downloadEnd hold at that moment.
            if (msg.what == 262169) {
                downloadChapters();
            }
        }
    };
    private PopupWindow downloadPopup;
    private PopupWindow endPopup;
    private ProgressBar downloadProgress;
    private TextView downloadText;
    private BatteryReceiver batteryReceiver;
    private TiredReceiver tiredReceiver;
    /**
     * Set by loadChapter and read by showChapter when the text is ready; a second load started
     * before the first ends overwrites them.
     */
    private int pendingChapter;
    private int pendingPlace;
    /**
     * setPackage limits the broadcast to this app.
     */
    private final Runnable tiredAlarm = () -> sendBroadcast(new Intent(ACTION_TIRED).setPackage(getPackageName()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        setContentView(LayoutResources.boy_reading_online);
        // The extra must be present; without a BookItem the next line fails.
        bookItem = (BookItem) getIntent().getSerializableExtra("BookItem");
        bookId = bookItem.bid;
        freeChapterCount = bookItem.freeCount;
        // A book opened for the first time joins the shelf, and 262166 is sent through the app
        // messenger.
        if (!AppConfig.getBookShelf().contains(bookId)) {
            AppConfig.getBookShelf().add(bookItem);
            AppConfig.getMessenger().send(262166);
        }
        // onDestroy reports the reader closing only while this flag is still set.
        AppConfig.setReadingState(true);
        imageLoader = AppConfig.getImageLoader();
        contentLoader = new ContentLoader(this);
        chapterList = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chapterTitles);
        pageFactory = new PageFactory(this, pageCache);
        // Both fields name the same factory, so what setChapter lays out is what the draw calls
        // paint.
        pageDrawer = pageFactory;
        // The mark needs a past read and a stored touch point; a point at exactly 0,0 counts as
        // none.
        overlayShown = bookItem.lastReadTime > 0 && (bookItem.overlayX > 0 || bookItem.overlayY > 0);
        downloadProgress = (ProgressBar) findViewById(R.id.reader_download_progress);
        downloadText = (TextView) findViewById(R.id.reader_download_text);
        pageWidget = (PageWidget) findViewById(R.id.reader_page);
        pageWidget.setOnSizeChangedListener(new ReaderSizeListener(this));
        pageWidget.setOnTouchListener(new ReaderTouchListener(this));
        batteryReceiver = new BatteryReceiver(this);
        // Battery changes go to BatteryReceiver until onDestroy unregisters it.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        tiredReceiver = new TiredReceiver(this);
        registerReceiver(tiredReceiver, new IntentFilter(ACTION_TIRED));
        // Minutes become milliseconds as a long, e.g. 30 minutes gives 1,800,000; onDestroy
        // removes the alarm with the handler's other callbacks.
        handler.postDelayed(tiredAlarm, pageFactory.getReadConfig().getTiredMinutes() * 60000L);
        new Thread(() -> {
            try {
                // keep is true, so a reopened book still has its titles while offline.
                JSONArray titles = new JSONArray(contentLoader.get(bookId + "/list", true));
                // The titles and their adapter are changed only on the main thread.
                handler.post(() -> {
                    for (int i = 0; i < titles.length(); i++) {
                        chapterTitles.add(titles.optString(i));
                    }
                    chapterList.notifyDataSetChanged();
                    // The first chapter loads only after the titles are in the list.
                    loadChapter(bookItem.lastChapterPos, bookItem.lastPagePos);
                });
            } catch (Exception e) {
                // Without titles no chapter is ever loaded; the reader shows only this toast.
                handler.post(() -> showToast("目录加载失败，请检查网络", Toast.LENGTH_SHORT));
            }
        }, "chapters").start();
    }

    /**
     * Loads the chapter off the main thread and opens it at the page holding the text offset
     * place (-1: its last page).
     */
    private void loadChapter(int index, int place) {
        // Stored before the task starts, since showChapter reads them once the text arrives.
        pendingChapter = index;
        pendingPlace = place;
        // The key is "bid/index", e.g. chapter 3 of book 42 is "42/3".
        new ContentRequestTask(this, "chapter", index, bookId + "/" + index).start();
    }

    void showChapter() {
        hideProgress();
        // The position changes only when a chapter has arrived, so a failed load leaves the saved
        // chapter as it was.
        bookItem.lastChapterPos = (short) pendingChapter;
        pageFactory.setChapter(chapterData, pendingPlace);
        // The bitmaps are null until set; until then the chapter is only laid out and nothing is
        // painted.
        if (curPageBitmap != null) {
            if (overlayShown) {
                // The reopen mark is drawn at the saved touch point for as long as overlayShown
                // stays set.
                pageDrawer.drawWithOverlay(curPageCanvas, bookItem.overlayX, bookItem.overlayY);
            } else {
                pageDrawer.draw(curPageCanvas);
            }
            // The next-page canvas gets the same page, so a turn starts from matching images.
            pageDrawer.draw(nextPageCanvas);
            pageWidget.postInvalidate();
        }
    }

    void loadPreviousChapter() {
        // Place -1 opens the previous chapter at its last page, as a backward turn expects.
        loadChapter(bookItem.lastChapterPos - 1, -1);
    }

    void loadNextChapter(boolean showLoading) {
        if (showLoading) {
            showProgress("", "加载中");
        }
        // Place 0 opens the next chapter at its first page.
        loadChapter(bookItem.lastChapterPos + 1, 0);
    }

    /**
     * The middle ninth of the screen opens the menu instead of turning the page.
     */
    boolean touchInPopupRegion(float x, float y) {
        // The bounds use float division, e.g. a width of 1080 gives 360 to 720; touches exactly on
        // an edge fall outside.
        return x > screenWidth / 3f && x < screenWidth * 2 / 3f && y > screenHeight / 3f && y < screenHeight * 2 / 3f;
    }

    void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The menu bar at the bottom, titled with text, or with the chapter's title when text is empty.
     */
    void showMenuBar(String text) {
        // Inflated once; later calls only change the title and show the window again.
        if (menuPopup == null) {
            View menu = View.inflate(this, LayoutResources.boyi_read_action, null);
            menu.setOnClickListener(new ToggleMenuClickListener(this));
            // A listener on the bar itself keeps taps on it from reaching the outer toggle that
            // hides the menu.
            menu.findViewById(R.id.reader_menu_bar).setOnClickListener(new NoOpClickListener(this));
            menu.findViewById(R.id.reader_menu_download).setOnClickListener(v -> showDownloadMenu());
            menu.findViewById(R.id.reader_menu_exit).setOnClickListener(new SaveProgressAndExitClickListener(this));
            menuPopup = new PopupWindow(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        ((TextView) menuPopup.getContentView().findViewById(R.id.reader_menu_title))
                .setText(TextUtils.isEmpty(text) ? chapterData.title : text);
        menuPopup.showAtLocation(pageWidget, Gravity.BOTTOM, 0, 0);
    }

    void toggleMenu() {
        // A showing menu closes; otherwise it opens titled with the chapter's title.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        } else {
            showMenuBar("");
        }
    }

    /**
     * The download choices count from the chapter on screen.
     */
    private void showDownloadMenu() {
        // Reached from the menu's download button, so menuPopup exists here.
        menuPopup.dismiss();
        int position = bookItem.lastChapterPos;
        // The start is the chapter on screen, kept in downloadStartIndex for downloadChapters.
        downloadStartIndex = position;
        View menu = View.inflate(this, LayoutResources.boy_float_frame_download, null);
        menu.findViewById(R.id.download_10).setOnClickListener(new Download10ClickListener(this, position));
        menu.findViewById(R.id.download_20).setOnClickListener(new Download20ClickListener(this, position));
        menu.findViewById(R.id.download_100).setOnClickListener(new Download100ClickListener(this, position));
        menu.findViewById(R.id.download_rest).setOnClickListener(new DownloadRestClickListener(this, chapterTitles, position));
        // Built anew and focusable on each open.
        downloadPopup = new PopupWindow(menu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        downloadPopup.showAtLocation(pageWidget, Gravity.BOTTOM, 0, 0);
    }

    void hideDownloadMenu() {
        downloadPopup.dismiss();
    }

    void showProgressbar(int position) {
        // One progress step per chapter, matching the count that downloadChapters posts.
        downloadProgress.setMax(downloadCount);
        downloadProgress.setProgress(0);
        downloadProgress.setVisibility(View.VISIBLE);
        downloadText.setText("正在下载" + downloadCountText + "章");
        downloadText.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps chapters downloadStartIndex up to downloadEnd (at most the last one) in local storage.
     */
    private void downloadChapters() {
        // Copied on the main thread, so later changes to the fields leave a running loop alone.
        final int from = downloadStartIndex;
        // The end is clamped to the number of titles, e.g. start 95, end 105 and 100 titles fetch
        // chapters 95 to 99, five in all.
        final int to = Math.min(downloadEnd, chapterTitles.size());
        new Thread(() -> {
            try {
                // The first failure ends the loop; chapters already kept stay on disk and the
                // failure toast shows.
                for (int i = from; i < to; i++) {
                    contentLoader.download(bookId + "/" + i);
                    // Counts finished chapters from 1, e.g. after the third chapter it posts 3.
                    final int done = i - from + 1;
                    handler.post(() -> downloadProgress.setProgress(done));
                }
                handler.post(() -> endDownload("下载完成"));
            } catch (Exception e) {
                handler.post(() -> endDownload("下载失败，请检查网络"));
            }
        }, "download").start();
    }

    private void endDownload(String message) {
        downloadProgress.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * The book-end popup: whether the book is finished, and three recommended books.
     */
    void showBookEnd(int status) {
        // Inflated once; the cover and layout views stay in fields for reuse.
        if (endPopup == null) {
            View end = View.inflate(this, LayoutResources.boyi_end_page, null);
            recommendLayout = end.findViewById(R.id.end_recommend);
            recommendHeader = end.findViewById(R.id.end_header);
            centerCover = (CoverView) end.findViewById(R.id.end_cover1);
            leftCover = (CoverView) end.findViewById(R.id.end_cover2);
            rightCover = (CoverView) end.findViewById(R.id.end_cover3);
            end.findViewById(R.id.end_close).setOnClickListener(new CloseRecommendPopupClickListener(this));
            endPopup = new PopupWindow(end, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        View end = endPopup.getContentView();
        ((TextView) end.findViewById(R.id.end_status)).setText(status == 1 ? "全书完" : "未完待续，敬请期待");
        endPopup.showAtLocation(pageWidget, Gravity.CENTER, 0, 0);
        // A new LoadBookListTask starts each time the popup shows, given the title, author and
        // status views of the three books.
        new Thread(new LoadBookListTask(this, text(end, R.id.end_title1), text(end, R.id.end_author1),
                text(end, R.id.end_title2), text(end, R.id.end_author2), text(end, R.id.end_title3),
                text(end, R.id.end_author3), text(end, R.id.end_status1), text(end, R.id.end_status2),
                text(end, R.id.end_status3)), "recommend").start();
    }

    private static TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    void closeRecommendPopup() {
        endPopup.dismiss();
    }

    String buildImageUrl(String url) {
        return AppConfig.formatUrl(url);
    }

    /**
     * Closing other than by save and exit still tells the app that the reader closed; the place
     * last touched is kept for the overlay mark.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the handler is emptied, so workers still running can see the activity is
        // gone.
        destroyed = true;
        // Drops pending posts, the tired alarm and worker results included, so none of them runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(batteryReceiver);
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored here.
        try {
            unregisterReceiver(tiredReceiver);
        } catch (IllegalArgumentException alreadyUnregisteredAfterItsReminder) {
        }
        // Any popup still open is dismissed so its window does not outlive the activity.
        for (PopupWindow popup : new PopupWindow[] { menuPopup, downloadPopup, endPopup }) {
            if (popup != null) {
                popup.dismiss();
            }
        }
        // The last touch-down point becomes the overlay mark for the next open.
        bookItem.overlayX = downX;
        bookItem.overlayY = downY;
        AppConfig.getBookDb().updateItem(bookItem);
        // Only while the reading flag is still set, so a close that already cleared it is not
        // reported again.
        if (AppConfig.isReading()) {
            AppConfig.notifyReaderState(this, false);
        }
    }
}
