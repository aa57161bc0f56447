/*
 * Applies results to a BookDetail screen on the thread whose looper the handler was built on,
 * reading and writing the screen's fields directly. Message 1 picks three cover positions from
 * recommendCovers and loads those covers. The positions stay in recommendIndexes between messages,
 * so with six or more covers the next pick leaves out the covers just shown. Message 2 fills the
 * book's text, cover, status, update date, reading state and counts from bookInfo and the
 * message's bundle, then attaches the chapter list adapter. Message 3 cleans up and closes the
 * screen.
 */
package com.wellevio.ui.bookstore;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellevio.AppConfig;
import com.wellevio.ColorIds;
import com.wellevio.DrawableResources;
import com.wellevio.StringIds;
import com.wellevio.util.BitmapLoader;
import com.wellevio.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Random;

/**
 * The no-argument Handler constructor binds to the creating thread's looper, so every view change
 * below runs on that thread.
 */
class BookDetailHandler extends Handler {
    /**
     * Every view, list and value this handler touches is reached through this screen object.
     */
    final BookDetail detail;

    BookDetailHandler(BookDetail bookDetail) {
        this.detail = bookDetail;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // pick three distinct recommendations and load their covers
                LogUtil.debug("更新三张推荐", "推荐数是" + this.detail.recommendCovers.size());
                // Below six covers every pick draws from the full list; from six up, the three
                // covers shown last are taken out first.
                if (this.detail.recommendCovers.size() < 6) {
                    Random random = new Random();
                    // The array is created once and then kept, so each later message can see the
                    // previous pick.
                    if (this.detail.recommendIndexes == null) {
                        this.detail.recommendIndexes = new int[3];
                    }
                    // nextInt(size) gives 0 to size - 1, e.g. 5 covers give 0 to 4.
                    this.detail.recommendIndexes[0] = random.nextInt(this.detail.recommendCovers.size());
                    // With 4 covers the range is 0 to 3, so both retry loops end. With three
                    // or fewer, indexes 0, 1 and 2 wrap round a shorter list.
                    if (this.detail.recommendCovers.size() > 3) {
                        do {
                            this.detail.recommendIndexes[1] = random.nextInt(this.detail.recommendCovers.size());
                        } while (this.detail.recommendIndexes[1] == this.detail.recommendIndexes[0]);
                        do {
                            this.detail.recommendIndexes[2] = random.nextInt(this.detail.recommendCovers.size());
                        } while (this.detail.recommendIndexes[2] == this.detail.recommendIndexes[0]
                                || this.detail.recommendIndexes[2] == this.detail.recommendIndexes[1]);
                    } else {
                        // This replaces the random first pick with fixed positions, e.g. two
                        // covers give 0, 1, 0 and one cover gives 0, 0, 0.
                        this.detail.recommendIndexes[0] = 0;
                        this.detail.recommendIndexes[1] = 1 % this.detail.recommendCovers.size();
                        this.detail.recommendIndexes[2] = 2 % this.detail.recommendCovers.size();
                    }
                } else {
                    // Both fields now point to one list, so removing from remainingCovers also
                    // shrinks recommendCovers, which the get calls further down read.
                    this.detail.remainingCovers = this.detail.recommendCovers;
                    if (this.detail.recommendIndexes == null) {
                        this.detail.recommendIndexes = new int[3];
                    } else {
                        // The covers shown last are removed by position, the highest index first.
                        Arrays.sort(this.detail.recommendIndexes);
                        for (int i = this.detail.recommendIndexes.length - 1; i >= 0; i--) {
                            LogUtil.debug("移除", "" + this.detail.recommendIndexes[i]);
                            this.detail.remainingCovers.remove(this.detail.recommendIndexes[i]);
                        }
                    }
                    Random random = new Random();
                    // Picks are positions in the shrunken list, e.g. nine covers minus three leave
                    // six, so each pick falls in 0 to 5.
                    this.detail.recommendIndexes[0] = random.nextInt(this.detail.remainingCovers.size());
                    if (this.detail.remainingCovers.size() > 3) {
                        do {
                            this.detail.recommendIndexes[1] = random.nextInt(this.detail.remainingCovers.size());
                        } while (this.detail.recommendIndexes[1] == this.detail.recommendIndexes[0]);
                        do {
                            this.detail.recommendIndexes[2] = random.nextInt(this.detail.remainingCovers.size());
                        } while (this.detail.recommendIndexes[2] == this.detail.recommendIndexes[0]
                                || this.detail.recommendIndexes[2] == this.detail.recommendIndexes[1]);
                    } else {
                        // When three or fewer covers remain, the first three positions are used in
                        // order.
                        this.detail.recommendIndexes[0] = 0;
                        this.detail.recommendIndexes[1] = 1;
                        this.detail.recommendIndexes[2] = 2;
                    }
                }
                String str = (String) this.detail.recommendCovers.get(this.detail.recommendIndexes[0]);
                this.detail.recommendCover1.setErrorImageResId(DrawableResources.boyi_ic_cover_default);
                this.detail.recommendCover1.setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
                str = str.substring(0, str.lastIndexOf("/"));
                if (!str.startsWith("http://")) {
                    str = AppConfig.getConfig().getUrl("urlBookCover") + str;
                }
                this.detail.recommendCover1.setImageUrl(this.detail.buildImageUrl(str), this.detail.imageLoader);
                // The second and third slots repeat the first slot's steps with
                // recommendIndexes[1] and [2].
                str = (String) this.detail.recommendCovers.get(this.detail.recommendIndexes[1]);
                this.detail.recommendCover2.setErrorImageResId(DrawableResources.boyi_ic_cover_default);
                this.detail.recommendCover2.setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
                str = str.substring(0, str.lastIndexOf("/"));
                if (!str.startsWith("http://")) {
                    str = AppConfig.getConfig().getUrl("urlBookCover") + str;
                }
                this.detail.recommendCover2.setImageUrl(this.detail.buildImageUrl(str), this.detail.imageLoader);
                str = (String) this.detail.recommendCovers.get(this.detail.recommendIndexes[2]);
                this.detail.recommendCover3.setErrorImageResId(DrawableResources.boyi_ic_cover_default);
                this.detail.recommendCover3.setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
                str = str.substring(0, str.lastIndexOf("/"));
                if (!str.startsWith("http://")) {
                    str = AppConfig.getConfig().getUrl("urlBookCover") + str;
                }
                this.detail.recommendCover3.setImageUrl(this.detail.buildImageUrl(str), this.detail.imageLoader);
                // The refresh icon's animation is cleared once all three covers are requested; a
                // null icon is skipped.
                if (this.detail.refreshIcon != null) {
                    this.detail.refreshIcon.clearAnimation();
                }
                return;
            case 2:
                // fill in the book details
                if (this.detail.bookInfo != null) {
                    this.detail.updateTimeText.setText(this.detail.bookInfo.updateTime);
                    this.detail.bookNameText.setText(this.detail.bookInfo.bookName);
                    this.detail.authorText.setText(this.detail.bookInfo.author);
                    this.detail.chapterCountText.setText(this.detail.bookInfo.chapterCount + "");
                    this.detail.categoryText.setText(this.detail.bookInfo.category);
                    this.detail.wordCountText.setText(this.detail.bookInfo.wordCount);
                    if (this.detail.bookInfo.status == 1) {
                        this.detail.statusImage.setBackgroundResource(DrawableResources.boy_book_over);
                    } else {
                        this.detail.statusImage.setBackgroundResource(DrawableResources.boy_book_serial);
                    }
                    this.detail.summaryText.setText(this.detail.bookInfo.summary);
                    this.detail.coverUrl = this.detail.bookInfo.coverUrl;
                    // A cover starting with "asset" is decoded from the app's assets after
                    // dropping its first nine characters; any other value is loaded as a URL.
                    if (this.detail.coverUrl.startsWith("asset")) {
                        this.detail.coverImage.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadAssetBitmap(this.detail.getApplicationContext(), this.detail.coverUrl.substring(9))));
                    } else {
                        this.detail.coverImage.setImageUrl(this.detail.coverUrl, this.detail.imageLoader);
                    }
                    if (!TextUtils.isEmpty(this.detail.bookInfo.updateTime)) {
                        String updateDate;
                        if (this.detail.bookInfo.updateTime.contains("-")) {
                            // Characters 5 to 9 of a "yyyy-MM-dd" text are the "MM-dd" part.
                            updateDate = this.detail.bookInfo.updateTime.substring(5, 10);
                        } else {
                            // the timestamp is in seconds
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Appending "000" turns seconds into milliseconds, e.g. 1500 becomes
                            // 1500000, which the pattern then formats so the same substring yields
                            // "MM-dd".
                            updateDate = simpleDateFormat.format(Long.parseLong(this.detail.bookInfo.updateTimestamp + "000"));
                            updateDate = updateDate.substring(5, 10);
                        }
                        this.detail.updateDateText.setText(updateDate + " 更新");
                    }
                    this.detail.latestChapterText.setText("【最新章节:" + this.detail.bookInfo.lastChapterName + "】");
                    if (this.detail.hasReadRecord()) {
                        // chapterCount is cast to int before subtracting, e.g. 120 chapters with
                        // 45 read shows "75章未读".
                        int unreadCount = (int) this.detail.bookInfo.chapterCount - this.detail.bookInfo.readChapterCount;
                        this.detail.readButton.setBackgroundResource(DrawableResources.boyi_read_gotobt);
                        this.detail.readButton.setTextColor(this.detail.getResources().getColor(ColorIds.boyi_white));
                        this.detail.readButton.setText(this.detail.getResources().getString(StringIds.boyi_goto_reading));
                        this.detail.unreadText.setText(unreadCount + "章未读");
                        this.detail.latestChapterText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(this.detail.bookInfo.lastChapterName)) {
                            // An empty last chapter name hides the header; otherwise it is added
                            // to the list.
                            this.detail.latestChapterHeader.setVisibility(View.GONE);
                        } else {
                            this.detail.listView.addHeaderView(this.detail.latestChapterHeader);
                        }
                    } else {
                        this.detail.latestChapterText.setText("【最新章节:" + this.detail.bookInfo.lastChapterName + "】");
                        this.detail.latestChapterText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(this.detail.bookInfo.lastChapterName)) {
                            this.detail.latestChapterHeader.setVisibility(View.GONE);
                        } else {
                            this.detail.listView.addHeaderView(this.detail.latestChapterHeader);
                        }
                        this.detail.unreadText.setText("未阅读");
                    }
                    // The header is added before setAdapter, which older ListView versions
                    // require.
                    this.detail.listView.setAdapter(this.detail.listAdapter);
                    // Message.getData() creates an empty bundle when none was set, so absent keys
                    // read as 0 here.
                    if (message.getData() != null) {
                        long count = message.getData().getLong("point");
                        String pointLabel;
                        // Integer division in 万 units, e.g. 25000 becomes "2万". Exactly 10000
                        // stays "10000" here, while the love count shows "1万".
                        if (count > 10000) {
                            pointLabel = count / 10000 + "万";
                        } else {
                            pointLabel = count + "";
                        }
                        this.detail.pointText.setText(pointLabel);
                        count = message.getData().getLong("loveP");
                        String loveLabel;
                        if (count < 10000) {
                            loveLabel = count + "";
                        } else {
                            loveLabel = (count / 10000) + "万";
                        }
                        this.detail.loveText.setText(loveLabel);
                        this.detail.commentCountText.setText(message.getData().getInt("commentC") + "");
                    }
                    // hideLoading and then onBookLoaded run only when bookInfo was present.
                    this.detail.hideLoading();
                    this.detail.onBookLoaded();
                    return;
                }
                this.detail.hideLoading();
                this.detail.showToast("没找到或者该书已下架。");
                return;
            case 3:
                // cleanUp runs before finish, so the screen's resources are released while it is
                // still open.
                this.detail.cleanUp();
                this.detail.finish();
                return;
            // Any other message code is ignored.
            default:
                return;
        }
    }
}
