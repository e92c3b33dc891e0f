// Stand-in for Play Core's AppUpdateManagerFactory, written for this app. Tests make an update
// available with setUpdateAvailable(true) (and should reset it with setUpdateAvailable(false)).
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    static volatile boolean updateAvailable = false;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }

    /** Whether getAppUpdateInfo() calls made from now on report an update; false by default. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }
}
