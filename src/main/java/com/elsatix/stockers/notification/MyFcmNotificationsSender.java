/*
 * Builds a JSON body with the receiver under "to" and the title and body under "notification",
 * then POSTs it with "key=" plus the fcm_server_key string resource as the Authorization header.
 * SendNotifications returns at once and gives callers no result.
 */
package com.elsatix.stockers.notification;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elsatix.stockers.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one push notification through FCM's legacy HTTP endpoint. The receiver is a topic path
 * such as "/topics/all" or a device token. The request runs on its own thread, and a failure is
 * only logged.
 */
public class MyFcmNotificationsSender {
    /**
     * The send endpoint; a test may point it elsewhere.
     */
    public static String fcmApiUrl = "https://fcm.googleapis.com/fcm/send";

    private final String userFcmToken;
    private final String title;
    private final String body;
    private final Context mContext;

    public MyFcmNotificationsSender(String userFcmToken, String title, String body, Context mContext, Activity mActivity) {
        this.userFcmToken = userFcmToken;
        this.title = title;
        this.body = body;
        this.mContext = mContext;
    }

    public void SendNotifications() {
        // Both values are read on the calling thread before the thread starts, so changing
        // fcmApiUrl after this call does not redirect a send already under way.
        String url = fcmApiUrl;
        String serverKey = mContext.getString(R.string.fcm_server_key);
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                JSONObject notification = new JSONObject();
                notification.put("title", title);
                notification.put("body", body);
                JSONObject mainObj = new JSONObject();
                mainObj.put("to", userFcmToken);
                mainObj.put("notification", notification);

                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "key=" + serverKey);
                // The stream is closed before getResponseCode, which completes the request and
                // blocks this worker thread, not the caller.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(mainObj.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Integer division keeps only the status class: 200 or 204 give 2 and pass, while
                // 404 gives 4 and is logged.
                if (code / 100 != 2) {
                    Log.e("fcm", "Sending notification failed: HTTP " + code);
                }
            } catch (Exception e) {
                Log.e("fcm", "Sending notification failed", e);
            } finally {
                // Null when the JSON or URL step threw before a connection was opened.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
