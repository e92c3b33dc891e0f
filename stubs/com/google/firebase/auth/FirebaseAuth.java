/**
 * Stand-in for Firebase Authentication, written for this app: email and password accounts kept
 * in memory, one set per process, and the signed-in user. Sign-up and sign-in return already
 * completed gms Tasks, so their listeners run later on the main thread.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>(); // lower-case email
    private final Map<String, String> passwordsByUid = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's uid, or null. */
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Creates an account with a new random uid and signs it in; fails if the email is taken. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Email format and password strength are not checked; Firebase rejects passwords shorter
        // than six characters.
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (usersByEmail.containsKey(key)) {
            // These are plain Exceptions, not Firebase's own FirebaseAuthException subclasses.
            return Tasks.forException(
                    new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(newUid(), email.trim());
        usersByEmail.put(key, user);
        passwordsByUid.put(user.getUid(), password);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Signs in; fails on an unknown email or a wrong password. */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null) {
            return Tasks.forException(new Exception("There is no account with this email address."));
        }
        if (!passwordsByUid.get(user.getUid()).equals(password)) {
            return Tasks.forException(new Exception("The password is wrong for this email address."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private String newUid() {
        while (true) {
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
            }
            if (!passwordsByUid.containsKey(uid.toString())) {
                return uid.toString();
            }
        }
    }
}
