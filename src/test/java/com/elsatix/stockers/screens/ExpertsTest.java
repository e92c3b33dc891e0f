/*
 * Tests the experts list, the expert details screen, and follow, unfollow and join-room on it.
 * Users are seeded straight into users/<id> with seedUser. The list must show only users whose
 * role is exactly admin, sorted by name, and its search matches name or description. Details are
 * read from the viewed user's record, and actions must wait until that record has arrived. rows()
 * is also the helper the other screen tests use to read a RecyclerView in on-screen order.
 */
package com.elsatix.stockers.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsatix.stockers.AppTestSupport;
import com.elsatix.stockers.ExpertsDetailsActivity;
import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;
import com.elsatix.stockers.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExpertsTest extends AppTestSupport {

    /** Writes users/id as SignInActivity and SettingsActivity do, plus the given fields. */
    private void seedUser(String id, Object... fields) {
        // fields alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException.
        // userId is always written, and updateChildren merges into an existing record.
        Map<String, Object> user = new HashMap<>();
        user.put("userId", id);
        for (int i = 0; i < fields.length; i += 2) user.put((String) fields[i], fields[i + 1]);
        database.getReference().child("users").child(id).updateChildren(user);
        idle();
    }


    /** Lays the list out and returns its rows top to bottom. */
    public static List<View> rows(RecyclerView rv) {
        // Measuring exactly 480 by 6000 pixels and laying out gives these short lists room to
        // attach every row; rows that fall beyond that height would not be children and would be
        // missed. Sorting by top then gives visual order whatever the child index order is.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        rows.sort(Comparator.comparingInt(View::getTop));
        return rows;
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (View row : rows(a.findViewById(R.id.userListRecyclerView))) {
            names.add(((TextView) row.findViewById(R.id.chatRoomName)).getText().toString());
        }
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOnlyAdminsByNameAndRowOpensDetails() throws Exception {
        // e3 has role "Admin" and e4 "user", so only e1 and e2 are listed, and by name e2's row
        // comes first.
        seedUser("e1", "userName", "Zara Shah", "role", "admin", "description", "Options",
                "followers", Arrays.asList("a", "b", "c"));
        seedUser("e2", "userName", "Bilal Rao", "role", "admin", "description", "Swing",
                "telegramInviteLink", "t.me/bilal");
        seedUser("e3", "userName", "Cara Upper", "role", "Admin", "description", "x"); // case-sensitive role
        seedUser("e4", "userName", "Dev Plain", "role", "user", "description", "x");
        signUp("Experts Viewer", "superAdmin");
        Activity a = open(ExpertsActivity.class, new Intent());

        assertEquals(Arrays.asList("Bilal Rao", "Zara Shah"), names(a));
        List<View> rows = rows(a.findViewById(R.id.userListRecyclerView));
        // Follower count is the size of the followers list, and a user with none shows 0.
        assertEquals("3", ((TextView) rows.get(1).findViewById(R.id.tvFollowersCount)).getText().toString());
        assertEquals("0", ((TextView) rows.get(0).findViewById(R.id.tvFollowersCount)).getText().toString());
        // The groups text is a newline, "Telegram: " and the link; with no link the view is gone.
        assertEquals("\nTelegram: t.me/bilal", ((TextView) rows.get(0).findViewById(R.id.userGroups)).getText().toString());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.userGroups).getVisibility());

        // Clicking the name text of e1's row must open details with e1's id as userId.
        rows.get(1).findViewById(R.id.chatRoomName).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpertsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("userId"));
    }

    /**
     * s3 has an empty description and no matching name; s4 matches by both name and description
     * yet must appear once. The form-made user has a record without the Settings fields, so search
     * and listing must cope with missing fields.
     */
    @Test
    public void searchMatchesNameOrDescriptionIgnoringCaseOnce() throws Exception {
        seedUser("s1", "userName", "Asha Iyer", "role", "admin", "description", "Options expert");
        seedUser("s2", "userName", "Ravi Nair", "role", "admin", "description", "Swing trades by ASHA");
        seedUser("s3", "userName", "Meena Das", "role", "admin", "description", "");
        seedUser("s4", "userName", "Ashok Paul", "role", "admin", "description", "asha fan");
        SignInActivity form = open(SignInActivity.class, new Intent()); // signs up, never saves Settings
        ((EditText) form.findViewById(R.id.etUserName)).setText("Zoya Khan");
        ((EditText) form.findViewById(R.id.etMail)).setText("zoya.khan@example.com");
        ((EditText) form.findViewById(R.id.etPassword)).setText("secret1");
        form.findViewById(R.id.btnSignUp).performClick();
        idle();
        // getUid is read here, before signUp switches the signed-in user, so the admin role goes
        // to the form-made account.
        database.getReference("users/" + FirebaseAuth.getInstance().getUid() + "/role").setValue("admin");
        signUp("Search Viewer", "user");
        Activity a = open(ExpertsActivity.class, new Intent());
        SearchView search = a.findViewById(R.id.expertsSearchView);

        search.setQuery("aSHa", false);
        idle();
        assertEquals(Arrays.asList("Asha Iyer", "Ashok Paul", "Ravi Nair"), names(a)); // name or description, no duplicates
        // A matching admin seeded while the query is active joins the filtered list in name order.
        seedUser("s5", "userName", "Asha Late", "role", "admin", "description", "joined under the search");
        assertEquals(Arrays.asList("Asha Iyer", "Asha Late", "Ashok Paul", "Ravi Nair"), names(a));
        search.setQuery("option", false);
        idle();
        assertEquals(Arrays.asList("Asha Iyer"), names(a));
        search.setQuery("zzz", false);
        idle();
        assertEquals(Arrays.asList(), names(a));
        search.setQuery("", false);
        idle();
        // The empty query restores every admin, including the form-made user, sorted by name.
        assertEquals(Arrays.asList("Asha Iyer", "Asha Late", "Ashok Paul", "Meena Das", "Ravi Nair", "Zoya Khan"), names(a));
    }

    @Test
    public void detailsShowLinksAndCounts() throws Exception {
        // An empty WhatsApp link and a missing signal link must both hide their views, while
        // counts come from the sizes of the followers and following lists.
        seedUser("d1", "userName", "Kiran Bose", "role", "admin", "description", "Intraday calls",
                "telegramInviteLink", "t.me/kiran", "youTubeLink", "yt/kiran", "whatsAppInviteLink", "",
                "followers", Arrays.asList("u1", "u2"), "following", Arrays.asList("u3"));
        signUp("Details Viewer", "user");
        Activity a = open(ExpertsDetailsActivity.class, new Intent().putExtra("userId", "d1"));

        assertEquals("Kiran Bose", text(a, R.id.userDetailsUserName));
        assertEquals("Intraday calls", text(a, R.id.description));
        assertEquals("t.me/kiran", text(a, R.id.telegramInviteLink));
        assertEquals("yt/kiran", text(a, R.id.youTubeLink));
        assertEquals(View.GONE, a.findViewById(R.id.whats_app_invite_link).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvWhatsAppInviteLink).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.signalLink).getVisibility());
        assertEquals("2", text(a, R.id.followersCount));
        assertEquals("1", text(a, R.id.followingCount));
    }

    /**
     * Following appends the viewer after the existing follower and puts the expert into the
     * viewer's following list. A push goes to the expert's token, naming the viewer. Unfollowing
     * removes both entries; the emptied following list reads back as null.
     */
    @Test
    public void followAndUnfollowUpdateBothListsAndNotifyExpert() throws Exception {
        seedUser("f1", "userName", "Lata Menon", "role", "admin", "token", "tok-lata",
                "followers", Arrays.asList("other"));
        String me = signUp("Follow Fan", "user");
        Activity a = open(ExpertsDetailsActivity.class, new Intent().putExtra("userId", "f1"));
        TextView btn = a.findViewById(R.id.btnFollow);

        btn.performClick();
        idle();
        assertEquals(Arrays.asList("f1"), read("users/" + me + "/following"));
        assertEquals(Arrays.asList("other", me), read("users/f1/followers"));
        assertEquals("Unfollow", btn.getText().toString());
        assertEquals("2", text(a, R.id.followersCount));
        JSONObject push = new JSONObject(nextPush());
        assertEquals("tok-lata", push.getString("to"));
        assertTrue(push.getJSONObject("notification").getString("body").contains("Follow Fan"));

        btn.performClick();
        idle();
        assertNull(read("users/" + me + "/following"));
        assertEquals(Arrays.asList("other"), read("users/f1/followers"));
        assertEquals("Follow", btn.getText().toString());
    }

    /**
     * The room code is the expert's user id and the title is the name plus "'s Room".
     */
    @Test
    public void joinRoomOpensExpertsRoom() throws Exception {
        seedUser("j1", "userName", "Om Prakash", "role", "admin");
        signUp("Room Joiner", "user");
        Activity a = open(ExpertsDetailsActivity.class, new Intent().putExtra("userId", "j1"));

        a.findViewById(R.id.btnJoinRoom).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("j1", next.getStringExtra("groupCode"));
        assertEquals("Om Prakash's Room", next.getStringExtra("toolBarTitle"));
    }

    /**
     * Taps made before w1's record arrives must do nothing; once the record is seeded, joining
     * works without reopening the screen.
     */
    @Test
    public void followAndJoinRoomWaitForTheViewedUsersRecord() throws Exception {
        String me = signUp("Early Tapper", "user");
        Activity a = open(ExpertsDetailsActivity.class, new Intent().putExtra("userId", "w1"));
        a.findViewById(R.id.btnFollow).performClick(); // w1's record has not arrived yet
        a.findViewById(R.id.btnJoinRoom).performClick();
        idle();
        assertNull(read("users/" + me + "/following"));
        assertNull(shadowOf(a).getNextStartedActivity());

        seedUser("w1", "userName", "Nila Roy", "role", "admin");
        a.findViewById(R.id.btnJoinRoom).performClick();
        assertEquals("w1", shadowOf(a).getNextStartedActivity().getStringExtra("groupCode"));
    }

    /**
     * The viewer's following list is written after the screen opened, so the label must track that
     * record live, and unfollow must then clear it.
     */
    @Test
    public void followLabelFollowsTheSignedInUsersRecord() throws Exception {
        seedUser("l1", "userName", "Tara Sen", "role", "admin");
        String me = signUp("Late Record", "user");
        Activity a = open(ExpertsDetailsActivity.class, new Intent().putExtra("userId", "l1"));
        TextView btn = a.findViewById(R.id.btnFollow);
        database.getReference("users/" + me + "/following").setValue(Arrays.asList("l1")); // record comes after
        idle();
        assertEquals("Unfollow", btn.getText().toString());
        btn.performClick();
        idle();
        assertNull(read("users/" + me + "/following"));
        assertEquals("Follow", btn.getText().toString());
    }

    @Test
    public void closedExpertsScreenNoLongerFollowsExperts() throws Exception {
        signUp("Experts Closer", "user");
        ActivityController<ExpertsActivity> c = Robolectric.buildActivity(ExpertsActivity.class, new Intent()).setup();
        idle();
        RecyclerView rv = c.get().findViewById(R.id.userListRecyclerView);
        // The admin seeded after teardown must not reach the captured list; seedUser idles itself,
        // so no extra idle is needed.
        c.pause().stop().destroy();
        seedUser("n1", "userName", "Neel Late", "role", "admin");
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
