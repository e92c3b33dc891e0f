/*
 * Tests the chat rooms and promotions screens, which share the room row layout and the add sheet.
 * Rooms live under groupList and promotions under promotionList, each listed by its order field. A
 * room click opens RoomActivity with the room's code and name. Only a superAdmin can add entries,
 * and an order that is not a whole number falls back to a per-list default. Search follows rooms
 * added later, and a destroyed promotions screen stops following data.
 */
package com.elsatix.stockers.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.elsatix.stockers.AppTestSupport;
import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;

import org.junit.Test;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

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
public class ChatRoomsTest extends AppTestSupport {

    /**
     * order is an Object so callers can store plain ints; the code comes from the key, so key c
     * yields "code-c", which the room-click test expects in the intent.
     */
    private void seed(String list, String key, String name, Object order) {
        Map<String, Object> room = new HashMap<>();
        room.put("name", name);
        room.put("description", name + " talk");
        room.put("code", "code-" + key);
        room.put("order", order);
        database.getReference().child(list).child(key).setValue(room);
        idle();
    }


    /**
     * Maps each stored name to its stored order; numbers read back as Long, which is why
     * expectations use 999L and 1000L.
     */
    private Map<Object, Object> orders(String list) {
        Map<Object, Object> orders = new HashMap<>();
        for (Object o : readMap(list).values()) orders.put(((Map<?, ?>) o).get("name"), ((Map<?, ?>) o).get("order"));
        return orders;
    }

    /**
     * Room names in on-screen order for either list, since both use chatRoomName in their rows.
     */
    private static List<String> names(Activity a, int listId) {
        List<String> names = new ArrayList<>();
        for (View row : ExpertsTest.rows(a.findViewById(listId))) {
            names.add(((TextView) row.findViewById(R.id.chatRoomName)).getText().toString());
        }
        return names;
    }

    /** Opens the add sheet with the given button, fills it and presses Add. */
    private static void add(Activity a, int addButton, String name, String order) {
        a.findViewById(addButton).performClick();
        idle();
        // The add button is expected to have shown the sheet. The code field gets the lower-cased
        // name, so the code stored for an added room is its name in lower case.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.groupName)).setText(name);
        ((EditText) sheet.findViewById(R.id.groupDescription)).setText(name + " desc");
        ((EditText) sheet.findViewById(R.id.groupCode)).setText(name.toLowerCase());
        ((EditText) sheet.findViewById(R.id.groupOrder)).setText(order);
        sheet.findViewById(R.id.btnAddRoom).performClick();
        idle();
    }

    @Test
    public void roomsAndPromotionsListedByOrderAndRoomOpensChat() throws Exception {
        // Orders 3, 1, 2 must list as b, c, a, and promotion orders 20 and 5 as b then a, so
        // listing sorts by order ascending, not by key.
        seed("groupList", "a", "Nifty", 3);
        seed("groupList", "b", "Banknifty", 1);
        seed("groupList", "c", "Options", 2);
        seed("promotionList", "a", "Course", 20);
        seed("promotionList", "b", "Webinar", 5);
        signUp("Rooms Reader", "user");
        Activity rooms = open(ChatRoomsActivity.class, new Intent());
        assertEquals(Arrays.asList("Banknifty", "Options", "Nifty"), names(rooms, R.id.groupListRecyclerView));
        Activity promos = open(PromotionsActivity.class, new Intent());
        assertEquals(Arrays.asList("Webinar", "Course"), names(promos, R.id.promotionRecyclerView));

        // Row index 1 is the room with order 2, key c, so its intent must carry "code-c" and that
        // room's name as the title.
        ExpertsTest.rows(rooms.findViewById(R.id.groupListRecyclerView)).get(1).performClick();
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("code-c", next.getStringExtra("groupCode"));
        assertEquals("Options", next.getStringExtra("toolBarTitle"));
    }

