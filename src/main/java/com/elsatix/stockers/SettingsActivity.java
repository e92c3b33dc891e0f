/*
 * Edits the signed-in user's own profile under users/uid. onCreate reads the node once into six
 * text fields; Save trims them, requires a name and merges them back into the node. Because the
 * write uses updateChildren with only these keys, other values stored on the node, such as the
 * role and mail written at sign-up, stay as they are. Both the read failure and the write outcome
 * are reported with a toast.
 */
package com.elsatix.stockers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's own profile: the name, description and links that the expert screens show.
 * The values are loaded once from users/uid and written back with Save.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Kept only to build the users/uid reference for the read and the save.
     */
    private FirebaseDatabase database;
    /**
     * The uid of the signed-in user; it selects the node that is both loaded and saved.
     */
    private String currentUserId;
    /**
     * These six fields are read by saveProfile, so the IDs found in onCreate must match the
     * layout.
     */
    private EditText userName;
    private EditText description;
    private EditText whatsAppInviteLink;
    private EditText telegramInviteLink;
    private EditText signalLink;
    private EditText youTubeLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();
        // Needs a signed-in user, like the other screens.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        userName = findViewById(R.id.settingsUserName);
        description = findViewById(R.id.settingsDescription);
        whatsAppInviteLink = findViewById(R.id.settingsWhatsAppInviteLink);
        telegramInviteLink = findViewById(R.id.settingsTelegramInviteLink);
        signalLink = findViewById(R.id.settingsSignalLink);
        youTubeLink = findViewById(R.id.settingsYouTubeLink);

        // Read once, so a change arriving from elsewhere does not overwrite what is being typed.
        database.getReference().child(StockersConstants.USERS_COLLECTION).child(currentUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node or an unmappable value leaves the fields blank, and Save then
                // creates those keys.
                if (snapshot.exists()) {
                    Users user = snapshot.getValue(Users.class);
                    if (user != null) {
                        userName.setText(user.getUserName());
                        description.setText(user.getDescription());
                        whatsAppInviteLink.setText(user.getWhatsAppInviteLink());
                        telegramInviteLink.setText(user.getTelegramInviteLink());
                        signalLink.setText(user.getSignalLink());
                        youTubeLink.setText(user.getYouTubeLink());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shown when the read is refused or cancelled; the fields stay empty but can still
                // be saved.
                Toast.makeText(SettingsActivity.this, "Details is not available", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.btnSaveSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });

        findViewById(R.id.backArrowSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Validates the name, then sends one merge write of all six values, each trimmed.
     */
    private void saveProfile() {
        String name = userName.getText().toString().trim();
        // For example, "   " trims to "" and shows the error, and no write is made.
        if (TextUtils.isEmpty(name)) {
            userName.setError("Can't be empty");
            return;
        }
        // Empty links are stored as empty strings, which the expert screens hide.
        Map<String, Object> profileMap = new HashMap<>();
        profileMap.put(StockersConstants.USER_NAME, name);
        profileMap.put(StockersConstants.DESCRIPTION, description.getText().toString().trim());
        profileMap.put(StockersConstants.WHATSAPP_INVITE_LINK, whatsAppInviteLink.getText().toString().trim());
        profileMap.put(StockersConstants.TELEGRAM_INVITE_LINK, telegramInviteLink.getText().toString().trim());
        profileMap.put(StockersConstants.SIGNAL_LINK, signalLink.getText().toString().trim());
        profileMap.put(StockersConstants.YOUTUBE_LINK, youTubeLink.getText().toString().trim());
        // updateChildren replaces only the listed keys, so mail, role and userId written at
        // sign-up are kept.
        database.getReference().child(StockersConstants.USERS_COLLECTION).child(currentUserId)
                .updateChildren(profileMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(SettingsActivity.this, "Profile updated", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure's own message is shown, for longer than the success toast.
                        Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
