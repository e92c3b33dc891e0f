/*
 * Runs one set of checks against every call screen listed in SCREENS: posting through the bottom
 * sheet with field validation, newest-first ordering, post button visibility by role,
 * case-insensitive search, and that a destroyed screen stops reacting to database writes. Calls
 * are written straight to calls/<type> by seed and users come from signUp. Each SCREENS row ties a
 * type path to its activity, push topic and view ids, and every test loops over all rows. Adding a
 * screen therefore means adding one row with those five columns in that order.
 */
package com.elsatix.stockers.screens;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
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
public class CallScreensTest extends AppTestSupport {

    /** type path, screen, topic the screen notifies, its RecyclerView and SearchView ids. */
    private static final Object[][] SCREENS = {
            {"intraday", IntraDayActivity.class, "/topics/intraDay", R.id.intraDayRecyclerView, R.id.intraDaySearchView},
            {"options", OptionsActivity.class, "/topics/options", R.id.optionsRecyclerView, R.id.optionsSearchView},
            {"heroZero", HeroZeroActivity.class, "/topics/heroZero", R.id.heroZeroRecyclerView, R.id.heroZeroSearchView},
            {"shortTerm", ShortTermActivity.class, "/topics/shortTerm", R.id.shortTermRecyclerView, R.id.shortTermSearchView},
            {"longTerm", LongTermActivity.class, "/topics/longTerm", R.id.longTermRecyclerView, R.id.longTermSearchView},
    };
    /**
     * Order matters: the post test fills these fields by index from a values array of the same
     * length and compares the stored fields in the same order.
     */
    private static final int[] REQUIRED = {R.id.stockName, R.id.cmp, R.id.buyAt, R.id.target, R.id.stopLoss, R.id.duration};

    @SuppressWarnings("unchecked")
    private Activity openScreen(Object[] s) {
        // The cast relies on column 1 of every SCREENS row being an Activity subclass; an empty
        // intent is used since these screens are opened with no extras.
        return open((Class<? extends Activity>) s[1], new Intent());
    }

    /**
     * Writes one call under calls/<type>/<key> with fixed prices and a Buy action; only name,
     * comments, poster, state and date vary, as these are what the ordering and search tests need.
     * The poster id is "uid-" plus the poster name. updateChildren merges, so reseeding a key
     * replaces only these fields.
     */
    private void seed(String type, String key, String name, String comments, String poster, String state, long date) {
        Map<String, Object> call = new HashMap<>();
        call.put("stockName", name); call.put("action", "Buy"); call.put("cmp", "100"); call.put("buyAt", "99");
        call.put("target", "120"); call.put("stopLoss", "90"); call.put("duration", "5"); call.put("comments", comments);
        call.put("state", state); call.put("callType", type); call.put("postedById", "uid-" + poster);
        call.put("postedByName", poster); call.put("datePosted", date); call.put("likes", 0);
        database.getReference().child("calls").child(type).child(key).updateChildren(call);
    }

