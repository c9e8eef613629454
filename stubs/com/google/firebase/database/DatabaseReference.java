// Stand-in for a Firebase Realtime Database location: reads and writes the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }
    /**
     * Keys come from a zero-padded counter here, unlike Firebase's time-based push ids.
     */
    public DatabaseReference push() { return new DatabaseReference(database, path + "/" + String.format("%020d", ++database.pushes)); }

    public void setValue(Object value) {
        Map<String, Object> node = database.root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new TreeMap<>());
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], fields(value));
        database.listeners.forEach((listener, watched) -> {
            if ((path + "/").startsWith(watched + "/") || (watched + "/").startsWith(path + "/")) deliver(listener, watched);
        });
    }
    public void addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        deliver(listener, path);
    }
    public void addListenerForSingleValueEvent(ValueEventListener listener) { deliver(listener, path); }
    private void deliver(ValueEventListener listener, String at) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node = database.root;
            for (String key : at.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            listener.onDataChange(new DataSnapshot(node));
        });
    }
    /**
     * Only non-null public instance fields are stored, so a String or Map value becomes an empty
     * map here, unlike Firebase, which stores them as given.
     */
    private static Map<String, Object> fields(Object value) {
        Map<String, Object> fields = new TreeMap<>();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.get(value) != null) fields.put(field.getName(), field.get(value));
            }
        } catch (IllegalAccessException e) { throw new IllegalArgumentException(e); }
        return fields;
    }
}
