/**
 * Stand-in for Firebase Remote Config, written for this app. There is no server: tests put the
 * server's values in {@link #serverValues}, and fetchAndActivate() makes a copy of them the
 * active config. Defaults come from an XML resource, read through the app's Context that
 * FirebaseInitProvider received.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.provider.FirebaseInitProvider;

import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    /** The "server" side, for tests: key to value, as the console would hold them. */
    public static final Map<String, String> serverValues = new ConcurrentHashMap<>();

    private static final List<String> TRUE = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static final List<String> FALSE = Arrays.asList("0", "false", "f", "no", "n", "off");
    private static FirebaseRemoteConfig instance;

    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Replaces the defaults with those of an XML resource:
     * {@code <defaultsMap><entry><key>..</key><value>..</value></entry>...</defaultsMap>}.
     */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Context context = FirebaseInitProvider.getAppContext();
        if (context == null) {
            throw new IllegalStateException("No app Context: FirebaseInitProvider was not created"
                    + " (under Robolectric: Robolectric.setupContentProvider(FirebaseInitProvider.class))");
        }
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults = parsed;
        return Tasks.forResult(null);
    }

    /** Activates a copy of serverValues; the result is true when that changed the active config. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // Every call reads serverValues afresh; Firebase reuses a fetch younger than the minimum
        // fetch interval, twelve hours by default.
        Map<String, String> fetched = new HashMap<>(serverValues);
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else false (a value that is no boolean is skipped). */
    public synchronized boolean getBoolean(String key) {
        Boolean value = toBoolean(active.get(key));
        if (value == null) {
            value = toBoolean(defaults.get(key));
        }
        return value != null && value;
    }

    private static Boolean toBoolean(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim().toLowerCase(Locale.ROOT);
        return TRUE.contains(v) ? Boolean.TRUE : FALSE.contains(v) ? Boolean.FALSE : null;
    }
}
