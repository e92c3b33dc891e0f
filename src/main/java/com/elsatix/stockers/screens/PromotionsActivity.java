/*
 * Lists promotions read from promotionList in the Firebase Realtime Database, sorted by their
 * order value, and lets superAdmin users add one from a bottom sheet. A live listener on the
 * signed-in user's record shows or hides the add button. Another on promotionList rebuilds the
 * shared list and refreshes the adapter on every change. A new entry is validated, turned into a
 * map and pushed under a generated key, and the list listener then picks it up. Ads show only when
 * remote config turns them on, and onDestroy detaches both database listeners.
 */
package com.elsatix.stockers.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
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
import com.elsatix.stockers.databinding.ActivityPromotionsBinding;
import com.elsatix.stockers.models.ChatRoomModel;
import com.elsatix.stockers.models.Users;

import java.util.ArrayList;
import java.util.Map;

public class PromotionsActivity extends AppCompatActivity {
    private ActivityPromotionsBinding binding;
    private FirebaseDatabase database;
    /**
     * Holds every promotion from the last database event in ascending order value; the adapter
     * reads this same list, so it is refilled in place before the adapter is notified.
     */
    private final ArrayList<ChatRoomModel> list = new ArrayList<>();
    private ChatRoomsAdapter adapter;
    private FirebaseAuth auth;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Stays false, its default, unless a remote config fetch succeeds and returns true for
     * should_show_ads.
     */
    private boolean showAds;
    /**
     * Null until the first user event arrives.
     */
    private Users user;
    private String currentUserId;
    private ValueEventListener userListener, promotionsListener;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPromotionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Block AppSnapshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        setupRemoteConfig();

        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();
        // Requires a signed-in user before this screen opens, since getCurrentUser returns null
        // when nobody is signed in.
        currentUserId = auth.getCurrentUser().getUid();

        // Follows the user record live; if the record does not exist, the add button keeps its
        // layout visibility.
        userListener = database.getReference().child("users").child(currentUserId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            user = snapshot.getValue(Users.class);
                            if (user != null && user.getRole() != null) {
                                // Only superAdmin, in any letter case, may add promotions; unlike
                                // the options screen, admin users get no button here.
                                if (user.getRole().equalsIgnoreCase("superAdmin")) {
                                    binding.addPromotion.setVisibility(View.VISIBLE);
                                } else {
                                    binding.addPromotion.setVisibility(View.GONE);
                                }
                            } else {
                                binding.addPromotion.setVisibility(View.GONE);

                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });


        adapter = new ChatRoomsAdapter(list,this);
        binding.promotionRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.promotionRecyclerView.setLayoutManager(linearLayoutManager);

        // orderByChild on order sorts entries by that integer, lowest first; every change delivers
        // the full set again, so the list is rebuilt from scratch.
        promotionsListener = database.getReference().child("promotionList").orderByChild("order").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list.clear();
                for(DataSnapshot dataSnapshot : snapshot.getChildren()){
                    ChatRoomModel featuredModel = dataSnapshot.getValue(ChatRoomModel.class);
                    list.add(featuredModel);

                }
                // A full refresh is needed because every item may have changed position.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        binding.addPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PromotionsActivity.this);
                bottomSheetDialog.setContentView(R.layout.add_promotion_bottom_sheet);

                // A tap outside leaves the sheet open, so typed values survive until cancel or a
                // post.
                bottomSheetDialog.setCanceledOnTouchOutside(false);


                //cancel button
                bottomSheetDialog.findViewById(R.id.btnCancelAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.findViewById(R.id.btnAddRoom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All four fields are checked even after one fails, so each empty one
                        // shows its own error.
                        boolean isAllFieldsChecked = true;

                        ChatRoomModel model = new ChatRoomModel();

                        final EditText groupNameET = bottomSheetDialog.findViewById(R.id.groupName);
                        if (TextUtils.isEmpty(groupNameET.getText().toString())) {
                            groupNameET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            model.setName(groupNameET.getText().toString());
                        }

                        final EditText groupDescriptionET = bottomSheetDialog.findViewById(R.id.groupDescription);
                        if (TextUtils.isEmpty(groupDescriptionET.getText().toString())) {
                            groupDescriptionET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            model.setDescription(groupDescriptionET.getText().toString());
                        }

                        final EditText groupCodeET = bottomSheetDialog.findViewById(R.id.groupCode);
                        if (TextUtils.isEmpty(groupCodeET.getText().toString())) {
                            groupCodeET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            model.setCode(groupCodeET.getText().toString());
                        }

                        final EditText groupOrderET = bottomSheetDialog.findViewById(R.id.groupOrder);
                        if (TextUtils.isEmpty(groupOrderET.getText().toString())) {
                            groupOrderET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            // Text that is not a whole number falls back to 99: 3 stays 3, while
                            // 2.5 or abc becomes 99 and sorts after lower values.
                            int order = 99;
                            try {
                                 order = Integer.parseInt(groupOrderET.getText().toString());
                            } catch (NumberFormatException ex){

                            }
                            model.setOrder(order);
                        }

                        // Nothing is written unless every field passed; otherwise the sheet stays
                        // open showing the errors.
                        if(isAllFieldsChecked){
                            bottomSheetDialog.dismiss();

                            //uploading data to the database
                            final Map<String, Object> promotionMap = new ObjectMapper().
                                    convertValue(model, new
                                            TypeReference<Map<String, Object>>() {});

                            // push creates a child under a new unique key, and setValue writes the
                            // Jackson-built map there; the list listener then shows the entry
                            // placed by its order value.
                            database.getReference().child("promotionList").push().setValue(promotionMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    Toast.makeText(PromotionsActivity.this, "New Promotion Added",Toast.LENGTH_LONG).show();
                                    bottomSheetDialog.dismiss();
                                }
                            });

                        }

                    }
                });

                bottomSheetDialog.show();

            }
        });

        binding.backArrowPromotions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are detached so no later database event touches this finished activity.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("promotionList").removeEventListener(promotionsListener);
    }

    /**
     * Local defaults are registered, then the fetch starts without waiting for that call to
     * finish.
     */
    private void setupRemoteConfig() {
        //  SHOW ADVERTISEMENT
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // set default params
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        getConfigsAndShowAds();
    }
    //    Remote config -> retrieve ads if activated
    private void getConfigsAndShowAds(){
        //        fetch remote config
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // If the fetch fails, showAds keeps its earlier value, false on first run,
                        // so the ad view is hidden.
                        if(task.isSuccessful()){
                            showAds = firebaseRemoteConfig.getBoolean("should_show_ads");
                        }


                        if(showAds) {
                            showAdsMethod();

                        } else {
                            binding.adView.setVisibility(View.GONE);

                        }
                    }
                });
    }

    /**
     * A failed load retries at once with the same request and keeps retrying until one succeeds;
     * the other callbacks only pass through to the base class.
     */
    private void showAdsMethod(){
        final AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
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
