/*
 * Wraps a private preferences file that holds the reading time limit in minutes; while unset it
 * reads 30.
 */
package com.wellevio.library.page;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings, kept in preferences: the minutes of reading before the tired reminder.
 */
public class ReadConfig {

    private final SharedPreferences prefs;

    public ReadConfig(Context context) {
        prefs = context.getSharedPreferences("read_config", Context.MODE_PRIVATE);
    }

    public int getTiredMinutes() {
        return prefs.getInt("tired_minutes", 30);
    }

    public void setTiredMinutes(int minutes) {
        // commit writes synchronously and blocks the calling thread until the value is stored.
        prefs.edit().putInt("tired_minutes", minutes).commit();
    }
}
