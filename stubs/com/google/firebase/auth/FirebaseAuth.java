// Stand-in for the Firebase Auth sign-in service: the signed-in uid is the system property firebase.uid.
package com.google.firebase.auth;

public class FirebaseAuth {
    /**
     * A new object per call, unlike Firebase's shared instance.
     */
    public static FirebaseAuth getInstance() { return new FirebaseAuth(); }
    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty("firebase.uid");
        return uid == null ? null : new FirebaseUser(uid);
    }
}
