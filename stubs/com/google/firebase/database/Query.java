/**
 * Stand-in for Firebase Realtime Database's Query, written for this app: a location in the
 * in-memory tree of FirebaseDatabase plus an optional orderByChild / equalTo / limitToLast.
 * Queries are immutable; each builder method returns a new one.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;  // null: children by key
    private final boolean hasEqualTo;
    private final Object equalTo;
    private final int limitToLast;      // 0: no limit

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, false, null, 0);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderByChild,
                  boolean hasEqualTo, Object equalTo, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    /** Orders the children by the value at this child path (which may contain "/"). */
    public Query orderByChild(String key) {
        // Unlike Firebase, a second orderBy call here replaces the first; the real Query throws on
        // it.
        return new Query(database, path, key, hasEqualTo, equalTo, limitToLast);
    }

    /** Keeps the children whose ordered value (the child key without orderByChild) equals value. */
    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, true, value, limitToLast);
    }

    /** Keeps the last limit children in query order. */
    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        // A second limitToLast replaces the earlier limit here; Firebase throws when a limit is
        // already set.
        return new Query(database, path, orderByChild, hasEqualTo, equalTo, limit);
    }

    /**
     * Calls the listener on the main thread with the current data, and again after every write
     * that changes what this query sees. Never calls it before this method has returned.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    /** Stops the listener's events at this location, whatever query it was added with. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Calls the listener once, on the main thread, with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    /** A private deep copy of the data this query sees in the tree, or null. */
    Object select(Object root) {
        Object node = Values.at(root, path);
        if (orderByChild == null && !hasEqualTo && limitToLast == 0) {
            return Values.copy(node);
        }
        List<Map.Entry<String, Object>> entries = ordered(node, orderByChild);
        if (hasEqualTo) {
            entries.removeIf(e -> Values.compareValues(sortValue(e, orderByChild), equalTo) != 0);
        }
        if (limitToLast > 0 && entries.size() > limitToLast) {
            entries = entries.subList(entries.size() - limitToLast, entries.size());
        }
        Map<String, Object> selected = new HashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            selected.put(e.getKey(), Values.copy(e.getValue()));
        }
        return selected.isEmpty() ? null : selected;
    }

    DataSnapshot snapshot(Object data) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), data, orderByChild);
    }

    /** The children of node, ordered by orderByChild (ties by key), or by key when it is null. */
    static List<Map.Entry<String, Object>> ordered(Object node, String orderByChild) {
        List<Map.Entry<String, Object>> entries = new ArrayList<>(Values.children(node).entrySet());
        entries.sort((a, b) -> {
            int byValue = orderByChild == null ? 0
                    : Values.compareValues(sortValue(a, orderByChild), sortValue(b, orderByChild));
            return byValue != 0 ? byValue : Values.compareKeys(a.getKey(), b.getKey());
        });
        return entries;
    }

    private static Object sortValue(Map.Entry<String, Object> child, String orderByChild) {
        return orderByChild == null ? child.getKey() : Values.at(child.getValue(), Values.split(orderByChild));
    }
}
