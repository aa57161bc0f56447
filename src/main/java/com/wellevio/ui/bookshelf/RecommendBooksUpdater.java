/*
 * Runs on the activity's handler after LoadBookListTask has fetched recommendList, and fills the
 * center, left and right recommendation slots. It picks three indexes into the list and keeps them
 * in the activity's recommendIndexes, so a later run can drop the books shown last. It then parses
 * each chosen entry into a title, an author and a cover URL. The three cover click listeners it
 * installs read the same indexes when clicked. An empty list hides the whole recommendation area
 * instead.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.widget.Toast;

import com.wellevio.AppConfig;
import com.wellevio.DrawableResources;
import com.wellevio.util.LogUtil;

import java.util.Arrays;
import java.util.Random;

class RecommendBooksUpdater implements Runnable {

    final LoadBookListTask task;

    RecommendBooksUpdater(LoadBookListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // An empty result hides both the layout and its header, and a long toast is shown.
        if (task.activity.recommendList.size() == 0) {
            task.activity.recommendLayout.setVisibility(View.GONE);
            task.activity.recommendHeader.setVisibility(View.GONE);
            task.activity.showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\u4eb2\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001", Toast.LENGTH_LONG);
        } else {
            if (task.activity.recommendList.size() < 6) {//如果推荐列表中的书有小于6册，则可以出现重复的可能
                Random ra = new Random();
                // The array is created on the first run and reused afterwards, so later runs can
                // still read its old values.
                if (task.activity.recommendIndexes == null) {
                    task.activity.recommendIndexes = new int[3];
                }
                task.activity.recommendIndexes[0] = ra.nextInt(task.activity.recommendList.size());
                // Distinct random picks need more than three entries; with three or fewer, the
                // slots take indexes 0, 1 and 2, wrapping round a shorter list.
                if (task.activity.recommendList.size() > 3) {
                    // Each loop retries until the pick differs from the earlier slots; with at
                    // least four entries a free value always exists, so the loops end. With four
                    // entries, slot 2 has two free values out of four and stops after two draws on
                    // average.
                    while (true) {
                        task.activity.recommendIndexes[1] = ra.nextInt(task.activity.recommendList.size());
                        if (task.activity.recommendIndexes[1] != task.activity.recommendIndexes[0]) {
                            break;
                        }
                    }
                    while (true) {
                        task.activity.recommendIndexes[2] = ra.nextInt(task.activity.recommendList.size());
                        if (task.activity.recommendIndexes[2] != task.activity.recommendIndexes[0] && task.activity.recommendIndexes[2] != task.activity.recommendIndexes[1]) {
                            break;
                        }
                    }
                } else {
                    // The random pick for slot 0 is overwritten here. Two entries give indexes 0,
                    // 1, 0 and one entry gives 0, 0, 0.
                    task.activity.recommendIndexes[0] = 0;
                    task.activity.recommendIndexes[1] = 1 % task.activity.recommendList.size();
                    task.activity.recommendIndexes[2] = 2 % task.activity.recommendList.size();
                }
            } else {
                // recommendPool is assigned the same list object, not a copy, so every removal
                // below also shortens recommendList.
                task.activity.recommendPool = task.activity.recommendList;
                if (task.activity.recommendIndexes == null) {
                    task.activity.recommendIndexes = new int[3];
                } else {
                    // The books shown last are removed, the highest index first.
                    Arrays.sort(task.activity.recommendIndexes);
                    for (int i = task.activity.recommendIndexes.length - 1; i >= 0; i--) {
                        LogUtil.info("\u79fb\u9664", task.activity.recommendIndexes[i] + "");
                        task.activity.recommendPool.remove(task.activity.recommendIndexes[i]);
                    }
                }
                // The new picks are drawn from the reduced list: with ten entries and three
                // removed, they fall between 0 and 6.
                Random ra = new Random();
                task.activity.recommendIndexes[0] = ra.nextInt(task.activity.recommendPool.size());
                if (task.activity.recommendPool.size() > 3) {
                    while (true) {
                        task.activity.recommendIndexes[1] = ra.nextInt(task.activity.recommendPool.size());
                        if (task.activity.recommendIndexes[1] != task.activity.recommendIndexes[0]) {
                            break;
                        }
                    }
                    while (true) {
                        task.activity.recommendIndexes[2] = ra.nextInt(task.activity.recommendPool.size());
                        if (task.activity.recommendIndexes[2] != task.activity.recommendIndexes[0] && task.activity.recommendIndexes[2] != task.activity.recommendIndexes[1]) {
                            break;
                        }
                    }
                } else {
                    // With three or fewer entries left, the picks are fixed at 0, 1 and 2.
                    task.activity.recommendIndexes[0] = 0;
                    task.activity.recommendIndexes[1] = 1;
                    task.activity.recommendIndexes[2] = 2;
                }
            }
            //----------------剧中
            String resString = (String) task.activity.recommendList.get(task.activity.recommendIndexes[0]);
            task.title1View.setText(resString.substring(resString.lastIndexOf("?") + 1, resString.lastIndexOf("!")));
            task.author1View.setText(resString.substring(resString.lastIndexOf("!") + 1));

            // The default cover is shown while the image loads and after a failed load.
            task.activity.centerCover.setErrorImageResId(DrawableResources.boyi_ic_cover_default);
            task.activity.centerCover.setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
            String imgurl = resString.substring(0, resString.lastIndexOf("/"));
            if (!imgurl.startsWith("http://")) {
                imgurl = AppConfig.getConfig().getUrl("urlBookCover") + imgurl;
            }
            imgurl = task.activity.buildImageUrl(imgurl);
            task.activity.centerCover.setImageUrl(imgurl, task.activity.imageLoader);

            //--------------------左侧
            resString = (String) task.activity.recommendList.get(task.activity.recommendIndexes[1]);

            // The left slot uses index 1, parsed the same way as the center.
            task.title2View.setText(resString.substring(resString.lastIndexOf("?") + 1, resString.lastIndexOf("!")));
            task.author2View.setText(resString.substring(resString.lastIndexOf("!") + 1));

            task.activity.leftCover.setErrorImageResId(DrawableResources.boyi_ic_cover_default);
            task.activity.leftCover.setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
            imgurl = resString.substring(0, resString.lastIndexOf("/"));
            if (!imgurl.startsWith("http://")) {
                imgurl = AppConfig.getConfig().getUrl("urlBookCover") + imgurl;
            }
            imgurl = task.activity.buildImageUrl(imgurl);
            task.activity.leftCover.setImageUrl(imgurl, task.activity.imageLoader);
            //---------------右侧
            resString = (String) task.activity.recommendList.get(task.activity.recommendIndexes[2]);

            // The right slot uses index 2, parsed the same way.
            task.title3View.setText(resString.substring(resString.lastIndexOf("?") + 1, resString.lastIndexOf("!")));
            task.author3View.setText(resString.substring(resString.lastIndexOf("!") + 1));

            task.activity.rightCover.setErrorImageResId(DrawableResources.boyi_ic_cover_default);
            task.activity.rightCover.setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
            imgurl = resString.substring(0, resString.lastIndexOf("/"));
            if (!imgurl.startsWith("http://")) {
                imgurl = AppConfig.getConfig().getUrl("urlBookCover") + imgurl;
            }
            imgurl = task.activity.buildImageUrl(imgurl);
            task.activity.rightCover.setImageUrl(imgurl, task.activity.imageLoader);
            // All three status views get the same fixed text.
            task.status1View.setText("\u5728\u770b");
            task.status2View.setText("\u5728\u770b");
            task.status3View.setText("\u5728\u770b");
            // Each listener keeps this updater rather than a copied index, so a click reads
            // recommendIndexes as it stands at that moment. Listener 2 goes on the left cover and
            // listener 3 on the right, matching the slots filled above.
            task.activity.leftCover.setOnClickListener(new RecommendBook2ClickListener(this));
            task.activity.rightCover.setOnClickListener(new RecommendBook3ClickListener(this));
            task.activity.centerCover.setOnClickListener(new RecommendBook1ClickListener(this));
        }
    }
}
