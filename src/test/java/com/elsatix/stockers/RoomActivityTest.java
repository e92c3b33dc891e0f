/*
 * Exercises RoomActivity, the chat screen for one group code passed as the groupCode extra, with
 * toolBarTitle as its heading. Tests seed messages under groupChats/<code> with seed(), which runs
 * idle() after each write, then open the room and read rows through ExpertsTest.rows and shown().
 * They check ordering by timestamp, the blank and trimming rules on send, and sender versus
 * receiver bubbles. They also check admin name styling, clicks through to ExpertsDetailsActivity,
 * and that a destroyed room stops following new messages.
 */
package com.elsatix.stockers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsatix.stockers.screens.ExpertsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest extends AppTestSupport {

    /** Writes a message under groupChats/code/key in the shape RoomActivity sends. */
    private void seed(String code, String key, String uid, String name, String role, long time, String text) {
        // The sender's id, name and role go in a nested user map, while uId and userName repeat at
        // the top level. These match the fields the send test checks on a real message.
        Map<String, Object> user = new HashMap<>();
        user.put("userId", uid);
        user.put("userName", name);
        user.put("role", role);
        Map<String, Object> msg = new HashMap<>();
        msg.put("uId", uid);
        msg.put("message", text);
        msg.put("timestamp", time);
        msg.put("user", user);
        msg.put("userName", name);
        database.getReference().child("groupChats").child(code).child(key).setValue(msg);
        // Idles after each write so an open room has received the message before the next step.
        idle();
    }


    /** The shown message texts, top to bottom, from sender and receiver bubbles alike. */
    private static List<String> shown(Activity a) {
        List<String> texts = new ArrayList<>();
        for (View row : ExpertsTest.rows(a.findViewById(R.id.chatRoomRecyclerView))) {
            TextView t = row.findViewById(R.id.senderText);
            // Sender rows carry senderText and receiver rows carry receiverText; a row with
            // neither would throw here.
            texts.add((t != null ? t : (TextView) row.findViewById(R.id.receiverText)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsOldestFirstAndSendsMessageWithSender() throws Exception {
        // Keys k1, k2 and k3 get timestamps 3000, 1000 and 2000, so key order would give third,
        // first, second. The expected first, second, third therefore follows the timestamps. The
        // R2 message must not appear in room R1.
        seed("R1", "k1", "x", "Xavier", "user", 3_000L, "third");
        seed("R1", "k2", "x", "Xavier", "user", 1_000L, "first");
        seed("R1", "k3", "y", "Yusuf", "user", 2_000L, "second");
        seed("R2", "k4", "y", "Yusuf", "user", 500L, "other room");
        String me = signUp("Room Sender", "user");
        Activity a = open(RoomActivity.class, new Intent().putExtra("groupCode", "R1").putExtra("toolBarTitle", "Nifty"));
        assertEquals("Nifty", ((TextView) a.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(Arrays.asList("first", "second", "third"), shown(a));

        EditText et = a.findViewById(R.id.etMessage);
        // Blank text is not sent: after the click the room still has only its three seeded
        // messages.
        et.setText("   ");
        a.findViewById(R.id.sendMsg).performClick();
        idle();
        assertEquals(3, readMap("groupChats/R1").size());

        // Taken before sending, so the new message's timestamp can be bounded from below.
        long before = System.currentTimeMillis();
        et.setText("  buy at 100 ");
        a.findViewById(R.id.sendMsg).performClick();
        idle();
        Map<String, Object> chats = readMap("groupChats/R1");
        // The pushed key is not known in advance, so the seeded keys are removed and exactly one
        // entry must remain.
        chats.keySet().removeAll(Arrays.asList("k1", "k2", "k3"));
        assertEquals(1, chats.size());
        Map<?, ?> msg = (Map<?, ?>) chats.values().iterator().next();
        assertEquals(me, msg.get("uId"));
        // Leading and trailing spaces are trimmed from "  buy at 100 ".
        assertEquals("buy at 100", msg.get("message"));
        assertEquals("Room Sender", msg.get("userName"));
        assertTrue((Long) msg.get("timestamp") >= before);
        Map<?, ?> user = (Map<?, ?>) msg.get("user");
        assertEquals(me, user.get("userId"));
        assertEquals("Room Sender", user.get("userName"));
        assertEquals("user", user.get("role"));
        // The input is cleared after a send, and the new message appears last.
        assertEquals("", et.getText().toString());
        assertEquals(Arrays.asList("first", "second", "third", "buy at 100"), shown(a));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ownMessagesUseSenderBubbleAndAnyReceivedNameOpensDetails() throws Exception {
        String me = signUp("Bubble Me", "admin");
        seed("R3", "k1", me, "Bubble Me", "admin", 1_000L, "mine");
        seed("R3", "k2", "adm", "Priya", "Admin", 2_000L, "from admin");
        seed("R3", "k3", "usr", "Gopal", "user", 3_000L, "from user");
        Activity a = open(RoomActivity.class, new Intent().putExtra("groupCode", "R3").putExtra("toolBarTitle", "T"));
        RecyclerView rv = a.findViewById(R.id.chatRoomRecyclerView);
        List<View> rows = ExpertsTest.rows(rv);

        // View type 1 marks the signed-in user's own message (uId equal to me); type 2 marks
        // everyone else's.
        assertEquals(1, rv.getAdapter().getItemViewType(0));
        assertEquals(2, rv.getAdapter().getItemViewType(1));
        assertEquals(2, rv.getAdapter().getItemViewType(2));
        assertNotNull(rows.get(0).findViewById(R.id.senderText));
        assertEquals("Bubble Me", ((TextView) rows.get(0).findViewById(R.id.senderName)).getText().toString());
        assertNotNull(rows.get(1).findViewById(R.id.receiverText));

        TextView adminName = rows.get(1).findViewById(R.id.receiverName);
        // The sender seeded with role "Admin" gets an upper-cased name, blue text and a visible
        // showUser view. The "user" sender keeps the plain name, and showUser is gone.
        assertEquals("PRIYA", adminName.getText().toString());
        assertEquals(Color.BLUE, adminName.getCurrentTextColor());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.showUser).getVisibility());
        TextView userName = rows.get(2).findViewById(R.id.receiverName);
        assertEquals("Gopal", userName.getText().toString());
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.showUser).getVisibility());

        // For both senders, the name opens ExpertsDetailsActivity with the sender's uid as the
        // userId extra, and so does the admin row's showUser view.
        adminName.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpertsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("adm", next.getStringExtra("userId"));
        rows.get(1).findViewById(R.id.showUser).performClick();
        assertEquals("adm", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
        userName.performClick();
        assertEquals("usr", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

        // Rebinding the admin row's holder to position 2, a plain user's message, must reset the
        // name color to colorPrimary rather than keep the blue from the admin binding.
        RecyclerView.ViewHolder adminRow = rv.getChildViewHolder(rows.get(1));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(adminRow, 2); // row reused
        assertEquals(a.getColor(R.color.colorPrimary), adminName.getCurrentTextColor());
    }

    @Test
    public void closedRoomNoLongerFollowsMessages() throws Exception {
        signUp("Room Closer", "user");
        ActivityController<RoomActivity> c = Robolectric.buildActivity(RoomActivity.class,
                new Intent().putExtra("groupCode", "R4").putExtra("toolBarTitle", "T")).setup();
        // Lets the room attach to R4 before it is torn down.
        idle();
        RecyclerView rv = c.get().findViewById(R.id.chatRoomRecyclerView);
        // After destroy, seed() writes and idles, so a listener still attached would have added a
        // row. A count of 0 shows the room stopped following R4.
        c.pause().stop().destroy();
        seed("R4", "k1", "x", "Xavier", "user", 1_000L, "late");
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
