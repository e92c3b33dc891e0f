/**
 * Stand-in for Firebase's FirebaseInitProvider, written for this app: as with real Firebase, a
 * ContentProvider declared in the manifest hands the application Context to the Firebase
 * stand-ins when the app starts. Robolectric does not create manifest providers, so whatever
 * starts the app under Robolectric calls Robolectric.setupContentProvider(FirebaseInitProvider.class).
 */
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseInitProvider extends ContentProvider {
    private static volatile Context appContext;

    /** The application Context of the latest app start, or null before the provider was created. */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public boolean onCreate() {
        appContext = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
