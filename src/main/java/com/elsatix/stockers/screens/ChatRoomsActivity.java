/*
 * Shows a searchable list of chat rooms read live from the groupList node of Firebase Realtime
 * Database. Users whose stored role is superAdmin can add rooms through a bottom sheet, and a
 * banner ad appears when remote config allows it. onCreate registers two database listeners: one
 * on the signed-in user's node sets whether the add button is visible, and the other refills
 * chatRoomList in order-field order. Every list refresh and every query change go through the same
 * search listener, which builds a filtered list and sets a new ChatRoomsAdapter on the
 * RecyclerView. onDestroy removes both database listeners.
 */
package com.elsatix.stockers.screens;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.R;
import com.elsatix.stockers.adapters.ChatRoomsAdapter;
import com.elsatix.stockers.databinding.ActivityChatRoomsBinding;
import com.elsatix.stockers.models.ChatRoomModel;
import com.elsatix.stockers.models.Users;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatRoomsActivity extends AppCompatActivity {

    private ActivityChatRoomsBinding binding;
    private ChatRoomsAdapter adapter;
    /**
     * Full room list as last read from the database, in order-field order. It is cleared and
     * refilled on each data change, while the adapter on screen may hold a filtered copy built by
     * searchListener.
     */
    private final ArrayList<ChatRoomModel> chatRoomList = new ArrayList<>();

    private FirebaseAuth auth;
    private FirebaseDatabase database;

    private String currentUserId;
    private Users user;

    private TextView toolbarChatRoomTitle;
    private SearchView searchSV;
    /**
     * Kept as a field so the rooms callback can rerun the current query against fresh data, not
     * only when the user types.
     */
    private SearchView.OnQueryTextListener searchListener;
    /**
     * Held so onDestroy can detach both listeners from the database.
     */
    private ValueEventListener userListener, roomsListener;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Starts false and only a successful remote-config fetch can change it, so a failed fetch
     * leaves the ad hidden.
     */
    private boolean showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatRoomsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setupRemoteConfig();

        database = FirebaseDatabase.getInstance();

        auth = FirebaseAuth.getInstance();

        // Precondition: a user must be signed in, since getUid is called directly on the current
        // user.
        currentUserId = auth.getCurrentUser().getUid();

        // Fires with the current value and again on each change to this user's node. A role of
        // superAdmin in any letter case, for example SUPERADMIN, shows the add button. Any other
        // role, or a null role, hides it. A missing node leaves the visibility as it was.
        userListener = database.getReference().child("users").child(currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    user = snapshot.getValue(Users.class);
                    if (user != null && user.getRole() != null) {
                        String role = user.getRole();
                        if (role.equalsIgnoreCase("superAdmin")) {
                            binding.addChatRoom.setVisibility(View.VISIBLE);
                        }
                        else {
                            binding.addChatRoom.setVisibility(View.GONE);
                        }
                    }
                    else {
                        binding.addChatRoom.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // Initial adapter over the full list; the search listener replaces it whenever the data or
        // the query changes.
        adapter = new ChatRoomsAdapter(chatRoomList, ChatRoomsActivity.this);

        binding.groupListRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatRoomsActivity.this);

        binding.groupListRecyclerView.setLayoutManager(layoutManager);

        // Children arrive sorted by their order field, so chatRoomList keeps that order and
        // filtering preserves it. This callback uses searchListener and searchSV, which are only
        // assigned in setSearchView further down, so it relies on running after onCreate has
        // finished.
        roomsListener = database.getReference().child("groupList").orderByChild("order").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                chatRoomList.clear();
                for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                    ChatRoomModel model = dataSnapshot.getValue(ChatRoomModel.class);
                    chatRoomList.add(model);
                }
                // The search runs again over the new list, so the shown adapter gets the new data.
                searchListener.onQueryTextChange(searchSV.getQuery().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        binding.addChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ChatRoomsActivity.this);
                bottomSheetDialog.setContentView(R.layout.add_chat_room_bottom_sheet);
                // Touches outside the sheet do not close it, so only Cancel or the add path
                // dismisses it.
                bottomSheetDialog.setCanceledOnTouchOutside(false);

                bottomSheetDialog.findViewById(R.id.btnCancelAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.findViewById(R.id.btnAddRoom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatRoomModel chatRoomModel = new ChatRoomModel();

                        // Each empty field shows its own error and clears this flag. All four
                        // fields are checked before the decision, so every empty field is marked
                        // at once.
                        boolean result = true;

                        EditText groupNameET = bottomSheetDialog.findViewById(R.id.groupName);
                        if (TextUtils.isEmpty(groupNameET.getText().toString())) {
                            groupNameET.setError("Can't be empty");
                            result = false;
                        }
                        else {
                            chatRoomModel.setName(groupNameET.getText().toString());
                        }

                        EditText groupDescET = bottomSheetDialog.findViewById(R.id.groupDescription);
                        if (TextUtils.isEmpty(groupDescET.getText().toString())) {
                            groupDescET.setError("Can't be empty");
                            result = false;
                        }
                        else {
                            chatRoomModel.setDescription(groupDescET.getText().toString());
                        }

                        EditText groupCodeET = bottomSheetDialog.findViewById(R.id.groupCode);
                        if (TextUtils.isEmpty(groupCodeET.getText().toString())) {
                            groupCodeET.setError("Can't be empty");
                            result = false;
                        }
                        else {
                            chatRoomModel.setCode(groupCodeET.getText().toString());
                        }

                        EditText groupOrderET = bottomSheetDialog.findViewById(R.id.groupOrder);
                        if (TextUtils.isEmpty(groupOrderET.getText().toString())) {
                            groupOrderET.setError("Can't be empty");
                            result = false;
                        }
                        else {
                            // Fallback when the text is not an integer: "12" gives order 12, while
                            // "abc" keeps 999.
                            int order = 999;
                            try {
                                order = Integer.parseInt(groupOrderET.getText().toString());
                            } catch (NumberFormatException exception) {
                                // not a number: keep the default order
                            }
                            chatRoomModel.setOrder(order);
                        }

                        if (result) {
                            bottomSheetDialog.dismiss();
                            // Jackson turns the model's bean properties into a plain map for
                            // setValue. push creates a new child with a generated key under
                            // groupList, and the rooms listener then refreshes the list from it.
                            Map<String, Object> roomMap = new ObjectMapper().convertValue(chatRoomModel,  new TypeReference<Map<String, Object>>() {});

                            database.getReference().child("groupList").push().setValue(roomMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    Toast.makeText(ChatRoomsActivity.this, "New Chat Room Added", Toast.LENGTH_LONG).show();
                                    bottomSheetDialog.dismiss();
                                }
                            });
                        }

                    }
                });

                bottomSheetDialog.show();

            }
        });

        setSearchView();

        binding.backArrowChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Registers the bundled defaults, then fetches and activates remote values; the ad decision is
     * made in the fetch callback.
     */
    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {
        // On success, showAds takes the should_show_ads value. On failure it keeps its previous
        // value, which is false for a new activity, so the ad view is hidden.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    showAds = firebaseRemoteConfig.getBoolean("should_show_ads");
                }

                if (showAds) {
                    showAdsMethod();
                }
                else {
                    binding.adView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showAdsMethod() {
        AdRequest request = new AdRequest.Builder().build();
        binding.adView.setVisibility(View.VISIBLE);
        // The ad starts loading before the listener is attached, and the listener's retry reuses
        // this same request object.
        binding.adView.loadAd(request);

        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // A failed load immediately requests the ad again with the same request.
                binding.adView.loadAd(request);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    private void setSearchView() {

        toolbarChatRoomTitle = findViewById(R.id.toolbarChatRoomTitle);
        searchSV = findViewById(R.id.chatRoomSearchView);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The title shows only when the search field has lost focus and holds no text. For
                // example, leaving the field with "ab" typed keeps the title hidden.
                if (!view.hasFocus() && searchSV.getQuery().length() <= 0) {
                    toolbarChatRoomTitle.setVisibility(View.VISIBLE);
                }
                else {
                    toolbarChatRoomTitle.setVisibility(View.GONE);
                }
            }
        });

        searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so SearchView does not start its own
                // search; filtering happens as the text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Builds a new list on each call. An empty query copies all rooms. Otherwise a
                // room matches if its lowercased name, or failing that its description, contains
                // the lowercased query, so "fin" matches the name "FinTech Talk". The else-if adds
                // each room at most once, and an empty chatRoomList yields an empty adapter.
                List<ChatRoomModel> searchList = new ArrayList<ChatRoomModel>();
                if (!CollectionUtils.isEmpty(chatRoomList)) {
                    if (newText.length() == 0) {
                        searchList.addAll(chatRoomList);
                    }
                    else {
                        String query = newText.toLowerCase();
                        for (ChatRoomModel model: chatRoomList) {
                            if (!model.getName().isEmpty() &&
                                    model.getName().toLowerCase().contains(query))
                                searchList.add(model);
                            else if (!model.getDescription().isEmpty() &&
                                    model.getDescription().toLowerCase().contains(query))
                                searchList.add(model);
                        }
                    }
                }
                // A fresh adapter is set on each call rather than the existing one being updated,
                // so the adapter field always refers to the one on screen.
                adapter = new ChatRoomsAdapter(searchList, ChatRoomsActivity.this);
                binding.groupListRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        searchSV.setOnQueryTextListener(searchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the same listener objects registered in onCreate, using the currentUserId read
        // there.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("groupList").removeEventListener(roomsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
