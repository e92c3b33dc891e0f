/**
 * Stand-in for Firebase Cloud Messaging, written for this app: there is no server, so it only
 * hands out this install's token (one per process) and keeps the set of topics this device is
 * subscribed to, which tests read through getSubscribedTopics().
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = "fcm-" + UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new TreeSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This install's registration token; the same for the whole process. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // No name check here; Firebase rejects topic names outside the characters
        // [a-zA-Z0-9-_.~%].
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** For tests: a copy of the topics this device is subscribed to now, sorted. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new TreeSet<>(topics));
    }
}
