/*
 * Gives the app's screens one place for the shared request queue, short toast messages and a
 * single progress dialog, so subclasses call these helpers instead of the platform directly.
 */
package com.wellevio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.wellevio.AppConfig;

/**
 * Base of the app's screens: the shared request queue, toasts and a progress dialog.
 */
public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;

    public RequestQueue getRequestQueue() {
        return AppConfig.getRequestQueue();
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void showProgress(String title, String message) {
        // Dismisses any earlier dialog first, so two calls in a row leave only the newer one on
        // screen.
        hideProgress();
        progressDialog = ProgressDialog.show(this, title, message);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
