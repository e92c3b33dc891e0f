/** Stand-in for Firebase Realtime Database's ValueEventListener, written for this app. */
package com.google.firebase.database;

public interface ValueEventListener {
    /** Called on the main thread with the data at the listened location (or query). */
    void onDataChange(DataSnapshot snapshot);

    /** Never called by the in-memory stand-in (it has no access rules), kept for the callers. */
    void onCancelled(DatabaseError error);
}
