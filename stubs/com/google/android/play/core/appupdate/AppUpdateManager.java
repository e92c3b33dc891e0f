// Stand-in for Play Core's AppUpdateManager, written for this app: no store connection. No update
// is available unless AppUpdateManagerFactory.setUpdateAvailable(true) was called; the update flow
// opens the store page for this app for a result.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(AppUpdateManagerFactory.updateAvailable));
    }

    /**
     * Starts the store's page for this app with {@code activity.startActivityForResult(..., requestCode)}.
     * Returns false, starting nothing, when {@code info} does not allow {@code appUpdateType}.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        if (info == null || !info.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        // Play Core starts its own update screen here, not the store page.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
