// Stand-in for a Firebase Realtime Database snapshot: a node of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) { this.value = value; }
    public boolean exists() { return value != null; }
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) for (Object child : ((Map<?, ?>) value).values()) children.add(new DataSnapshot(child));
        return children;
    }
    public <T> T getValue(Class<T> type) {
        // Any value that is not a map gives null here, unlike Firebase, which converts strings,
        // numbers and booleans to the requested type.
        if (!(value instanceof Map)) return null;
        try {
            T object = type.getConstructor().newInstance();
            for (Field field : type.getFields()) { if (((Map<?, ?>) value).containsKey(field.getName())) field.set(object, ((Map<?, ?>) value).get(field.getName())); }
            return object;
        } catch (ReflectiveOperationException e) { throw new IllegalArgumentException(e); }
    }
}