    @Test
    public void superAdminAddsRoomAndPromotionThroughSheet() throws Exception {
        seed("groupList", "a", "Nifty", 1);
        seed("groupList", "b", "Midcap", 5);
        signUp("Rooms Boss", "superAdmin");
        Activity rooms = open(ChatRoomsActivity.class, new Intent());
        add(rooms, R.id.addChatRoom, "Smallcap", "3");
        // readMap's result is copied before removeAll so the seeded keys can be dropped without
        // altering the map it returned.
        Map<String, Object> added = new HashMap<>(readMap("groupList"));
        added.keySet().removeAll(Arrays.asList("a", "b"));
        assertEquals(1, added.size());
        Map<String, Object> room = new HashMap<>();
        room.put("name", "Smallcap");
        room.put("description", "Smallcap desc");
        room.put("code", "smallcap");
        // The order typed as text "3" must be stored as the number 3, not as a string.
        room.put("order", 3L);
        assertEquals(room, added.values().iterator().next());
        // The new room with order 3 lands between orders 1 and 5.
        assertEquals(Arrays.asList("Nifty", "Smallcap", "Midcap"), names(rooms, R.id.groupListRecyclerView));

        Activity promos = open(PromotionsActivity.class, new Intent());
        add(promos, R.id.addPromotion, "Mentorship", "4");
        // promotionList held nothing before, so its only value is the new promotion.
        Map<String, Object> promo = (Map<String, Object>) readMap("promotionList").values().iterator().next();
        assertEquals("Mentorship", promo.get("name"));
        assertEquals("mentorship", promo.get("code"));
        assertEquals(4L, promo.get("order"));
        assertEquals(Arrays.asList("Mentorship"), names(promos, R.id.promotionRecyclerView));
    }

    @Test
    public void nonNumberOrderFallsBackTo999ForRoomsAnd99ForPromotions() throws Exception {
        signUp("Rooms Fallback", "superAdmin");
        Activity rooms = open(ChatRoomsActivity.class, new Intent());
        add(rooms, R.id.addChatRoom, "Alpha", "abc");
        add(rooms, R.id.addChatRoom, "Beta", "2.5");
        add(rooms, R.id.addChatRoom, "Gamma", "1000");
        assertEquals(Map.of("Alpha", 999L, "Beta", 999L, "Gamma", 1000L), orders("groupList"));
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(rooms, R.id.groupListRecyclerView));

        Activity promos = open(PromotionsActivity.class, new Intent());
        add(promos, R.id.addPromotion, "Offer", "x1");
        add(promos, R.id.addPromotion, "Deal", "100");
        assertEquals(Map.of("Offer", 99L, "Deal", 100L), orders("promotionList"));
        assertEquals(Arrays.asList("Offer", "Deal"), names(promos, R.id.promotionRecyclerView));
    }

    @Test
    public void onlySuperAdminInAnyCaseSeesAddButtons() throws Exception {
        // Only superAdmin in any case shows both add buttons; admin in any case does not.
        String[][] cases = {{"SUPERadmin", "v"}, {"superAdmin", "v"}, {"admin", "g"}, {"user", "g"}, {"Admin", "g"}};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            signUp("Rooms Role" + i, c[0]);
            int expected = c[1].equals("v") ? View.VISIBLE : View.GONE;
            Activity rooms = open(ChatRoomsActivity.class, new Intent());
            assertEquals(c[0], expected, rooms.findViewById(R.id.addChatRoom).getVisibility());
            Activity promos = open(PromotionsActivity.class, new Intent());
            assertEquals(c[0], expected, promos.findViewById(R.id.addPromotion).getVisibility());
        }
    }

    /**
     * The query matches room names containing it in any case; a matching room seeded while the
     * query is active must join the filtered list without retyping it.
     */
    @Test
    public void searchMatchesRoomNamesAndKeepsUpWithNewRooms() throws Exception {
        seed("groupList", "a", "Nifty", 1);
        seed("groupList", "b", "Banknifty", 2);
        seed("groupList", "c", "Options", 3);
        signUp("Rooms Searcher", "user");
        Activity rooms = open(ChatRoomsActivity.class, new Intent());
        ((SearchView) rooms.findViewById(R.id.chatRoomSearchView)).setQuery("NIFTY", false);
        idle();
        assertEquals(Arrays.asList("Nifty", "Banknifty"), names(rooms, R.id.groupListRecyclerView));
        seed("groupList", "d", "Finnifty", 4);
        assertEquals(Arrays.asList("Nifty", "Banknifty", "Finnifty"), names(rooms, R.id.groupListRecyclerView));
    }

    @Test
    public void closedPromotionsScreenNoLongerFollowsPromotionsOrRole() throws Exception {
        String uid = signUp("Promos Closer", "user");
        ActivityController<PromotionsActivity> c = Robolectric.buildActivity(PromotionsActivity.class, new Intent()).setup();
        idle();
        RecyclerView list = c.get().findViewById(R.id.promotionRecyclerView);
        View add = c.get().findViewById(R.id.addPromotion);
        // Teardown happens before the promotion and the superAdmin role are written, so neither
        // may reach the captured list or add button.
        c.pause().stop().destroy();
        seed("promotionList", "late", "Late offer", 1);
        database.getReference("users/" + uid + "/role").setValue("superAdmin");
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, add.getVisibility());
    }
}
