/**
 * Stand-in for Firebase Realtime Database's DataSnapshot, written for this app: an unchangeable
 * deep copy of the data at a location (or of a query's result) taken when the event was raised.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;        // private copy, never changed; null: no data
    private final String orderByChild; // order of getChildren(); null: by key

    DataSnapshot(String key, Object value, String orderByChild) {
        this.key = key;
        this.value = value;
        this.orderByChild = orderByChild;
    }

    /** The last segment of the location's path; null for the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return Values.children(value).size();
    }

    /** The children in query order (orderByChild, ties by key), otherwise by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : Query.ordered(value, orderByChild)) {
            children.add(new DataSnapshot(e.getKey(), e.getValue(), null));
        }
        return children;
    }

    /** The data as Map / List / String / Long / Double / Boolean (a copy), or null. */
    public Object getValue() {
        return Values.copy(value);
    }

    /** The data converted by Jackson (unknown properties ignored), or null where there is none. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : Values.MAPPER.convertValue(Values.copy(value), valueType);
    }
}
