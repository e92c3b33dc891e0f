// Stand-in for Play Core's AppUpdateInfo, written for this app: says whether the (pretend) store
// has an update; when it has, both update types are allowed.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final boolean available;

    AppUpdateInfo(boolean available) {
        this.available = available;
    }

    public int updateAvailability() {
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /**
     * The type is ignored, unlike Play Core.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return available;
    }
}
