/*
 * Tests the charts screen: newest-first listing, search on poster name only, posting a chart from
 * the sheet with URL checks, post button visibility by role, and that a destroyed screen stops
 * following data. Posts are seeded directly under calls/charts with no chartUrl, and rows are read
 * in on-screen order through ExpertsTest.rows. Posting checks the stored post, the list and the
 * push together.
 */
package com.elsatix.stockers.screens;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsatix.stockers.AppTestSupport;
import com.elsatix.stockers.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest extends AppTestSupport {

    /** Writes calls/charts/key as ChartsActivity posts it (no chartUrl, so nothing is loaded). */
    private void seed(String key, String by, long date, String comments) {
        // setValue replaces any post already at the key, and idle follows each write so seeded
        // posts are in place before the screen opens.
        Map<String, Object> post = new HashMap<>();
        post.put("comments", comments);
        post.put("datePosted", date);
        post.put("postedById", "id-" + by);
        post.put("postedByName", by);
        database.getReference().child("calls/charts").child(key).setValue(post);
        idle();
    }


    /**
     * Reads each row's poster name top to bottom, so the list reflects what the screen draws
     * rather than adapter order.
     */
    private static List<String> posters(Activity a) {
        List<String> names = new ArrayList<>();
        for (View row : ExpertsTest.rows(a.findViewById(R.id.chartRecyclerView))) {
            names.add(((TextView) row.findViewById(R.id.chartPostByName)).getText().toString());
        }
        return names;
    }

    /**
     * Assumes the click opened a dialog; if it opened none, the latest older dialog or null comes
     * back instead.
     */
    private static Dialog openSheet(Activity a) {
        a.findViewById(R.id.postCall).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Dates 1000, 3000 and 2000 under keys a, b and c must come out as b, c, a, i.e. sorted by
     * date descending.
     */
    @Test
    public void chartsListedNewestFirst() throws Exception {
        seed("a", "Old Anil", 1_000L, "");
        seed("b", "New Neha", 3_000L, "breakout");
        seed("c", "Mid Mohan", 2_000L, "");
        signUp("Charts Reader", "user");
        Activity a = open(ChartsActivity.class, new Intent());
        assertEquals(Arrays.asList("New Neha", "Mid Mohan", "Old Anil"), posters(a));
    }

    /**
     * Post b has the query only in its comments and must not match, while post c's poster has it
     * mid-name, so matching is by substring on the poster name alone, ignoring case.
     */
    @Test
    public void searchMatchesPosterNameOnlyIgnoringCase() throws Exception {
        seed("a", "Anand", 1_000L, "");
        seed("b", "Bhavana", 2_000L, "anand said so");
        seed("c", "Rajanand", 3_000L, "");
        signUp("Charts Searcher", "user");
        Activity a = open(ChartsActivity.class, new Intent());
        SearchView search = a.findViewById(R.id.chartsSearchView);

        search.setQuery("ANAND", false);
        idle();
        assertEquals(Arrays.asList("Rajanand", "Anand"), posters(a));
        RecyclerView rv = a.findViewById(R.id.chartRecyclerView);
        rv.getAdapter().createViewHolder(rv, 0); // a row made while the search is on, as on a scroll
        // Clearing the query must restore all three newest first, even after a holder was created
        // while the search was on.
        search.setQuery("", false);
        idle();
        assertEquals(Arrays.asList("Rajanand", "Bhavana", "Anand"), posters(a));
    }

    @Test
    public void adminPostsChartThatAppearsAndIsNotified() throws Exception {
        // Post a exists before sign-in; it is removed from the read map below so only the new post
        // is checked.
        seed("a", "Earlier Post", 1_000L, "");
        String me = signUp("Chart Admin", "admin");
        Activity a = open(ChartsActivity.class, new Intent());
        Dialog sheet = openSheet(a);
        ((EditText) sheet.findViewById(R.id.etChartUrl)).setText(" file:///nonexistent/chart.png ");
        ((EditText) sheet.findViewById(R.id.etChartComments)).setText("Nifty cup and handle");
        sheet.findViewById(R.id.btnPostChart).performClick();
        idle();

        Map<String, Object> posts = readMap("calls/charts");
        posts.remove("a");
        assertEquals(1, posts.size());
        Map<?, ?> post = (Map<?, ?>) posts.values().iterator().next();
        // The URL typed with leading and trailing spaces must be stored trimmed.
        assertEquals("file:///nonexistent/chart.png", post.get("chartUrl"));
        assertEquals("Nifty cup and handle", post.get("comments"));
        assertEquals(me, post.get("postedById"));
        assertEquals("Chart Admin", post.get("postedByName"));
        assertTrue(post.get("datePosted") instanceof Long);
        // The new post, dated now, goes above the earlier one.
        assertEquals(Arrays.asList("Chart Admin", "Earlier Post"), posters(a));

        JSONObject push = new JSONObject(nextPush());
        assertEquals("/topics/charts", push.getString("to"));
        // Title is "CHART by " plus the poster name; the body is the comments text.
        assertEquals("CHART by Chart Admin", push.getJSONObject("notification").getString("title"));
        assertEquals("Nifty cup and handle", push.getJSONObject("notification").getString("body"));
    }

    @Test
    public void emptyUrlIsMarkedAndNothingWritten() throws Exception {
        signUp("Chart Blank", "superAdmin");
        Activity a = open(ChartsActivity.class, new Intent());
        Dialog sheet = openSheet(a);
        EditText url = sheet.findViewById(R.id.etChartUrl);
        // Spaces only must count as empty once trimmed, so the field is marked, the sheet stays
        // open and readMap finds nothing under calls/charts.
        url.setText("   ");
        ((EditText) sheet.findViewById(R.id.etChartComments)).setText("no image");
        sheet.findViewById(R.id.btnPostChart).performClick();
        idle();
        assertNotNull(url.getError());
        assertTrue(sheet.isShowing());
        assertTrue(readMap("calls/charts").isEmpty());
    }

    @Test
    public void postButtonOnlyForAdminsInAnyCase() throws Exception {
        // "v" means visible and "g" gone; roles match admin and superAdmin ignoring case, and any
        // other role such as moderator hides the button.
        String[][] cases = {{"user", "g"}, {"ADMIN", "v"}, {"superadmin", "v"}, {"moderator", "g"}};
        for (int i = 0; i < cases.length; i++) {
            signUp("Charts Role" + i, cases[i][0]);
            Activity a = open(ChartsActivity.class, new Intent());
            assertEquals(cases[i][0], cases[i][1].equals("v") ? View.VISIBLE : View.GONE,
                    a.findViewById(R.id.postCall).getVisibility());
        }
    }

    @Test
    public void closedChartsScreenNoLongerFollowsChartsOrRole() throws Exception {
        String uid = signUp("Charts Closer", "user");
        ActivityController<ChartsActivity> c = Robolectric.buildActivity(ChartsActivity.class, new Intent()).setup();
        idle();
        RecyclerView rv = c.get().findViewById(R.id.chartRecyclerView);
        View post = c.get().findViewById(R.id.postCall);
        // The list and button were captured before destroy; the post and admin role written
        // afterwards must leave them unchanged.
        c.pause().stop().destroy();
        seed("late", "Late Lal", 1_000L, "");
        database.getReference("users/" + uid + "/role").setValue("admin");
        idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, post.getVisibility());
    }
}
