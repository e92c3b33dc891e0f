package com.elsatix.stockers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part for each test (providers, an empty database, nobody signed in, no remote
 * config on the server side) and runs a loopback server in place of FCM's send endpoint.
 */
public abstract class AppTestSupport {
    protected FirebaseDatabase database;
    protected final BlockingQueue<String> pushes = new LinkedBlockingQueue<>();
    private HttpServer fcmServer;

    @Before
    public void startApp() throws Exception {
        // Starts the content providers that the host would start before any screen, so Picasso and
        // Firebase are initialised.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Each test starts with nobody signed in. signUp signs a user in when a test needs one.
        FirebaseAuth.getInstance().signOut();
        // With no server values, a fetch leaves the XML defaults in place.
        FirebaseRemoteConfig.serverValues.clear();
        database = FirebaseDatabase.getInstance();
        // Clears the whole database, so data seeded by one test never reaches the next.
        database.getReference().removeValue();
        // Port 0 lets the system pick a free port, and the real port is read back below. A backlog
        // of 0 uses the system default.
        fcmServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fcmServer.createContext("/fcm/send", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Each request body is queued for nextPush, in arrival order.
                pushes.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A 200 with length -1 sends no body, and the sender then logs no failure.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        fcmServer.start();
        // This must be set before any screen sends a push, or the request would go to the real
        // endpoint.
        MyFcmNotificationsSender.fcmApiUrl = "http://127.0.0.1:" + fcmServer.getAddress().getPort() + "/fcm/send";
        idle();
    }

    @After
    public void stopFcm() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        fcmServer.stop(0);
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, which is where Firebase and Remote Config
        // deliver their callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up a new account and writes its users node, as SignInActivity does, with a role. */
    protected String signUp(String userName, String role) throws Exception {
        String mail = userName.toLowerCase().replace(' ', '.') + "@example.com";
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        auth.createUserWithEmailAndPassword(mail, "secret1");
        // The sign-up must complete before getCurrentUser can return the new user.
        idle();
        String uid = auth.getCurrentUser().getUid();
        Map<String, Object> user = new HashMap<>();
        user.put("userId", uid);
        user.put("userName", userName);
        user.put("mail", mail);
        user.put("role", role);
        // updateChildren merges these keys into the node and leaves any other children in place.
        database.getReference().child("users").child(uid).updateChildren(user);
        idle();
        return uid;
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its listeners are attached
        // before idle runs.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    /** The value stored at path, read back as the app reads it (maps, lists, Long, String...). */
    protected Object read(String path) {
        // A one-element array lets the callback hand its value out of the listener.
        Object[] out = new Object[1];
        database.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { out[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        // Null when nothing is stored at the path.
        return out[0];
    }

    /** The children stored at path, empty where there are none. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> readMap(String path) {
        Object value = read(path);
        return value == null ? new HashMap<>() : (Map<String, Object>) value;
    }

    /** The next push body that reached the loopback FCM server, waiting a few seconds for it. */
    protected String nextPush() throws InterruptedException {
        // Returns null if no push arrives within 5 seconds. The sender runs on its own thread, so
        // the wait is needed.
        return pushes.poll(5, TimeUnit.SECONDS);
    }
}
