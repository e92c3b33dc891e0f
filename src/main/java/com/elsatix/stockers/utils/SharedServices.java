/*
 * Static helpers for the app: one deletes a user's entry under the shared token node in the
 * Realtime Database, the other turns epoch milliseconds into display text.
 */
package com.elsatix.stockers.utils;

import com.google.firebase.database.FirebaseDatabase;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class SharedServices {
    public static void clearToken(String userId) {
        FirebaseDatabase.getInstance()
                .getReference(StockersConstants.TOKENS_ALL)
                .child(userId)
                .removeValue();
    }

    public static String getDateTime(Long time) {
        Timestamp stamp = new Timestamp(time);
        // Hours are 12-hour with an AM/PM marker, and the formatter uses the default locale and
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy' 'hh:mm aa");
        return dateFormat.format(stamp);

    }
}
