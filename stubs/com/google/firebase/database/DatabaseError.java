// Stand-in for a Firebase Realtime Database error: the in-memory tree raises none.
package com.google.firebase.database;

/**
 * Empty here; Firebase's carries a code and message.
 */
public class DatabaseError {
}
