/*
 * Covers the launcher screen, which signs in or signs up with email and password through
 * FirebaseAuth and then forwards to MainActivity. Each test opens it with the package's launch
 * intent, fills the three fields, clicks a button and idles so the auth and database callbacks
 * run. It then checks the signed-in user, the users/<uid> node, field errors, toasts and the next
 * started activity. A user who is already signed in is forwarded without the form.
 */
package com.elsatix.stockers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTestSupport {

    /** The launcher screen, started as the device starts it. */
    private SignInActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher is SignInActivity before the screen is opened with
        // that intent.
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        return open(SignInActivity.class, intent);
    }

    private static String unique(String name) {
        return name + "." + UUID.randomUUID().toString().substring(0, 6);
    }

    /**
     * All three fields are set on every call, so a later fill replaces whatever an earlier one
     * left.
     */
    private static void fill(SignInActivity a, String name, String mail, String password) {
        ((EditText) a.findViewById(R.id.etUserName)).setText(name);
        ((EditText) a.findViewById(R.id.etMail)).setText(mail);
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
    }

    private static void click(SignInActivity a, int id) {
        a.findViewById(id).performClick();
        // Idles after the click so asynchronous auth and database results are handled before the
        // test asserts.
        idle();
    }

    private static String error(SignInActivity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        // Null when the field carries no error.
        return e == null ? null : e.toString();
    }


    private static void assertOpensMain(SignInActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void signUpCreatesAccountAndUserNodeThenOpensMain() {
        String mail = unique("asha") + "@example.com";
        SignInActivity a = launch();
        // The name is stored trimmed, and the new account gets role user.
        fill(a, " Asha ", mail, "secret1");
        click(a, R.id.btnSignUp);

        String uid = FirebaseAuth.getInstance().getUid();
        Map<?, ?> user = (Map<?, ?>) read("users/" + uid);
        assertEquals(uid, user.get("userId"));
        assertEquals("Asha", user.get("userName"));
        assertEquals(mail, user.get("mail"));
        assertEquals("user", user.get("role"));
        assertOpensMain(a);
    }

    @Test
    public void authFailuresStayOnTheFormAndToastTheReason() throws Exception {
        String name = unique("ravi");
        String mail = name + "@example.com";
        signUp(name, "user");
        // Signed out so the launch shows the form instead of forwarding.
        FirebaseAuth.getInstance().signOut();
        SignInActivity a = launch();

        // An empty name does not block sign in. The wrong password fails with the toast below and
        // leaves no signed-in user.
        fill(a, "", mail, "wrong");
        click(a, R.id.btnSignIn);
        assertEquals("The password is wrong for this email address.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Signing up again with the existing mail fails, and the screen stays open without
        // starting anything.
        fill(a, "Ravi two", mail, "secret1");
        click(a, R.id.btnSignUp);
        assertEquals("The email address is already in use by another account.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // Signing in with the same mail and the password secret1 then succeeds and forwards to
        // main.
        click(a, R.id.btnSignIn);
        assertEquals(mail, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertOpensMain(a);
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        SignInActivity a = launch();
        // A mail of a single space is marked as empty, just like the empty password.
        fill(a, "", " ", "");
        click(a, R.id.btnSignIn);
        assertEquals("Can't be empty", error(a, R.id.etMail));
        assertEquals("Can't be empty", error(a, R.id.etPassword));
        assertNull("user name is for sign up only", error(a, R.id.etUserName));

        // Sign up also requires a name. With the name empty, no account and no users node are
        // created, no toast is shown and no screen starts.
        fill(a, "", "", "secret1");
        click(a, R.id.btnSignUp);
        assertEquals("Can't be empty", error(a, R.id.etUserName));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(read("users"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void signedInUserSkipsTheForm() throws Exception {
        signUp(unique("meera"), "user");
        SignInActivity a = launch();
        // The sign-in button is absent, so the form is never shown before the screen forwards to
        // main.
        assertNull(a.findViewById(R.id.btnSignIn));
        assertOpensMain(a);
    }
}
