/*
 * Robolectric tests for the call cards on the intraday and short-term screens: each test signs up
 * a user, seeds calls straight into calls/<type>, opens the screen and checks the bound cards, the
 * intents they start, the share text, state colours, the author-only edit icon and the update
 * sheet's write and push. Pushes are read back from the loopback FCM server, and database values
 * through AppTestSupport's read helpers.
 */
package com.elsatix.stockers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsatix.stockers.screens.IntraDayActivity;
import com.elsatix.stockers.screens.ShortTermActivity;
import com.elsatix.stockers.utils.SharedServices;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CallCardTest extends AppTestSupport {
    /**
     * Base date in epoch milliseconds; seed adds key.hashCode(), so each key gets its own
     * datePosted and tests can rebuild the exact value, as the share and update checks do.
     */
    private static final long DATE = 1_700_000_000_000L;
    private static int n;

    private void seed(String type, String key, String posterId, String state, String comments) {
        Map<String, Object> call = new HashMap<>();
        // stockName is "Infy " plus the key, which bindEach relies on to get the key back from a
        // bound card.
        call.put("stockName", "Infy " + key); call.put("action", "Buy"); call.put("cmp", "100"); call.put("buyAt", "99");
        call.put("target", "120"); call.put("stopLoss", "90"); call.put("duration", "5"); call.put("comments", comments);
        call.put("state", state); call.put("callType", type); call.put("postedById", posterId);
        call.put("postedByName", "Ravi Analyst"); call.put("datePosted", DATE + key.hashCode()); call.put("likes", 0);
        // The key is the child name, so an update that reuses it must leave exactly one call under
        // the type, as the update test checks.
        database.getReference().child("calls").child(type).child(key).updateChildren(call);
    }


    /** The laid-out card of the only call on the screen. */
    private static View onlyCard(Activity screen, int recyclerId) {
        RecyclerView rv = screen.findViewById(recyclerId);
        // Exactly one laid-out child, so the returned view is that call's card.
        assertEquals(1, rv.getChildCount());
        return rv.getChildAt(0);
    }

    @Test
    public void joiningTheCallsRoomAndThePostersRoomOpensRoomActivity() throws Exception {
        signUp("Cardtest Reader", "user");
        seed("intraday", "p1", "uid-ravi", "open", "");
        Activity screen = open(IntraDayActivity.class, new Intent());
        View card = onlyCard(screen, R.id.intraDayRecyclerView);

        card.findViewById(R.id.joinChatRoom).performClick();
        // getNextStartedActivity hands back and removes intents in start order, so each read right
        // after a click belongs to that click.
        Intent callRoom = shadowOf(screen).getNextStartedActivity();
        card.findViewById(R.id.joinAdminRoom).performClick();
        Intent posterRoom = shadowOf(screen).getNextStartedActivity();

        assertEquals(RoomActivity.class.getName(), callRoom.getComponent().getClassName());
        assertEquals("p1", callRoom.getStringExtra("groupCode"));
        assertEquals("Infy p1 (Buy)", callRoom.getStringExtra("toolBarTitle"));
        assertEquals(RoomActivity.class.getName(), posterRoom.getComponent().getClassName());
        assertEquals("uid-ravi", posterRoom.getStringExtra("groupCode"));
        assertEquals("Ravi Analyst", posterRoom.getStringExtra("toolBarTitle"));
        Activity room = open(RoomActivity.class, callRoom);
        assertEquals("Infy p1 (Buy)", ((TextView) room.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void shareSendsTheCallsText() throws Exception {
        signUp("Cardtest Sharer", "user");
        seed("intraday", "p1", "uid-ravi", "open", "");
        Activity screen = open(IntraDayActivity.class, new Intent());
        onlyCard(screen, R.id.intraDayRecyclerView).findViewById(R.id.shareCall).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each fragment is checked with contains, so the text's order and any extra lines don't
        // matter.
        for (String part : new String[]{"Stock name: Infy p1", "Buy@ 99", "Target: 120", "Stop loss@: 90",
                "Type: intraday", "View By: Ravi Analyst", "Date: " + SharedServices.getDateTime(DATE + "p1".hashCode())}) {
            assertTrue(text + " lacks " + part, text.contains(part));
        }
    }

    /** Binds each call in turn into ONE holder of the screen's adapter (as on recycling). */
    private interface CardCheck { void check(String key, View card); }

    @SuppressWarnings("unchecked")
    private static void bindEach(Activity screen, int recyclerId, CardCheck check) {
        RecyclerView rv = screen.findViewById(recyclerId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // One holder is created and bound to every position in turn, so each bind must reset the
        // colours and visibility left by the previous call.
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, 0);
        for (int i = 0; i < a.getItemCount(); i++) {
            a.bindViewHolder(holder, i);
            String name = ((TextView) holder.itemView.findViewById(R.id.stockName)).getText().toString();
            // Takes the text after the first space: "Infy k3" gives "k3".
            check.check(name.substring(name.indexOf(' ') + 1), holder.itemView);
        }
    }

    @Test
    public void closedCallsAreGreyInAnyCaseAndOpenOnesRegainColour() throws Exception {
        signUp("Cardtest Viewer", "user");
        // Three spellings of close and two of open, alternating, so the shared holder switches
        // between grey and coloured more than once.
        String[] states = {"close", "open", "CLOSE", "Open", "Close"};
        for (int i = 0; i < states.length; i++) seed("intraday", "k" + i, "uid-ravi", states[i], "note");
        Activity screen = open(IntraDayActivity.class, new Intent());
        int grey = screen.getColor(R.color.grayBackground), primary = screen.getColor(R.color.colorPrimary);
        int[] fields = {R.id.cmp, R.id.buyAt, R.id.target, R.id.stopLoss, R.id.tvStopLoss, R.id.callType,
                R.id.duration, R.id.datePosted, R.id.tvComments, R.id.comments};
        int[] seen = new int[1];
        bindEach(screen, R.id.intraDayRecyclerView, (key, card) -> {
            // The index follows the k: "k3" gives 3, and states[3] is "Open", so that card must
            // not be grey.
            boolean closed = states[Integer.parseInt(key.substring(1))].equalsIgnoreCase("close");
            seen[0]++;
            for (int id : fields) {
                int colour = ((TextView) card.findViewById(id)).getCurrentTextColor();
                String field = key + " " + screen.getResources().getResourceEntryName(id);
                if (closed) assertEquals(field, grey, colour); else assertNotEquals(field, grey, colour);
            }
            int action = ((ColorDrawable) card.findViewById(R.id.action).getBackground()).getColor();
            assertEquals(key, closed ? grey : screen.getColor(R.color.buyColor), action);
            if (!closed) assertEquals(key, primary, ((TextView) card.findViewById(R.id.cmp)).getCurrentTextColor());
        });
        // Guards against a vacuous pass: all five calls must have been bound.
        assertEquals(states.length, seen[0]);
    }

    @Test
    public void editIconOnlyForTheAuthorOfAnOpenCall() throws Exception {
        String me = signUp("Cardtest Author" + (++n), "admin");
        seed("intraday", "mineOpen", me, "open", "");
        seed("intraday", "mineOPEN", me, "OPEN", "");
        seed("intraday", "mineClosed", me, "close", "");
        seed("intraday", "othersOpen", "uid-ravi", "open", "");
        Activity screen = open(IntraDayActivity.class, new Intent());
        Map<String, Integer> shown = new HashMap<>();
        bindEach(screen, R.id.intraDayRecyclerView, (key, card) -> shown.put(key, card.findViewById(R.id.editPost).getVisibility()));
        Map<String, Integer> expected = new HashMap<>();
        // Hidden icons use INVISIBLE, not GONE; "mineOPEN" shows the icon, so the state check
        // ignores case.
        expected.put("mineOpen", View.VISIBLE); expected.put("mineOPEN", View.VISIBLE);
        expected.put("mineClosed", View.INVISIBLE); expected.put("othersOpen", View.INVISIBLE);
        assertEquals(expected, shown);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void authorUpdatesAnOpenCallFromItsPrefilledSheet() throws Exception {
        String me = signUp("Cardtest Author" + (++n), "admin");
        seed("shortTerm", "p1", me, "open", "hold");
        Activity screen = open(ShortTermActivity.class, new Intent());
        onlyCard(screen, R.id.shortTermRecyclerView).findViewById(R.id.editPost).performClick();
        idle();
        // The edit click opens a dialog, and getLatestDialog returns the most recent one shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        int[] ids = {R.id.stockName, R.id.cmp, R.id.buyAt, R.id.target, R.id.stopLoss, R.id.duration, R.id.stateComments};
        String[] prefilled = {"Infy p1", "100", "99", "120", "90", "5", "hold"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(prefilled[i], ((EditText) sheet.findViewById(ids[i])).getText().toString());
        }
        // The seeded action is "Buy", and the action switch is expected on for it.
        assertTrue(((Switch) sheet.findViewById(R.id.actionType)).isChecked());
        Button update = sheet.findViewById(R.id.btnPostCall);
        assertEquals("Update", update.getText().toString());

        ((EditText) sheet.findViewById(R.id.target)).setText("150");
        // Closing the state before Update makes the write carry "close", which then hides the edit
        // icon on the refreshed card.
        sheet.findViewById(R.id.closeState).performClick();
        update.performClick();
        idle();

        Map<String, Object> calls = (Map<String, Object>) read("calls/shortTerm");
        // A single child with the original key shows the update rewrote p1 instead of pushing a
        // new call.
        assertEquals(1, calls.size());
        Map<String, Object> call = (Map<String, Object>) calls.get("p1");
        assertEquals("150", call.get("target"));
        assertEquals("close", call.get("state"));
        assertEquals("Infy p1", call.get("stockName"));
        assertEquals("Buy", call.get("action"));
        assertEquals(me, call.get("postedById"));
        // datePosted keeps the seeded value, so editing does not move the call in date order.
        assertEquals(DATE + "p1".hashCode(), call.get("datePosted"));
        assertFalse(sheet.isShowing());
        // nextPush waits up to five seconds because the sender posts from its own thread.
        JSONObject push = new JSONObject(nextPush());
        assertEquals("/topics/all", push.getString("to"));
        // The expected title carries the seeded poster name, not the signed-in author's.
        assertEquals("LONGTERM View UPDATED by Ravi Analyst on Infy p1", push.getJSONObject("notification").getString("title"));
        assertEquals(View.INVISIBLE, onlyCard(screen, R.id.shortTermRecyclerView).findViewById(R.id.editPost).getVisibility());
    }
}
