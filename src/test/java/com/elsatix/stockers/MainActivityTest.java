/*
 * Drives MainActivity under Robolectric and checks it against the database, messaging, auth,
 * update and remote-config objects. Each test signs up a uniquely named user, seeds nodes with
 * put() where needed, runs idle() so the writes land, then opens the activity. It checks views
 * through text(), slides() and icon(), stored data through read(), subscriptions through topics()
 * and started screens through next(). CATEGORIES ties each call category's database node to its
 * slider, count view, notification icon and topic, so one loop covers all five categories. The
 * notification tests compare the myNotifications map, the subscribed topics and the icon drawables
 * after every click.
 */
package com.elsatix.stockers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elsatix.stockers.screens.ChartsActivity;
import com.elsatix.stockers.screens.ChatRoomsActivity;
import com.elsatix.stockers.screens.ExpertsActivity;
import com.elsatix.stockers.screens.HeroZeroActivity;
import com.elsatix.stockers.screens.IntraDayActivity;
import com.elsatix.stockers.screens.LongTermActivity;
import com.elsatix.stockers.screens.OptionsActivity;
import com.elsatix.stockers.screens.PromotionsActivity;
import com.elsatix.stockers.screens.ShortTermActivity;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    /** Categories: database node under calls, slider, count, notification icon and topic. */
    private static final Object[][] CATEGORIES = {
            {"intraday", R.id.intraDaySliderView, R.id.intraDayCount, R.id.intraDayNotificationSlider, "intraDay"},
            {"options", R.id.optionsSliderView, R.id.optionsCount, R.id.optionsNotificationSlider, "options"},
            {"heroZero", R.id.heroZeroSliderView, R.id.heroZeroCount, R.id.heroZeroNotificationSlider, "heroZero"},
            {"shortTerm", R.id.shortTermSliderView, R.id.shortTermCount, R.id.shortTermNotificationSlider, "shortTerm"},
            {"longTerm", R.id.longTermSliderView, R.id.longTermCount, R.id.longTermNotificationSlider, "longTerm"},
    };
    /**
     * Every name here is also a key of the flags() map, which
     * storedNotificationSettingsAreAppliedAtStart relies on when it looks each topic up in the
     * stored map. The other five names match column 4 of CATEGORIES.
     */
    private static final String[] TOPICS = {"all", "intraDay", "options", "heroZero", "shortTerm", "longTerm"};

    /**
     * Update availability is set through a static factory call, so it is switched off after every
     * test and only a test that turns it on sees an update.
     */
    @After
    public void noUpdate() {
        AppUpdateManagerFactory.setUpdateAvailable(false);
    }

    /** Signs up through AppTestSupport under a name made unique (accounts outlive a test). */
    private String user(String name, String role) throws Exception {
        // The suffix is the first six characters of a random UUID, so user("Zoya", "admin") signs
        // up something like "Zoya 3f2a9c". The result is used as the uid in database paths. The
        // space before the suffix is what the " \\w+" strip in the first test removes.
        return signUp(name + " " + UUID.randomUUID().toString().substring(0, 6), role);
    }

    private MainActivity openMain() {
        return open(MainActivity.class, new Intent());
    }

    private void put(String path, Map<String, Object> value) {
        // setValue replaces the whole node at path, so children missing from value are dropped.
        // Tests call idle() after these writes before opening the activity or asserting.
        database.getReference(path).setValue(value);
    }

    /**
     * Builds a map from alternating keys and values, e.g. map("a", 1, "b", 2) gives {a=1, b=2}.
     * Every key must be a String or the cast throws. An odd argument count throws
     * ArrayIndexOutOfBoundsException on kv[i + 1], and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text view textId of every slide, bound by the slider's own adapter, joined by ",". */
    private static String slides(Activity a, int sliderId, int textId) {
        // The slider's first child is taken as its ViewPager; the cast fails if anything else
        // comes first.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(sliderId)).getChildAt(0);
        PagerAdapter adapter = pager.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each page is created through the adapter into a new detached FrameLayout, so every
            // index is bound and read, not only the pages the pager has laid out. For three
            // intraday calls the result is "intraday-3,intraday-2,intraday-1".
            View page = (View) adapter.instantiateItem(new FrameLayout(a), i);
            out.append(i == 0 ? "" : ",").append(((TextView) page.findViewById(textId)).getText());
        }
        return out.toString();
    }

    private static int icon(Activity a, int id) {
        // Robolectric's drawable shadow records the resource id the drawable was loaded from, so
        // the result compares directly with R.drawable ids such as ic_notifications_on.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Set<String> topics() {
        // Reads the topic set from the messaging singleton the activity also gets through
        // getInstance(), so the screen's subscribe and unsubscribe calls show up here after
        // idle().
        return FirebaseMessaging.getInstance().getSubscribedTopics();
    }

    private static Map<String, Object> flags(boolean all, boolean intraDay, boolean options,
            boolean heroZero, boolean shortTerm, boolean longTerm) {
        // Parameter order follows TOPICS. The result is a mutable HashMap, so a test can switch
        // one key on with put(), as the toggle loop does.
        return map("all", all, "intraDay", intraDay, "options", options, "heroZero", heroZero,
                "shortTerm", shortTerm, "longTerm", longTerm);
    }

    private static Intent next(Activity a) {
        // Pops the next intent the activity started, or null if none is left, so each call sees
        // only launches not yet checked.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsCountsNewestCallsFirstExpertsRoomsPromotionsAndVersion() throws Exception {
        // Two admins and one user: the users count expects 3 and the experts count expects the 2
        // admins.
        user("Zoya", "admin");
        user("Arun", "admin");
        user("Uma", "user");
        for (Object[] c : CATEGORIES) {
            for (long date = 1; date <= 3; date++) {
                // The key suffix runs opposite to datePosted: date 1 is written under p3 and date
                // 3 under p1. Each call gets a stockName like "intraday-1" and a datePosted of
                // date * 1000.
                put("calls/" + c[0] + "/p" + (4 - date), map("stockName", c[0] + "-" + date,
                        "action", "BUY", "cmp", "100", "buyAt", "99", "target", "120", "stopLoss", "90",
                        "duration", "1 day", "state", "open", "callType", "Equity",
                        "postedById", "x", "postedByName", "Arun", "datePosted", date * 1000));
            }
        }
        // The order field runs against key order: g1 has order 2 and g2 has order 1. The expected
        // slider order "Scalp,Swing" therefore follows order, not the keys.
        put("groupList/g1", map("name", "Swing", "description", "d", "code", "c1", "order", 2));
        put("groupList/g2", map("name", "Scalp", "description", "d", "code", "c2", "order", 1));
        put("promotionList/p1", map("name", "Course", "description", "Learn options", "code", "", "order", 1));
        // Lets the seeded writes land before the activity reads the data.
        idle();

        MainActivity a = openMain();
        assertEquals("Users: 3", text(a, R.id.usersCount));
        assertEquals("1.13", text(a, R.id.appVersion));
        for (Object[] c : CATEGORIES) {
            assertEquals("3", text(a, (int) c[2]));
            // Newest first: datePosted 3000, 2000, 1000 gives names ending in -3, -2, -1.
            assertEquals(c[0] + "-3," + c[0] + "-2," + c[0] + "-1", slides(a, (int) c[1], R.id.stockName));
        }
        assertEquals("2", text(a, R.id.expertsCount));
        // Strips the random suffix from user(), e.g. "Arun 3f2a9c" becomes "Arun". Arun is
        // expected before Zoya even though Zoya signed up first.
        assertEquals("Arun,Zoya", slides(a, R.id.expertsSliderView, R.id.userName).replaceAll(" \\w+", ""));
        assertEquals("2", text(a, R.id.chatRoomCount));
        assertEquals("Scalp,Swing", slides(a, R.id.chatRoomSliderView, R.id.chatRoomName));
        assertEquals("1", text(a, R.id.promotionsCount));
        assertEquals("Learn options", slides(a, R.id.promotionsSliderView, R.id.promotionsDescription));

        // This call is written after the activity is open, with the later datePosted 9000 and only
        // a few fields. It checks that the count and the slider follow new data while the screen
        // is shown, with the new call as the first slide.
        put("calls/intraday/p0", map("stockName", "late", "action", "SELL", "state", "open", "datePosted", 9000L));
        idle();
        assertEquals("4", text(a, R.id.intraDayCount));
        assertEquals("late", slides(a, R.id.intraDaySliderView, R.id.stockName).split(",")[0]);
    }

    @Test
    public void allIconTurnsEveryCategoryOffAndEachCategoryTogglesAlone() throws Exception {
        String uid = user("Asha", "user");
        // Everything is on before the screen opens, so all six topics are expected to be
        // subscribed on opening.
        put("users/" + uid + "/myNotifications", flags(true, true, true, true, true, true));
        idle();
        MainActivity a = openMain();
        assertTrue(topics().containsAll(Arrays.asList(TOPICS)));

        // With all flags on, the master icon turns every flag off at once, unsubscribes every
        // topic and sets every icon to the off drawable.
        a.findViewById(R.id.allNotification).performClick();
        idle();
        assertEquals(flags(false, false, false, false, false, false), read("users/" + uid + "/myNotifications"));
        for (String t : TOPICS) {
            assertFalse(t, topics().contains(t));
        }
        assertEquals(R.drawable.ic_notifications_off, icon(a, R.id.allNotification));
        for (Object[] c : CATEGORIES) {
            assertEquals(R.drawable.ic_notifications_off, icon(a, (int) c[3]));
        }

        // Starting from all off, each category icon flips only its own flag and topic, and the
        // master flag and icon stay off. A second click restores all off before the next category
        // is tried.
        for (Object[] c : CATEGORIES) {
            a.findViewById((int) c[3]).performClick();
            idle();
            // flags() returns a fresh map, so switching one key on here does not touch the map
            // compared after the second click.
            Map<String, Object> only = flags(false, false, false, false, false, false);
            only.put((String) c[4], true);
            assertEquals(only, read("users/" + uid + "/myNotifications"));
            for (String t : TOPICS) {
                // The topic name is the failure message. Only the clicked category's topic may be
                // subscribed; after the options click, "options" is the only name from TOPICS in
                // the set.
                assertEquals(t, t.equals(c[4]), topics().contains(t));
            }
            assertEquals(R.drawable.ic_notifications_on, icon(a, (int) c[3]));
            assertEquals(R.drawable.ic_notifications_off, icon(a, R.id.allNotification));

            a.findViewById((int) c[3]).performClick();
            idle();
            assertEquals(flags(false, false, false, false, false, false), read("users/" + uid + "/myNotifications"));
            assertFalse(topics().contains(c[4]));
            assertEquals(R.drawable.ic_notifications_off, icon(a, (int) c[3]));
        }

        // With everything off, the master icon turns every flag and topic back on; the long-term
        // icon is checked as a sample of the category icons.
        a.findViewById(R.id.allNotification).performClick();
        idle();
        assertEquals(flags(true, true, true, true, true, true), read("users/" + uid + "/myNotifications"));
        assertTrue(topics().containsAll(Arrays.asList(TOPICS)));
        assertEquals(R.drawable.ic_notifications_on, icon(a, R.id.longTermNotificationSlider));
    }

    @Test
    public void storedNotificationSettingsAreAppliedAtStart() throws Exception {
        String uid = user("Asha", "user");
        // Stored flags: all off, intraDay on, options off, heroZero on, shortTerm off, longTerm
        // on.
        Map<String, Object> stored = flags(false, true, false, true, false, true);
        put("users/" + uid + "/myNotifications", stored);
        for (String t : TOPICS) { // the device starts subscribed the other way round
            if ((Boolean) stored.get(t)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(t);
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic(t);
            }
        }
        idle();
        MainActivity a = openMain();
        // The master icon follows the stored all=false, even though some categories are on.
        assertEquals(R.drawable.ic_notifications_off, icon(a, R.id.allNotification));
        for (Object[] c : CATEGORIES) {
            boolean on = (Boolean) stored.get(c[4]);
            // Each topic must now match its stored flag, overriding the inverted subscriptions set
            // up before opening.
            assertEquals(c[4] + "", on, topics().contains(c[4]));
            assertEquals(c[4] + "", on ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off,
                    icon(a, (int) c[3]));
        }
        assertFalse(topics().contains("all"));
        // charts is not in TOPICS, not in the stored map and not touched above, yet it is expected
        // to be subscribed once the screen opens.
        assertTrue(topics().contains("charts"));

        // the loaded settings drive the next toggle: intraDay was on, so a click turns it off
        a.findViewById(R.id.intraDayNotificationSlider).performClick();
        idle();
        // The other five keys come back with their stored values, so the toggle rewrote exactly
        // one key.
        assertEquals(flags(false, false, false, true, false, true), read("users/" + uid + "/myNotifications"));
    }

    @Test
    public void viewAllsCardsShareJoinAndSettingsOpenTheirScreens() throws Exception {
        user("Asha", "user");
        MainActivity a = openMain();
        // Each row pairs a clickable view id with the activity class its click must start.
        Object[][] targets = {
                {R.id.tvExpertsViewAll, ExpertsActivity.class}, {R.id.tvIntraDayViewAll, IntraDayActivity.class},
                {R.id.tvOptionsViewAll, OptionsActivity.class}, {R.id.tvHeroZeroViewAll, HeroZeroActivity.class},
                {R.id.tvShortTermViewAll, ShortTermActivity.class}, {R.id.tvLongTermViewAll, LongTermActivity.class},
                {R.id.tvChatRoomViewAll, ChatRoomsActivity.class}, {R.id.tvPromotionsViewAll, PromotionsActivity.class},
                {R.id.chartCard, ChartsActivity.class}, {R.id.toolbar_settings, SettingsActivity.class},
        };
        for (Object[] t : targets) {
            a.findViewById((int) t[0]).performClick();
            // next() consumes the intent, so each iteration checks only the launch from its own
            // click. The clicks are asserted right away, with no idle() between them.
            assertEquals(((Class<?>) t[1]).getName(), next(a).getComponent().getClassName());
        }
        for (int id : new int[]{R.id.learnCard, R.id.qAndACard, R.id.videoCard}) {
            // Cleared so that the latest toast can only come from this click.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertEquals("Coming Soon..", ShadowToast.getTextOfLatestToast());
            // These cards start nothing, so no started intent is waiting.
            assertNull(next(a));
        }

        a.findViewById(R.id.btnShare).performClick();
        // Share goes through a chooser that wraps an ACTION_SEND text/plain intent whose text
        // contains the share_uri string.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(a.getString(R.string.share_uri)));

        a.findViewById(R.id.btnJoin).performClick();
        Intent join = next(a);
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals(a.getString(R.string.telegram_uri), join.getDataString());
        // Opening the join link leaves the main screen running, unlike logout.
        assertFalse(a.isFinishing());
    }

    @Test
    public void tokenIsStoredAtStartAndLogoutRemovesItAndSignsOut() throws Exception {
        String uid = user("Asha", "user");
        MainActivity a = openMain();
        // getResult() reads the token task directly, so the task must already be complete by this
        // point.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token is stored twice: as a {token: ...} map under tokens/all/<uid> and as a plain
        // value on the user node, where the role from sign-up is kept.
        assertEquals(map("token", token), read("tokens/all/" + uid));
        assertEquals(token, read("users/" + uid + "/token"));
        assertEquals("user", read("users/" + uid + "/role"));

        a.findViewById(R.id.toolbar_logout).performClick();
        idle();
        // Logout deletes the tokens/all entry; the token on the user node is not checked here.
        assertNull(read("tokens/all/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SignInActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Instrumenting the app's package makes its System.currentTimeMillis() read Robolectric's
     * clock (uptime, a few ms at start; on a device it is epoch time, so first advance it).
     */
    @Test
    @Config(instrumentedPackages = "com.elsatix.stockers")
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        user("Asha", "user");
        MainActivity a = openMain();
        // After this 10 s advance, the first press only shows the toast and starts a two-second
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        a.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // 2500 ms is past the 2000 ms window, so this press counts as a new first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Cleared so that the toast checked next must come from this second press.
        ShadowToast.reset();
        a.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse("a press after more than 2 s only restarts the window", a.isFinishing());

        // 1500 ms after the previous press falls inside the window, so this third press finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void immediateUpdateStartsFlowAndItsResultSignsOut() throws Exception {
        String uid = user("Asha", "user");
        // This is set before opening, because the flow is expected to start as soon as the
        // activity opens.
        AppUpdateManagerFactory.setUpdateAvailable(true);
        MainActivity a = openMain();
        // The token entry is still written at start even though an update is pending, and the
        // first key under tokens/all must be this user's uid.
        assertEquals(uid, ((Map<?, ?>) read("tokens/all")).keySet().iterator().next());
        org.robolectric.shadows.ShadowActivity.IntentForResult flow = shadowOf(a).getNextStartedActivityForResult();
        // The update flow is started for a result with request code 11.
        assertEquals(11, flow.requestCode);

        // Returning RESULT_CANCELED to that request leads to a "Start Download" toast. It then
        // goes through the same token removal, sign-out and switch to SignInActivity as logout.
        shadowOf(a).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Start Download", ShadowToast.getTextOfLatestToast());
        assertNull(read("tokens/all/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SignInActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void adsShowOnlyWhenRemoteConfigSaysSo() throws Exception {
        user("Asha", "user");
        // Without a server value the ad view is hidden.
        assertEquals(View.GONE, openMain().findViewById(R.id.adView).getVisibility());
        // A second activity is opened after the server value is set, and only that one is expected
        // to show the ad view.
        FirebaseRemoteConfig.serverValues.put("should_show_ads", "true");
        assertEquals(View.VISIBLE, openMain().findViewById(R.id.adView).getVisibility());
    }
}