    /** Stock names in adapter order, bound through the adapter's own holders. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv) {
        // Binds every adapter position into a freshly created holder instead of reading laid-out
        // children, so all items are counted, even ones a real layout would not attach. View type
        // 0 is assumed for every row.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(R.id.stockName)).getText().toString());
        }
        return out;
    }


    @Test
    @SuppressWarnings("unchecked")
    public void adminPostsOnEachScreenAfterEmptyFieldsAreMarked() throws Exception {
        // The returned uid is what postedById must equal once the call is posted.
        String uid = signUp("Screentest Admin", "admin");
        for (Object[] s : SCREENS) {
            String type = (String) s[0];
            Activity screen = openScreen(s);
            screen.findViewById(R.id.postCall).performClick();
            idle();
            // The click on postCall is expected to have shown a dialog; the latest one is taken as
            // the sheet.
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.btnPostCall).performClick();
            idle();
            for (int id : REQUIRED) {
                assertNotNull(type + " marks empty field", ((EditText) sheet.findViewById(id)).getError());
            }
            // read gives null for a path holding nothing, so this proves the failed submit wrote
            // no call.
            assertNull(type + " writes nothing", read("calls/" + type));
            assertTrue(type + " keeps the sheet open", sheet.isShowing());

            // Values line up with REQUIRED by index: name, cmp, buy-at, target, stop-loss and
            // duration; the name carries the type so each screen's call is distinct.
            String[] values = {"Tcs " + type, "100", "98", "130", "90", "7"};
            for (int i = 0; i < REQUIRED.length; i++) {
                ((EditText) sheet.findViewById(REQUIRED[i])).setText(values[i]);
            }
            ((EditText) sheet.findViewById(R.id.stateComments)).setText("breakout");
            ((Switch) sheet.findViewById(R.id.actionType)).setChecked(false);
            sheet.findViewById(R.id.btnPostCall).performClick();
            idle();

            Map<String, Object> calls = (Map<String, Object>) read("calls/" + type);
            // Exactly one child is expected, as each screen writes under its own type path; the
            // key is generated, so it is taken from the map rather than known in advance.
            assertEquals(type, 1, calls.size());
            String postId = calls.keySet().iterator().next();
            Map<String, Object> call = (Map<String, Object>) calls.get(postId);
            assertEquals(type, Arrays.asList(values), Arrays.asList(call.get("stockName"), call.get("cmp"),
                    call.get("buyAt"), call.get("target"), call.get("stopLoss"), call.get("duration")));
            assertEquals("breakout", call.get("comments"));
            // With the action switch off the call must be stored as Sell, and state must be open
            // even though the sheet has no state field.
            assertEquals("Sell", call.get("action"));
            assertEquals("open", call.get("state"));
            assertEquals(type, call.get("callType"));
            assertEquals(uid, call.get("postedById"));
            assertEquals("Screentest Admin", call.get("postedByName"));
            assertTrue(call.get("datePosted") instanceof Long);
            assertFalse(sheet.isShowing());

            // The push body is parsed as JSON; its target must be the topic in column 2 and its
            // title must name the poster.
            JSONObject push = new JSONObject(nextPush());
            assertEquals(type, s[2], push.getString("to"));
            assertTrue(push.getJSONObject("notification").getString("title").contains("Screentest Admin"));
            // The new call must be the only row, read through the screen's own adapter.
            assertEquals(Arrays.asList("Tcs " + type), names(screen.findViewById((Integer) s[3])));
        }
    }

    @Test
    public void eachScreenShowsTheNewestCallOnTop() throws Exception {
        // For each type, keys k1, k2, k3 get dates 3000, 1000, 2000, so neither key order nor
        // write order puts the newest first by accident.
        for (Object[] s : SCREENS) {
            String type = (String) s[0];
            seed(type, "k1", "Newest", "", "Ravi", "open", 3_000L);
            seed(type, "k2", "Oldest", "", "Ravi", "open", 1_000L);
            seed(type, "k3", "Middle", "", "Ravi", "open", 2_000L);
        }
        signUp("Screentest Reader", "user");
        for (Object[] s : SCREENS) {
            RecyclerView rv = openScreen(s).findViewById((Integer) s[3]);
            // The row drawn highest is picked by its top coordinate, since child index order need
            // not follow position on screen.
            View top = null;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (top == null || child.getTop() < top.getTop()) top = child;
            }
            // More than one child is required, so a list showing a single row cannot pass by
            // chance.
            assertTrue((String) s[0], rv.getChildCount() > 1);
            assertEquals((String) s[0], "Newest", ((TextView) top.findViewById(R.id.stockName)).getText().toString());
        }
    }

    /**
     * Matching ignores case for admin and superAdmin only, so "administrator" and "user" stay
     * hidden. Each role gets its own account, its name varied with the role's hashCode.
     */
    @Test
    public void postButtonOnlyForAdminAndSuperAdminInAnyCase() throws Exception {
        Map<String, Integer> roles = new HashMap<>();
        roles.put("admin", View.VISIBLE); roles.put("ADMIN", View.VISIBLE); roles.put("superAdmin", View.VISIBLE);
        roles.put("superadmin", View.VISIBLE); roles.put("user", View.GONE); roles.put("administrator", View.GONE);
        for (Map.Entry<String, Integer> role : roles.entrySet()) {
            String uid = signUp("Screentest Role" + role.getKey().hashCode(), role.getKey());
            for (Object[] s : SCREENS) {
                Activity screen = openScreen(s);
                assertEquals(s[0] + " " + role.getKey(), (int) role.getValue(), screen.findViewById(R.id.postCall).getVisibility());
                // the button follows a role change while the screen is open
                database.getReference().child("users").child(uid).child("role")
                        .setValue(role.getValue() == View.VISIBLE ? "user" : "superAdmin");
                // After switching to the opposite kind of role while the screen is open,
                // visibility must invert; the original role is then written back so the next
                // screen starts from it.
                idle();
                assertEquals(s[0] + " after change from " + role.getKey(), role.getValue() == View.VISIBLE ? View.GONE : View.VISIBLE,
                        screen.findViewById(R.id.postCall).getVisibility());
                database.getReference().child("users").child(uid).child("role").setValue(role.getKey());
                idle();
            }
        }
    }

