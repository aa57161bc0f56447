/*
 * Starts another installed app with the launch intent that the package manager returns for its
 * package name.
 */
package com.xn.xiaoshuoshenqi.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an installed app at its launcher screen.
 */
public final class AppLauncher {

	public static void launch(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}
}
