// Stand-in for the Firebase Realtime Database server: one in-memory tree for each run of the app.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Application app;
    final Map<String, Object> root = new TreeMap<>();
    /**
     * Each listener keeps only its latest path here, unlike Firebase, where one listener can watch
     * several locations.
     */
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    long pushes;

    private FirebaseDatabase(Application app) { this.app = app; }
    public static synchronized FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }
    public DatabaseReference getReference(String path) { return new DatabaseReference(this, path); }
}
