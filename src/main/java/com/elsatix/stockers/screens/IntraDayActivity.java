/*
 * Shows the live feed of intraday stock calls, lets admins post new ones and filters the feed from
 * a toolbar search. In onCreate, one Realtime Database listener watches the signed-in user's
 * record to decide whether the post button shows. A second listener reloads calls/intraday ordered
 * by datePosted and replays the current search query. That replay rebuilds the RecyclerView
 * adapter over a filtered copy. A posted call is written as a map of its bean properties, followed
 * by a topic notification. Remote Config separately decides whether the banner ad is loaded.
 */
package com.elsatix.stockers.screens;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.R;
import com.elsatix.stockers.adapters.StockPostAdapter;
import com.elsatix.stockers.databinding.ActivityIntraDayBinding;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class IntraDayActivity extends AppCompatActivity {

    /**
     * Full, unfiltered feed, cleared and refilled on every snapshot; the list shown on screen is a
     * filtered copy built from it.
     */
    private final ArrayList<StockPostModel> intraDayList = new ArrayList<>();
    private FirebaseDatabase database;
    /**
     * Replaced with a new adapter on each search pass, so after the first query this is no longer
     * the adapter created in onCreate.
     */
    private StockPostAdapter adapter;
    private FirebaseAuth auth;
    private ActivityIntraDayBinding binding;
    private String currentUserId;
    /**
     * Latest snapshot of the signed-in user; null until the user listener first delivers data.
     */
    private Users user;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private boolean showAds;
    private SearchView searchSV;
    /**
     * Kept as a field so the feed listener can call onQueryTextChange directly and reapply the
     * active filter to fresh data.
     */
    private SearchView.OnQueryTextListener searchListener;
    private ValueEventListener userListener, callsListener;
    private TextView toolbarIntraDayTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntraDayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setupRemoteConfig();
        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();
        // Requires a signed-in user; getCurrentUser() is dereferenced with no null check.
        currentUserId = auth.getCurrentUser().getUid();
        userListener = database.getReference().child("users").child(currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    user = snapshot.getValue(Users.class);
                    // The post button shows only for roles "admin" or "superAdmin", matched
                    // case-insensitively; a missing user or role hides it.
                    if (user != null && user.getRole()!=null){
                        if (user.getRole().equalsIgnoreCase("admin")
                                || user.getRole().equalsIgnoreCase("superAdmin")){
                            binding.postCall.setVisibility(View.VISIBLE);
                        }else {
                            binding.postCall.setVisibility(View.GONE);
                        }
                    }else
                        binding.postCall.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        adapter = new StockPostAdapter(intraDayList, this);
        binding.intraDayRecyclerView.setAdapter(adapter);
        // With reverseLayout true, position 0 sits at the bottom, so the ascending datePosted
        // order puts the newest call at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,true);
        binding.intraDayRecyclerView.setLayoutManager(layoutManager);
        // This callback uses searchListener and searchSV, which setSearchView assigns later in
        // onCreate, so both must be set before the first snapshot is handled.
        callsListener = database.getReference().child("calls").child("intraday").orderByChild("datePosted").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                intraDayList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                    StockPostModel model = dataSnapshot.getValue(StockPostModel.class);
                    // The database key becomes the post id, because the stored value is read
                    // without it.
                    model.setPostId(dataSnapshot.getKey());
                    intraDayList.add(model);
                }
                // The search runs again over the new list, so the shown adapter gets the new data.
                searchListener.onQueryTextChange(searchSV.getQuery().toString());
                // Position itemCount-1 is the newest call, which the reversed layout draws at the
                // top, so the view shows the latest post after each refresh.
                layoutManager.scrollToPosition(adapter.getItemCount()-1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        binding.postCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(IntraDayActivity.this);
                bottomSheetDialog.setContentView(R.layout.post_call_bottom_sheet);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                // Tapping outside the sheet is disabled just above, so this button and back are
                // the ways to close it unposted.
                bottomSheetDialog.findViewById(R.id.btnCancelPost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });

                Switch actionType = bottomSheetDialog.findViewById(R.id.actionType);
                actionType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        TextInputLayout buyAt = bottomSheetDialog.findViewById(R.id.etBuyAt);
                        if (b) {
                            buyAt.setHint("* Buy at");
                        } else {
                            buyAt.setHint("* Sell at");
                        }
                    }
                });
                ChipGroup stateChipGroup = bottomSheetDialog.findViewById(R.id.stateChipGroup);
                stateChipGroup.setVisibility(View.GONE);
                TextView tvState = bottomSheetDialog.findViewById(R.id.tvstate);
                tvState.setVisibility(View.GONE);

                bottomSheetDialog.findViewById(R.id.btnPostCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StockPostModel stockPostModel = new StockPostModel();
                        // Every required field is checked rather than stopping at the first empty
                        // one, so all errors show at once; setters still run for filled fields,
                        // but nothing is written unless the flag stays true.
                        boolean isAllFieldsChecked = true;
                        EditText stockName = bottomSheetDialog.findViewById(R.id.stockName);
                        if (TextUtils.isEmpty(stockName.getText().toString())) {
                            stockName.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            stockPostModel.setStockName(stockName.getText().toString());
                        }

                        EditText cmp = bottomSheetDialog.findViewById(R.id.cmp);
                        if (TextUtils.isEmpty(cmp.getText().toString())) {
                            cmp.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            stockPostModel.setCmp(cmp.getText().toString());
                        }

                        EditText buyAt = bottomSheetDialog.findViewById(R.id.buyAt);
                        if (TextUtils.isEmpty(buyAt.getText().toString())) {
                            buyAt.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            stockPostModel.setBuyAt(buyAt.getText().toString());
                        }

                        EditText target = bottomSheetDialog.findViewById(R.id.target);
                        if (TextUtils.isEmpty(target.getText().toString())) {
                            target.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            stockPostModel.setTarget(target.getText().toString());
                        }

                        EditText stopLoss = bottomSheetDialog.findViewById(R.id.stopLoss);
                        if (TextUtils.isEmpty(stopLoss.getText().toString())) {
                            stopLoss.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            stockPostModel.setStopLoss(stopLoss.getText().toString());
                        }

                        EditText duration = bottomSheetDialog.findViewById(R.id.duration);
                        if (TextUtils.isEmpty(duration.getText().toString())) {
                            duration.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            stockPostModel.setDuration(duration.getText().toString());
                        }

                        // Comments are optional and stored even when empty.
                        EditText stateComments = bottomSheetDialog.findViewById(R.id.stateComments);
                        stockPostModel.setComments(stateComments.getText().toString());

                        if (actionType.isChecked()) {
                            stockPostModel.setAction("Buy");
                        } else {
                            stockPostModel.setAction("Sell");
                        }
                        stockPostModel.setState(getResources().getString(R.string.stateOpen));
                        stockPostModel.setPostedById(currentUserId);
                        stockPostModel.setPostedByName(user.getUserName());
                        // Milliseconds since the epoch; the feed query orders on this field, so it
                        // sets where the call appears.
                        stockPostModel.setDatePosted(new Date().getTime());
                        stockPostModel.setCallType("intraday");


                        if (isAllFieldsChecked) {
                            bottomSheetDialog.dismiss();
                            ObjectMapper oMapper = new ObjectMapper();
                            // Jackson turns the model's bean properties into a key/value map,
                            // which updateChildren writes as individual child fields under the
                            // post's node.
                            Map<String, Object> stockDataMap = oMapper.convertValue(stockPostModel, new TypeReference<Map<String, Object>>() {
                            });

                            // The success toast and notification run only after the write is
                            // acknowledged; a failure shows a toast and sends no notification.
                            database.getReference().child("calls").child("intraday").child(stockPostModel.getPostId()).updateChildren(stockDataMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    Toast.makeText(IntraDayActivity.this, "Your View Posted", Toast.LENGTH_LONG).show();
                                    bottomSheetDialog.dismiss();
                                    sendNotificationToAll(stockPostModel);

                                }
                            })
                            .addOnFailureListener(e -> Toast.makeText(IntraDayActivity.this, "Your View is not posted", Toast.LENGTH_LONG).show());

                        }
                    }
                });
                bottomSheetDialog.show();
            }
        });

        setSearchView();

        binding.backArrowIntraDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The notification is built from the saved model; for example, action Buy, stock "tcs", buyAt
     * 3500, target 3600 and stopLoss 3450 give the message "Buy TCS @ 3500\nTarget: 3600 Stop
     * loss@: 3450\nType: INTRADAY". The title reads "INTRADAY View by <poster> on tcs", with the
     * stock name not upper-cased.
     */
    private void sendNotificationToAll(StockPostModel stockPostModel) {
        String title = "INTRADAY" + " View by " + stockPostModel.getPostedByName() + " on " + stockPostModel.getStockName();
        String message = stockPostModel.getAction() + " ";
        message = message + stockPostModel.getStockName().toUpperCase() + " @ " + stockPostModel.getBuyAt() + "\nTarget: " + stockPostModel.getTarget() + " Stop loss@: "
                + stockPostModel.getStopLoss() + "\nType: " + stockPostModel.getCallType().toUpperCase();

        // Sent to the "/topics/intraDay" topic, so every device subscribed to that topic receives
        // it.
        MyFcmNotificationsSender notificationsSender = new MyFcmNotificationsSender("/topics/intraDay",title,message,this,IntraDayActivity.this);
        notificationsSender.SendNotifications();
    }

    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The XML defaults supply should_show_ads until a fetch activates a server value.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();

    }

    private void getConfigsAndShowAds() {
        // If the fetch fails, showAds keeps its previous value, which is false on first run, so
        // the ad view is hidden.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                showAds = firebaseRemoteConfig.getBoolean("should_show_ads");

            }
            if (showAds) {
                showAdsMethod();
            } else {
                binding.adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Makes the banner visible and loads one ad request, which the listener reuses on failure.
     */
    private void showAdsMethod() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.loadAd(adRequest);

        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // A failed load requests the same ad again from inside the failure callback, so
                // each failure triggers one more attempt.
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
    /**
     * Wires the toolbar search: a focus listener swaps the title for the search field, and a text
     * listener filters intraDayList into a fresh adapter.
     */
    private void setSearchView() {
        toolbarIntraDayTitle = findViewById(R.id.toolbarIntraDayTitle);
        searchSV = findViewById(R.id.intraDaySearchView);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The title returns only when the field loses focus and the query is empty; a
                // non-empty query keeps it hidden after focus is lost.
                if (!view.hasFocus() && searchSV.getQuery().length() <= 0) {
                    toolbarIntraDayTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarIntraDayTitle.setVisibility(View.GONE);
                }
            }
        });
        searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is consumed and does nothing more, because filtering already happens on
                // every text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List<StockPostModel> filteredList = new ArrayList<>();
                // An empty feed yields an empty filtered list, so the new adapter shows nothing
                // whatever the query.
                if (!CollectionUtils.isEmpty(intraDayList)) {
                    // An empty query copies the whole feed; this is the path the feed listener
                    // takes when no search is active.
                    if (newText.length() == 0) {
                        filteredList.addAll(intraDayList);
                    } else {
                        // fields are compared in lower case, so the query is too
                        String query = newText.toLowerCase();
                        for (StockPostModel stockPostModel : intraDayList) {
                            // A call matches if the query appears in its stock name, comments,
                            // poster name or state; for example, "TCS" becomes "tcs" and matches a
                            // stock named "Tcs Ltd".
                            if ((!stockPostModel.getStockName().isEmpty() && stockPostModel.getStockName().toLowerCase().contains(query)) || (!stockPostModel.getComments().isEmpty() && stockPostModel.getComments().toLowerCase().contains(query))
                                    || (!stockPostModel.getPostedByName().isEmpty() && stockPostModel.getPostedByName().toLowerCase().contains(query)) || (!stockPostModel.getState().isEmpty() && stockPostModel.getState().toLowerCase().contains(query))) {
                                filteredList.add(stockPostModel);
                            }
                        }
                    }
                }
                // Search swaps in a new adapter over the filtered copy; the feed listener runs
                // this again on every change.
                adapter = new StockPostAdapter(filteredList, IntraDayActivity.this);
                binding.intraDayRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        searchSV.setOnQueryTextListener(searchListener);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the two listeners added in onCreate so their callbacks stop touching this
        // activity's views after it is destroyed.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("calls").child("intraday").removeEventListener(callsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
