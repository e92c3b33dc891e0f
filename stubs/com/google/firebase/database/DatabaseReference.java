/**
 * Stand-in for Firebase Realtime Database's DatabaseReference, written for this app: a location
 * in the in-memory tree of FirebaseDatabase. Writes change the tree at once and return an already
 * completed gms Task; listeners hear about them later, on the main thread.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"; // ascending ASCII
    private static long lastPushTime;
    private static long pushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, Collections.unmodifiableList(path));
    }

    /** The reference at a path (may contain "/") below this one. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Values.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child with a new unique key: 8 characters of the time in milliseconds and a 12 character
     * counter, both in an alphabet in ASCII order, so later keys sort after earlier ones.
     */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last segment of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the data here (beans become maps through Jackson); null removes it. */
    public Task<Void> setValue(Object value) {
        Map<List<String>, Object> update = new LinkedHashMap<>();
        update.put(path, value);
        return database.write(update);
    }

    /** Replaces each named child; a key may be a path with "/", a null value removes the child. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Overlapping paths are applied in order here; Firebase rejects an update where one path
        // lies below another.
        Map<List<String>, Object> paths = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            paths.put(child(e.getKey()).path, e.getValue());
        }
        return database.write(paths);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushCounter = 0;
        } else {
            pushCounter++; // same (or an earlier) millisecond: keep the time, count on
        }
        // Firebase fills the last 12 characters randomly and bumps them on a repeat; this counts
        // from zero.
        return encode(lastPushTime, 8) + encode(pushCounter, 12);
    }

    private static String encode(long number, int width) {
        char[] chars = new char[width];
        for (int i = width - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (number % 64));
            number /= 64;
        }
        return new String(chars);
    }
}
