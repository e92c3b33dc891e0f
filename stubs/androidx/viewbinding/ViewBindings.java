// Stand-in for androidx viewbinding's ViewBindings helper, written for this app's generated
// binding classes: finds a descendant (never the root itself) by id, depth-first.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first descendant of {@code rootView} with {@code id}, or null if none (or not a ViewGroup). */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return (T) child;
            }
            T found = findChildViewById(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
