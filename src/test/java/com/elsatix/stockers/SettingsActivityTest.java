/*
 * Checks the profile screen, which loads the signed-in user's users/<uid> node into its fields and
 * on save writes the trimmed name along with the description and link fields. The first test
 * merges two values into the node, edits every field, saves and reads the node back. The second
 * shows that a blank name sets an error and leaves the node unchanged.
 */
package com.elsatix.stockers;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestSupport {


    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void profileLoadsAndSaveWritesIt() throws Exception {
        String uid = signUp("Settings Sunil", "admin");
        Map<String, Object> links = new HashMap<>();
        links.put("description", "Swing trader");
        links.put("telegramInviteLink", "t.me/sunil");
        // updateChildren merges, so the user node written at sign-up keeps its other keys.
        database.getReference("users/" + uid).updateChildren(links);
        idle();
        Activity a = open(SettingsActivity.class, new Intent());

        assertEquals("Settings Sunil", field(a, R.id.settingsUserName).getText().toString());
        assertEquals("Swing trader", field(a, R.id.settingsDescription).getText().toString());
        assertEquals("t.me/sunil", field(a, R.id.settingsTelegramInviteLink).getText().toString());
        // A link that was never stored loads as an empty field.
        assertEquals("", field(a, R.id.settingsYouTubeLink).getText().toString());

        // The surrounding spaces are expected to be trimmed on save, giving "Sunil K".
        field(a, R.id.settingsUserName).setText("  Sunil K  ");
        field(a, R.id.settingsDescription).setText("Options");
        field(a, R.id.settingsWhatsAppInviteLink).setText("wa.me/1");
        field(a, R.id.settingsSignalLink).setText("signal/1");
        field(a, R.id.settingsYouTubeLink).setText("yt/sunil");
        field(a, R.id.settingsTelegramInviteLink).setText("");
        a.findViewById(R.id.btnSaveSettings).performClick();
        idle();

        Map<String, Object> saved = readMap("users/" + uid);
        assertEquals("Sunil K", saved.get("userName"));
        assertEquals("Options", saved.get("description"));
        assertEquals("wa.me/1", saved.get("whatsAppInviteLink"));
        assertEquals("signal/1", saved.get("signalLink"));
        assertEquals("yt/sunil", saved.get("youTubeLink"));
        assertEquals("", saved.get("telegramInviteLink"));
        assertEquals("admin", saved.get("role")); // the rest of the user node is kept
        // The mail has no field on this screen, so the save must leave it in place.
        assertEquals("settings.sunil@example.com", saved.get("mail"));
    }

    @Test
    public void emptyUserNameIsRefusedAndNothingWritten() throws Exception {
        String uid = signUp("Settings Blank", "user");
        Activity a = open(SettingsActivity.class, new Intent());
        // The snapshot is taken after the screen opens, so only the effect of the save is
        // compared.
        Map<String, Object> before = readMap("users/" + uid);
        EditText name = field(a, R.id.settingsUserName);
        name.setText("   ");
        field(a, R.id.settingsDescription).setText("changed");
        a.findViewById(R.id.btnSaveSettings).performClick();
        idle();
        assertNotNull(name.getError());
        // The changed description is not written either: a blank name stops the whole save, not
        // just the name.
        assertEquals(before, readMap("users/" + uid));
    }
}
