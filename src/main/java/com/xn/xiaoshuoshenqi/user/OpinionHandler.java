/*
 * Dismisses the opinion activity's popup when a message whose what is 262176 arrives; every other
 * message code is ignored.
 */
package com.xn.xiaoshuoshenqi.user;

import android.os.Handler;
import android.os.Message;

class OpinionHandler extends Handler {
    final OpinionUserActivity activity;

    OpinionHandler(OpinionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 262176:
                activity.dismissPopup();
        }
    }
}
