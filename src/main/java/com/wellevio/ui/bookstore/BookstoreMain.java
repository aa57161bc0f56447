/*
 * Shows a store page by loading the given URL into a WebView that serves as the fragment's view.
 */
package com.wellevio.ui.bookstore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A store page from the server, shown in a WebView that follows its links.
 */
public class BookstoreMain extends Fragment {

    private final String url;

    public BookstoreMain(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // With a WebViewClient set, tapped links load in this view instead of being passed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
