/*
 * Shows the group chat of one room and sends new messages to it. onCreate keeps two realtime
 * listeners open: one holds the signed-in user's profile in user, the other refills messageList
 * from groupChats/groupCode in timestamp order and scrolls to the newest row. Send builds a
 * MessageModel from the typed text and that cached profile, and pushes it under the same room
 * node, so the message listener then shows it. Remote Config decides in the background whether the
 * banner ad loads or is hidden, and onDestroy detaches both listeners through their paths.
 */
package com.elsatix.stockers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.adapters.RoomAdapter;
import com.elsatix.stockers.databinding.ActivityRoomBinding;
import com.elsatix.stockers.models.MessageModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.Date;

/**
 * Group chat of the room whose code arrives in the "groupCode" extra; messages live under
 * groupChats/groupCode and are shown oldest first, scrolled to the newest.
 */
public class RoomActivity extends AppCompatActivity {

    /** Refilled in place on every change, so the adapter keeps reading the same list. */
    private final ArrayList<MessageModel> messageList = new ArrayList<>();
    /**
     * Read from the database and ad callbacks as well as onCreate, so it is set before any
     * listener is attached.
     */
    private ActivityRoomBinding binding;
    private FirebaseDatabase database;
    private RoomAdapter adapter;
    private String currentUserId;
    private String groupCode;
    /**
     * Stays null until the first profile snapshot arrives, and is replaced on each later change;
     * send copies it into every message.
     */
    private Users user;
    /**
     * Kept so onDestroy can pass the same listener objects to removeEventListener.
     */
    private ValueEventListener userListener, messagesListener;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * False by default, so a failed config fetch hides the ad.
     */
    private boolean showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_SECURE keeps the chat out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Only starts the config fetch; the ad decision arrives later on the task callback.
        setupRemoteConfig();

        database = FirebaseDatabase.getInstance();
        // Needs a signed-in user, like the other screens.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Used as the child key for reading, sending and detaching, so all three address the same
        // room node.
        groupCode = getIntent().getStringExtra(StockersConstants.GROUP_CODE);
        binding.toolbarTitle.setText(getIntent().getStringExtra(StockersConstants.TOOL_BAR_TITLE));

        // The sender's profile goes into every message, so it is kept current while the room is
        // open.
        userListener = database.getReference().child(StockersConstants.USERS_COLLECTION).child(currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    user = snapshot.getValue(Users.class);
                    if (user != null) {
                        // The uid is the node's key, not one of its values, so it is set on the
                        // object by hand.
                        user.setUserId(currentUserId);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        adapter = new RoomAdapter(messageList, this);
        binding.chatRoomRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.chatRoomRecyclerView.setLayoutManager(layoutManager);

        // Ordering by the timestamp child makes getChildren return the messages oldest first.
        messagesListener = database.getReference().child(StockersConstants.GROUP_CHATS).child(groupCode)
                .orderByChild(StockersConstants.TIMESTAMP).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first means each snapshot fully replaces the list, with no duplicates
                // from earlier updates.
                messageList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    messageList.add(dataSnapshot.getValue(MessageModel.class));
                }
                adapter.notifyDataSetChanged();
                // The guard avoids scrolling to position -1 in an empty room; with 5 messages the
                // target is position 4.
                if (!messageList.isEmpty()) {
                    layoutManager.scrollToPosition(messageList.size() - 1);
                    // If the list sits inside the layout's ScrollView, that one is moved to its
                    // bottom as well once the new rows are laid out (scrollTo clamps the value).
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.scrollView.getChildCount() > 0) {
                                binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).getBottom());
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        binding.sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns a whitespace-only entry into an empty one, which the next check
                // drops.
                String message = binding.etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                MessageModel model = new MessageModel();
                model.setuId(currentUserId);
                model.setMessage(message);
                // Device time in epoch milliseconds, the value the message query sorts on.
                model.setTimestamp(new Date().getTime());
                model.setUser(user);
                model.setUserName(user.getUserName());
                // push() creates a new unique child key, so messages never overwrite each other.
                database.getReference().child(StockersConstants.GROUP_CHATS).child(groupCode).push().setValue(model);
                // The field is cleared as soon as the write is issued, without waiting for it to
                // complete.
                binding.etMessage.setText("");
            }
        });

        binding.backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.getReference().child(StockersConstants.USERS_COLLECTION).child(currentUserId).removeEventListener(userListener);
        database.getReference().child(StockersConstants.GROUP_CHATS).child(groupCode).removeEventListener(messagesListener);
    }

    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before the fetch so that getBoolean has a value to fall back on.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // After a successful fetchAndActivate, this returns the activated value, or
                    // the default when the key was not fetched.
                    showAds = firebaseRemoteConfig.getBoolean("should_show_ads");
                }
                if (showAds) {
                    showAdsMethod();
                } else {
                    // GONE also removes the ad's space from the layout.
                    binding.adView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showAdsMethod() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Made visible before loading, since the failure branch of the config callback may have
        // hidden it.
        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load starts another one straight away, as on the other screens.
                binding.adView.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
}
