/**
 * Part of the stand-in for Firebase Realtime Database, written for this app: helpers for the
 * values kept in the in-memory tree. The tree holds only plain Java values: Map (String keys),
 * List, String, Long, Double and Boolean. A missing node is null; empty maps and lists are never
 * stored, as in the real database.
 */
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Values {
    /** Converts beans to maps on writes and maps to beans in DataSnapshot.getValue(Class). */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Takes integer keys up to ten digits as numbers; Firebase orders as numbers only keys within
     * the 32-bit int range.
     */
    private static final Pattern INT_KEY = Pattern.compile("-?[1-9][0-9]{0,9}|0");

    private Values() {
    }

    /** Splits "a/b/c" into its segments, ignoring empty ones ("/a//b/" is "a/b"). */
    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        return segments;
    }

    /**
     * Turns whatever the app writes into a fresh plain value owned by the tree: numbers become
     * Long (whole) or Double, maps and lists are copied with null entries dropped (an empty one
     * becomes null), and any other object is treated as a bean and converted to a map by Jackson.
     */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            boolean whole = d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E15;
            return whole ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    // Keys are not checked here; Firebase rejects keys containing ".", "#", "$",
                    // "[" or "]".
                    copy.put(String.valueOf(e.getKey()), child);
                }
            }
            return copy.isEmpty() ? null : copy;
        }
        if (value instanceof List || value instanceof Object[]) {
            List<?> source = value instanceof List ? (List<?>) value : java.util.Arrays.asList((Object[]) value);
            List<Object> copy = new ArrayList<>();
            for (Object item : source) {
                copy.add(normalize(item));
            }
            if (!copy.contains(null)) {
                return copy.isEmpty() ? null : copy;
            }
            // A list with holes is stored like the real database stores it: as a map by index.
            return normalize(indexMap(copy));
        }
        // Beans go through Jackson here, not Firebase's own class mapper, so Firebase annotations
        // such as @PropertyName and @Exclude have no effect.
        return normalize(MAPPER.convertValue(value, Map.class));
    }

    /** A deep copy of a stored value, so that later writes to the tree cannot change it. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(copy(item));
            }
            return copy;
        }
        return value;
    }

    /** The children of a node by key: a map's entries, a list's items by index, else none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        if (node instanceof Map) {
            return (Map<String, Object>) node;
        }
        if (node instanceof List) {
            return indexMap((List<?>) node);
        }
        return Collections.emptyMap();
    }

    private static Map<String, Object> indexMap(List<?> list) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                map.put(String.valueOf(i), list.get(i));
            }
        }
        return map;
    }

    /** The node at a path below the given node, or null. */
    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /**
     * Returns node with the value at path (below it) replaced; null removes it. Maps on the way
     * are changed in place (the tree owns them); a node that is not a map becomes one, and nodes
     * left empty are dropped.
     */
    static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? children(node) : new HashMap<>(children(node));
        String key = path.get(depth);
        Object child = with(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Key order of the real database: integer keys first, numerically, then other keys as text. */
    static int compareKeys(String a, String b) {
        Long ia = INT_KEY.matcher(a).matches() ? Long.valueOf(a) : null;
        Long ib = INT_KEY.matcher(b).matches() ? Long.valueOf(b) : null;
        if (ia != null && ib != null) {
            return Long.compare(ia, ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /**
     * Value order of orderByChild: missing first, then false, true, then numbers numerically,
     * then strings, then maps and lists (all equal to one another).
     */
    static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }
}