    /**
     * Keys a, b and c get dates 1, 2 and 3. Call c stores its state as "Open" and b as "close", so
     * "OPEN" matches a and c but not b, while "CLOS" matches only b through its state. "kir"
     * matches only c's poster, and "BREAKOUT" only b's comments. The empty query must bring back
     * all three in adapter order, which here runs oldest first.
     */
    @Test
    public void searchMatchesNameCommentsPosterAndStateIgnoringCase() throws Exception {
        for (Object[] s : SCREENS) {
            String type = (String) s[0];
            seed(type, "a", "Tata Motors", "", "Ravi", "open", 1L);
            seed(type, "b", "Infy", "Breakout soon", "Meena", "close", 2L);
            seed(type, "c", "Wipro", "", "Kiran", "Open", 3L);
        }
        signUp("Screentest Searcher", "user");
        String[][] cases = {{"tATa", "Tata Motors"}, {"BREAKOUT", "Infy"}, {"kir", "Wipro"}, {"CLOS", "Infy"},
                {"OPEN", "Tata Motors,Wipro"}, {"zzz", ""}, {"", "Tata Motors,Infy,Wipro"}};
        for (Object[] s : SCREENS) {
            Activity screen = openScreen(s);
            SearchView search = screen.findViewById((Integer) s[4]);
            for (String[] c : cases) {
                search.setQuery(c[0], false);
                idle();
                assertEquals(s[0] + " '" + c[0] + "'", c[1], String.join(",", names(screen.findViewById((Integer) s[3]))));
            }
            // A call seeded while a query is active must appear filtered in, so the filter applies
            // to live additions and not just to the list it started from.
            search.setQuery("tata", false);
            seed((String) s[0], "d", "Tata Steel", "", "Ravi", "open", 4L);
            idle();
            assertEquals(s[0] + " call added under a search", "Tata Motors,Tata Steel",
                    String.join(",", names(screen.findViewById((Integer) s[3]))));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closedScreensNoLongerFollowCallsOrRole() throws Exception {
        String uid = signUp("Screentest Closer", "user");
        for (Object[] s : SCREENS) {
            ActivityController<? extends Activity> c =
                    Robolectric.buildActivity((Class<? extends Activity>) s[1], new Intent()).setup();
            idle();
            RecyclerView rv = c.get().findViewById((Integer) s[3]);
            View postCall = c.get().findViewById(R.id.postCall);
            // Full teardown; rv and postCall were taken before destroy so their state can still be
            // checked afterwards.
            c.pause().stop().destroy();
            seed((String) s[0], "late", "Late call", "", "Ravi", "open", 5L);
            database.getReference().child("users").child(uid).child("role").setValue("admin");
            idle();
            // The list must stay empty and the button hidden even though a new call and an admin
            // role were both written after destroy.
            assertEquals(s[0] + " list", 0, rv.getAdapter().getItemCount());
            assertEquals(s[0] + " post button", View.GONE, postCall.getVisibility());
            // The role is set back to user so the next screen opens as a plain user.
            database.getReference().child("users").child(uid).child("role").setValue("user");
        }
    }
}
