/*
 * Caches one download row's views and its list position, so the adapter and the click listener can
 * update the row without new view lookups.
 */
package com.xn.xiaoshuoshenqi.user;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class DownloadViewHolder {
    TextView nameView;

    TextView sizeView;

    Button actionButton;

    ProgressBar progressBar;

    NetworkImageView coverImage;

    TextView percentView;

    TextView progressTextView;

    int position;

    final GameListAdapter adapter;

    DownloadViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }
}
