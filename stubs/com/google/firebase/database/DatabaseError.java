/**
 * Stand-in for Firebase Realtime Database's DatabaseError, written for this app. The in-memory
 * database never cancels a listener, so nothing creates one; it exists for the onCancelled callbacks.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
