/**
 * Stand-in for Firebase Realtime Database, written for this app: it plays both the server and the
 * client. The data is an in-memory tree, one per process, of plain Java values (see Values).
 *
 * <p>Writes apply at once. Listeners are always called later, on the main thread (posted to a
 * Handler on the main Looper), never inside the call that registered them or caused the change;
 * a value listener hears again only when what its query sees has changed. Listeners belong to
 * the app instance that registered them: once FirebaseInitProvider reports a new application
 * Context (a new app start, e.g. the next Robolectric test), the old ones are dropped.
 */
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root; // null while the database is empty
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        final Context app = FirebaseInitProvider.getAppContext();
        Object lastData; // what the listener was last sent

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    private FirebaseDatabase() {
    }

    /**
     * No FirebaseApp is needed, unlike Firebase, which throws when none is initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Values.split(path));
    }

    /** Applies each path's new value in order, then tells the value listeners that see a change. */
    Task<Void> write(Map<List<String>, Object> updates) {
        Map<List<String>, Object> normalized = new LinkedHashMap<>();
        for (Map.Entry<List<String>, Object> e : updates.entrySet()) {
            normalized.put(e.getKey(), Values.normalize(e.getValue())); // may throw; nothing applied
        }
        synchronized (this) {
            for (Map.Entry<List<String>, Object> e : normalized.entrySet()) {
                root = Values.with(root, e.getKey(), 0, e.getValue());
            }
            for (Registration r : new ArrayList<>(registrations)) {
                if (isStale(r)) {
                    registrations.remove(r);
                } else if (!r.once) {
                    Object data = r.query.select(root);
                    if (!Objects.equals(data, r.lastData)) {
                        deliver(r, data);
                    }
                }
            }
        }
        return Tasks.forResult(null);
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean once) {
        Registration r = new Registration(query, listener, once);
        registrations.add(r);
        deliver(r, query.select(root));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path));
    }

    private void deliver(Registration r, Object data) {
        r.lastData = data;
        DataSnapshot snapshot = r.query.snapshot(data);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FirebaseDatabase.this) {
                if (!registrations.contains(r) || isStale(r)) {
                    return; // removed (or fired, if once) in the meantime
                }
                if (r.once) {
                    registrations.remove(r);
                }
            }
            r.listener.onDataChange(snapshot);
        });
    }

    private static boolean isStale(Registration r) {
        return r.app != null && r.app != FirebaseInitProvider.getAppContext();
    }
}
