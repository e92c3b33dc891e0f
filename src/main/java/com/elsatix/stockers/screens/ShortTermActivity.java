/*
 * Shows the short-term stock calls stored under calls/shortTerm in Firebase Realtime Database as a
 * searchable list with the newest call on top. It lets users whose role is admin or superAdmin
 * post a new call from a bottom-sheet form, then sends a topic notification about it. onCreate
 * wires it all. A listener on the user's record shows or hides the post button. A listener on the
 * calls node refills shortTermList and reruns the search listener, so the shown adapter always
 * holds the filtered view. A banner ad is shown or hidden once the remote config fetch completes,
 * and onDestroy removes both database listeners.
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
import com.elsatix.stockers.databinding.ActivityShortTermBinding;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ShortTermActivity extends AppCompatActivity {
    
    /**
     * View binding inflated in onCreate; every listener below reaches the layout's views through
     * it.
     */
    private ActivityShortTermBinding binding;
    
    private FirebaseDatabase database;
    private FirebaseAuth auth;
    
    /**
     * Uid of the signed-in user, read once in onCreate. It keys the users listener and becomes
     * postedById on new calls.
     */
    private String currentUserId;
    /**
     * Latest Users record from the users listener. It stays null until the first snapshot arrives,
     * and posting reads the user name from it.
     */
    private Users user;
    
    /**
     * Holds every call from the most recent snapshot in datePosted order. It is cleared and
     * refilled on each snapshot, and searches only filter it, never change it.
     */
    private final ArrayList<StockPostModel> shortTermList = new ArrayList<>();
    
    /**
     * Current adapter on the recycler view. The search listener replaces it each time it runs, so
     * it usually wraps a filtered copy, not shortTermList.
     */
    private StockPostAdapter adapter;
    
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Stays false until a remote config fetch succeeds and its should_show_ads value is true.
     */
    private boolean showAds;
    
    /**
     * The search view and its listener are kept as fields so the calls listener can rerun the
     * filter with the current query.
     */
    private SearchView searchSV;
    private SearchView.OnQueryTextListener searchListener;
    /**
     * Both database listeners are kept so onDestroy can detach them.
     */
    private ValueEventListener userListener, callsListener;
    private TextView toolbarShortTermTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShortTermBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        
        // The remote config fetch starts first; its completion callback decides later whether the
        // ad view is shown.
        setupRemoteConfig();
        
        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();
        currentUserId = auth.getCurrentUser().getUid();
        
        // addValueEventListener fires once with the current value and again on every change, so a
        // role change shows or hides the post button without reopening the screen.
        userListener = database.getReference().child("users").child(currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    user = snapshot.getValue(Users.class);
                    if (user != null) {
                        if (user.getRole() != null) {
                            // The comparison ignores case, so "SuperAdmin" or "ADMIN" also reveal
                            // the post button.
                            if (user.getRole().equalsIgnoreCase("admin") || user.getRole().equalsIgnoreCase("superAdmin")) {
                                binding.postCall.setVisibility(View.VISIBLE);
                            } else {
                                binding.postCall.setVisibility(View.GONE);
                            }
                        } else {
                            //if role doesn't exist for the user
                            binding.postCall.setVisibility(View.GONE);
                        }
                    } else {
                        binding.postCall.setVisibility(View.GONE);
                    }
                }
            }
            
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            
            }
        });
        
        // Starts on the full list; the search listener swaps in a new adapter once the first
        // snapshot arrives.
        adapter = new StockPostAdapter(shortTermList, this);
        binding.shortTermRecyclerView.setAdapter(adapter);
        // reverseLayout true draws the last item at the top. With calls sorted by datePosted
        // ascending, as in 100, 200, 300, the row for 300 appears first.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        binding.shortTermRecyclerView.setLayoutManager(llm);
        // orderByChild sorts children ascending by datePosted, and getChildren iterates in that
        // order, so shortTermList ends with the newest call.
        callsListener = database.getReference().child("calls").child("shortTerm").orderByChild("datePosted").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                shortTermList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    StockPostModel model = dataSnapshot.getValue(StockPostModel.class);
                    // The child key is not part of the stored value, so it is copied into the
                    // model to keep each call tied to its database node.
                    model.setPostId(dataSnapshot.getKey());
                    shortTermList.add(model);
                }
                // The search runs again over the new list, so the shown adapter gets the new data.
                searchListener.onQueryTextChange(searchSV.getQuery().toString());
                // The adapter here is the one just installed by the search rerun, so the count is
                // of the filtered list. Its last index is the top row under the reversed layout.
                llm.scrollToPosition(adapter.getItemCount() - 1);
            }
            
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            
            }
        });
        
        // A fresh dialog and fresh listeners are built on every tap, so no form values carry over
        // between posts.
        binding.postCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //populate the bottom sheet dialog
                
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ShortTermActivity.this);
                bottomSheetDialog.setContentView(R.layout.post_call_bottom_sheet);
                // Taps outside the sheet don't close it, so typed values aren't lost by accident.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                
                bottomSheetDialog.findViewById(R.id.btnCancelPost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                
                Switch actionType = bottomSheetDialog.findViewById(R.id.actionType);
                // Checked means a Buy call and unchecked means a Sell call. The price field's hint
                // follows the switch, and the posted action is read from it too.
                actionType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        TextInputLayout buyAtTV = bottomSheetDialog.findViewById(R.id.etBuyAt);
                        if (isChecked) {
                            buyAtTV.setHint("* Buy at");
                        } else {
                            buyAtTV.setHint("* Sell at");
                        }
                    }
                });
                
                //hide the state chip group on Post Call bottom sheet dialog
                ChipGroup stateChipGroup = bottomSheetDialog.findViewById(R.id.stateChipGroup);
                TextView stateTV = bottomSheetDialog.findViewById(R.id.tvstate);
                // The state chips are hidden because a new call always gets the open state below.
                stateChipGroup.setVisibility(View.GONE);
                stateTV.setVisibility(View.GONE);
                
                bottomSheetDialog.findViewById(R.id.btnPostCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each required field is checked on its own without returning early, so
                        // every empty field shows its error at once.
                        boolean goAhead = true;
                        
                        StockPostModel model = new StockPostModel();
                        
                        EditText stockNameTV = bottomSheetDialog.findViewById(R.id.stockName);
                        if (TextUtils.isEmpty(stockNameTV.getText().toString())) {
                            stockNameTV.setError("Can't be empty");
                            goAhead = false;
                        } else {
                            model.setStockName(stockNameTV.getText().toString());
                        }
                        
                        EditText cmpTV = bottomSheetDialog.findViewById(R.id.cmp);
                        if (TextUtils.isEmpty(cmpTV.getText().toString())) {
                            cmpTV.setError("Can't be empty");
                            goAhead = false;
                        } else {
                            model.setCmp(cmpTV.getText().toString());
                        }
                        
                        EditText buyAtTV = bottomSheetDialog.findViewById(R.id.buyAt);
                        if (TextUtils.isEmpty(buyAtTV.getText().toString())) {
                            buyAtTV.setError("Can't be empty");
                            goAhead = false;
                        } else {
                            model.setBuyAt(buyAtTV.getText().toString());
                        }
                        
                        EditText targetTV = bottomSheetDialog.findViewById(R.id.target);
                        if (TextUtils.isEmpty(targetTV.getText().toString())) {
                            targetTV.setError("Can't be empty");
                            goAhead = false;
                        } else {
                            model.setTarget(targetTV.getText().toString());
                        }
                        
                        EditText stopLossTV = bottomSheetDialog.findViewById(R.id.stopLoss);
                        if (TextUtils.isEmpty(stopLossTV.getText().toString())) {
                            stopLossTV.setError("Can't be empty");
                            goAhead = false;
                        } else {
                            model.setStopLoss(stopLossTV.getText().toString());
                        }
                        
                        EditText durationTV = bottomSheetDialog.findViewById(R.id.duration);
                        if (TextUtils.isEmpty(durationTV.getText().toString())) {
                            durationTV.setError("Can't be empty");
                            goAhead = false;
                        } else {
                            model.setDuration(durationTV.getText().toString());
                        }
                        
                        EditText stateComments = bottomSheetDialog.findViewById(R.id.stateComments);
                        // Comments are optional and may be stored as an empty string.
                        model.setComments(stateComments.getText().toString());
                        
                        if (actionType.isChecked()) {
                            model.setAction("Buy");
                        } else {
                            model.setAction("Sell");
                        }
                        
                        // The state text comes from the stateOpen string resource, so new calls
                        // share whatever label that resource holds.
                        model.setState(getResources().getString(R.string.stateOpen));
                        model.setPostedById(currentUserId);
                        model.setPostedByName(user.getUserName());
                        // Epoch milliseconds; this is the value orderByChild sorts on, so new
                        // calls land at the end of shortTermList and at the top of the list.
                        model.setDatePosted(new Date().getTime());
                        model.setCallType("shortTerm");
                        
                        
                        // The model is filled even when a check fails, but it is only written when
                        // every required field passed. Otherwise the dialog stays open with its
                        // field errors.
                        if (goAhead) {
                            bottomSheetDialog.dismiss();
                            ObjectMapper objectMapper = new ObjectMapper();
                            // Jackson turns the model's bean properties into a name-to-value map.
                            // updateChildren writes only those keys and leaves any other children
                            // of the node untouched.
                            Map<String, Object> postMap = objectMapper.convertValue(model, new TypeReference<Map<String, Object>>() {
                            });
                            // The call is written under its post id. A failed write shows a
                            // toast.
                            database.getReference().child("calls").child("shortTerm").child(model.getPostId()).updateChildren(postMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    Toast.makeText(ShortTermActivity.this, "Your View Posted", Toast.LENGTH_LONG).show();
                                    bottomSheetDialog.dismiss();
                                    sendNotificationToAll(model);
                                }
                            })
                            .addOnFailureListener(e -> Toast.makeText(ShortTermActivity.this, "Your View is not posted", Toast.LENGTH_LONG).show());
                            
                        }
                    }
                });
                
                bottomSheetDialog.show();
            }
        });
        
        setSearchView();
        
        binding.backArrowShortTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
    }// end of onCreate
    
    /**
     * Builds the title and body from the posted model and sends them to the shortTerm topic. For
     * example, a Buy call on "tcs" at 100 with target 120 and stop loss 95 gives the body "Buy TCS
     * @ 100", then "Target: 120 Stop loss@: 95", then "Type: SHORTTERM" on separate lines.
     */
    private void sendNotificationToAll(StockPostModel model) {
        //send notification to all users
        String notTitle =
                StockersConstants.SHORT_TERM.toUpperCase() + " View"
                        + " by " + model.getPostedByName()
                        + " on " + model.getStockName();
        String notMsg1 = model.getAction() + " ";
        String notMsg2 = model.getStockName().toUpperCase() + " @ " + model.getBuyAt();
        String notMsg3 = "\nTarget: " + model.getTarget() + " Stop loss@: " + model.getStopLoss();
        String notMsg4 = "\nType: " + model.getCallType().toUpperCase();
        String notMsg = notMsg1 + notMsg2 + notMsg3 + notMsg4;
        
        // The "/topics/" prefix addresses a Firebase Cloud Messaging topic instead of a single
        // device token, so every subscriber to shortTerm receives it.
        String notificationToken = "/topics/shortTerm";
        MyFcmNotificationsSender fcmNotificationsSender = new MyFcmNotificationsSender(notificationToken, notTitle, notMsg, this, ShortTermActivity.this);
        
        fcmNotificationsSender.SendNotifications();
    }
    
    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The bundled XML defaults apply until a fetch has been activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }
    
    private void getConfigsAndShowAds() {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // When the fetch fails, showAds keeps its earlier value, which is false on first
                // run, so the ad view is hidden.
                if (task.isSuccessful()) {
                    showAds = firebaseRemoteConfig.getBoolean("should_show_ads");
                }
                if (showAds) {
                    showAdsMethod();
                } else {
                    binding.adView.setVisibility(View.GONE);
                }
            }
        });
    }
    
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
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // A failed load immediately requests the same ad again with the same request
                // object.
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
    
    private void setSearchView() {
        toolbarShortTermTitle = findViewById(R.id.toolbarShortTermTitle);
        searchSV = findViewById(R.id.shortTermSearchView);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The title shows only when the search view has lost focus and its query is empty;
                // otherwise the search view takes the toolbar space.
                if (!view.hasFocus() && searchSV.getQuery().length() <= 0) {
                    toolbarShortTermTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarShortTermTitle.setVisibility(View.GONE);
                }
            }
        });
        searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true consumes the submit; filtering has already happened on each text
                // change.
                return true;
            }
            
            @Override
            public boolean onQueryTextChange(String searchText) {
                List<StockPostModel> filteredList = new ArrayList<>();
                
                // When shortTermList is empty the filtered list stays empty, and an empty adapter
                // is still installed.
                if (!CollectionUtils.isEmpty(shortTermList)) {
                    // An empty query copies the whole list, so clearing the search restores every
                    // call.
                    if (searchText.length() == 0) {
                        filteredList.addAll(shortTermList);
                    } else {
                        // fields are compared in lower case, so the query is too
                        String query = searchText.toLowerCase();
                        for (StockPostModel model : shortTermList) {
                            // && binds tighter than ||, so this is four independent tests and a
                            // call matches when any one field contains the query. For example,
                            // "TCS" becomes "tcs" and matches a stock name of "Tcs Ltd" or a
                            // poster named "tcsfan".
                            if (!model.getStockName().isEmpty() && (model.getStockName().toLowerCase().contains(query))
                                    || (!model.getComments().isEmpty() && model.getComments().toLowerCase().contains(query))
                                    || (!model.getPostedByName().isEmpty() && model.getPostedByName().toLowerCase().contains(query))
                                    || (!model.getState().isEmpty() && model.getState().toLowerCase().contains(query))) {
                                filteredList.add(model);
                            }
                        }
                    }
                }
                
                // A new adapter is installed for each keystroke instead of updating the existing
                // one. The field adapter then points at the filtered list, and the database
                // listener runs this again each time it refills shortTermList.
                adapter = new StockPostAdapter(filteredList, ShortTermActivity.this);
                binding.shortTermRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        // The listener is both registered here and stored in searchListener, so typing and the
        // calls listener drive the same filter.
        searchSV.setOnQueryTextListener(searchListener);
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listeners stops snapshots from reaching this finished activity's views and
        // adapter.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("calls").child("shortTerm").removeEventListener(callsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
