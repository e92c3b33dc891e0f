/*
 * Shows the options calls stored under calls/options in the Firebase Realtime Database as a
 * searchable list, and lets admin and superAdmin users post a new call from a bottom sheet.
 * onCreate wires two live database listeners. One watches the signed-in user's record and decides
 * whether the post button shows. The other watches the calls, rebuilds optionsList and replays the
 * current search so the adapter on screen stays in step. A successful post is announced to the
 * options notification topic, ads show only when remote config turns them on, and onDestroy
 * detaches both database listeners.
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
import com.elsatix.stockers.databinding.ActivityOptionsBinding;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OptionsActivity extends AppCompatActivity {

    private ActivityOptionsBinding binding;
    private FirebaseDatabase database;
    /**
     * Full, unfiltered set of calls from the last database event, oldest first by datePosted; it
     * is cleared and refilled on each event, and the search filter always reads from it rather
     * than from the adapter.
     */
    private final ArrayList<StockPostModel> optionsList = new ArrayList<>();
    /**
     * Replaced by a new adapter on every search change, so this points to the adapter currently on
     * screen, which may hold only a filtered subset of optionsList.
     */
    private StockPostAdapter adapter;
    private FirebaseAuth auth;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Stays false, its default, unless a remote config fetch succeeds and returns true for
     * should_show_ads.
     */
    private boolean showAds;

    /**
     * Latest copy of the signed-in user's record, null until the first user event arrives; its
     * name is copied into each posted call.
     */
    private Users user;
    private String currentUserId;
    private SearchView searchSV;
    /**
     * Kept as a field so the calls listener can replay the current query against fresh data, not
     * only when the user types.
     */
    private SearchView.OnQueryTextListener searchListener;
    /**
     * Held so onDestroy can detach them; otherwise the database would keep calling back into a
     * finished activity.
     */
    private ValueEventListener userListener, callsListener;
    private TextView toolbarOptionsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Block AppSnapShot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //  SHOW ADVERTISEMENT
        setupRemoteConfig();

        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();
        // Requires a signed-in user before this screen opens, since getCurrentUser returns null
        // when nobody is signed in.
        currentUserId = auth.getCurrentUser().getUid();

        // Fires once with the current user record and again on each change, so the post button
        // follows role changes live; when the record does not exist nothing changes and the button
        // keeps its layout visibility.
        userListener = database.getReference().child("users").child(currentUserId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            user = snapshot.getValue(Users.class);
                            if (user != null && user.getRole() != null) {
                                // The role match ignores case, so Admin or SUPERADMIN also show
                                // the button; any other role, or no role at all, hides it.
                                if (user.getRole().equalsIgnoreCase("admin") || user.getRole().equalsIgnoreCase("superAdmin")) {
                                    binding.postCall.setVisibility(View.VISIBLE);
                                } else {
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




        // Starts on the still-empty list; the search replay in the calls listener swaps in a fresh
        // adapter once data arrives.
        adapter = new StockPostAdapter(optionsList,this);
        binding.optionsRecyclerView.setAdapter(adapter);

        // reverseLayout is true, so item 0 sits at the bottom and the last item, the newest call
        // in datePosted order, sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        binding.optionsRecyclerView.setLayoutManager(layoutManager);


        // orderByChild makes children arrive in ascending datePosted order, so optionsList runs
        // oldest to newest; every change under calls/options delivers the whole set again, which
        // is why the list is cleared first.
        callsListener = database.getReference().child("calls").child("options").orderByChild("datePosted").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                optionsList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    StockPostModel call = dataSnapshot.getValue(StockPostModel.class);
                    // The node's database key is copied into the model so each listed call carries
                    // the key that identifies it.
                    call.setPostId(dataSnapshot.getKey());
                    optionsList.add(call);
                }

                // The search runs again over the new list, so the shown adapter gets the new data.
                searchListener.onQueryTextChange(searchSV.getQuery().toString());
                // Scrolls to the last item of the adapter on screen, which with the reversed
                // layout is the newest matching call at the top.
                layoutManager.scrollToPosition(adapter.getItemCount() - 1);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        binding.postCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap, so its fields start empty and every listener
                // below binds to that sheet's own views.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(OptionsActivity.this);
                bottomSheetDialog.setContentView(R.layout.post_call_bottom_sheet);

                // A tap outside does not close the sheet, so typed values survive until cancel or
                // a successful post.
                bottomSheetDialog.setCanceledOnTouchOutside(false);


                //cancel button
                bottomSheetDialog.findViewById(R.id.btnCancelPost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                //-----------------Toggle Button Listener------------------------------
                final Switch actionType = bottomSheetDialog.findViewById(R.id.actionType);
                // Checked means a buy call and the price hint follows it, but the same buyAt field
                // stores either the buy or the sell price.
                actionType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        final TextInputLayout buyAtTIL =
                                bottomSheetDialog.findViewById(R.id.etBuyAt);
                        if(b){
                            buyAtTIL.setHint("* Buy at");

                        }else {
                            buyAtTIL.setHint("* Sell at");
                        }
                    }
                });

                //------------------------Manage State ChipGroup-------------------
                final ChipGroup stateChipGroup =
                        bottomSheetDialog.findViewById(R.id.stateChipGroup);
                // State choice is hidden in this sheet; each new call gets the open state set
                // further down.
                stateChipGroup.setVisibility(View.GONE);

                final TextView tvstate = bottomSheetDialog.findViewById(R.id.tvstate);
                tvstate.setVisibility(View.GONE);


                //-----------Post A Call------------------------------
                bottomSheetDialog.findViewById(R.id.btnPostCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each field is checked even after one fails, so every empty field shows
                        // its own error from a single tap.
                        boolean isAllFieldsChecked = true;
                        StockPostModel call = new StockPostModel();


                        //Stock Name
                        final EditText stockNameET = bottomSheetDialog.findViewById(R.id.stockName);
                        if (TextUtils.isEmpty(stockNameET.getText().toString())) {
                            stockNameET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            call.setStockName(stockNameET.getText().toString());
                        }

                        //CMP
                        final EditText cmpET = bottomSheetDialog.findViewById(R.id.cmp);
                        if (TextUtils.isEmpty(cmpET.getText().toString())) {
                            cmpET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            call.setCmp(cmpET.getText().toString());
                        }

                        //Buy At
                        final EditText buyAtET = bottomSheetDialog.findViewById(R.id.buyAt);
                        if (TextUtils.isEmpty(buyAtET.getText().toString())) {
                            buyAtET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            call.setBuyAt(buyAtET.getText().toString());
                        }

                        //Target
                        final EditText targetET = bottomSheetDialog.findViewById(R.id.target);
                        if (TextUtils.isEmpty(targetET.getText().toString())) {
                            targetET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            call.setTarget(targetET.getText().toString());
                        }

                        //Stop Loss
                        final EditText stopLossET = bottomSheetDialog.findViewById(R.id.stopLoss);
                        if (TextUtils.isEmpty(stopLossET.getText().toString())) {
                            stopLossET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            call.setStopLoss(stopLossET.getText().toString());
                        }

                        //Duration Days
                        final EditText durationET = bottomSheetDialog.findViewById(R.id.duration);
                        if (TextUtils.isEmpty(durationET.getText().toString())) {
                            durationET.setError("Can't be empty");
                            isAllFieldsChecked = false;
                        } else {
                            call.setDuration(durationET.getText().toString());
                        }

                        //Comments
                        final EditText commentsET = bottomSheetDialog.findViewById(R.id.stateComments);
                        // Comments are optional; an empty field stores an empty string.
                        call.setComments(commentsET.getText().toString());



                        //Action Type
                        if (actionType.isChecked()) {
                            call.setAction("Buy");
                        } else {
                            call.setAction("Sell");
                        }



                        //State
                        call.setState(getResources().getString(R.string.stateOpen));



                        //set  Posted By Id
                        call.setPostedById(currentUserId);
                        // Takes the name from the latest record delivered by the user listener.
                        call.setPostedByName(user.getUserName());

                        //set   timestamp
                        call.setDatePosted((new Date()).getTime());


                        //set Call Type
                        call.setCallType("options");

                        // The model is filled even when a field fails, but nothing is written
                        // unless every required field passed; otherwise the sheet stays open
                        // showing its errors.
                        if (isAllFieldsChecked) {
                            bottomSheetDialog.dismiss();

                            //uploading data to the database
                            final Map<String, Object> callMap = new ObjectMapper().convertValue(call, new
                                    TypeReference<Map<String, Object>>() {           });

                            // The model is first turned by Jackson into a map of property names to
                            // values; updateChildren then sets only those keys on the node and
                            // leaves any other children as they are.
                            database.getReference().child("calls").child("options")
                                    .child(call.getPostId()).updateChildren(callMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            // Runs only on success. If the write fails, the sheet
                                            // is already closed and the failure toast shows.
                                            Toast.makeText(OptionsActivity.this, "Your View Posted", Toast.LENGTH_LONG).show();
                                            bottomSheetDialog.dismiss();
                                            //sending notification to all users
                                            sendNotificationToAll(call);

                                        }
                                    })
                                    .addOnFailureListener(e -> Toast.makeText(OptionsActivity.this, "Your View is not posted", Toast.LENGTH_LONG).show());
                        }

                    }
                });

                bottomSheetDialog.show();
            }
        });

        // Must run inside onCreate because the calls listener uses searchListener and searchSV;
        // database callbacks reach the main thread only after onCreate returns, so both are set by
        // then.
        setSearchView();

        binding.backArrowOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds the push text from the saved call and sends it to devices subscribed to the options
     * topic. For action Buy, stock abc, buy at 100, target 120 and stop loss 90, the body reads
     * Buy ABC @ 100, then Target: 120 Stop loss@: 90, then Type: OPTIONS, on three lines.
     */
    private void sendNotificationToAll(StockPostModel call) {

        String title = StockersConstants.OPTIONS.toUpperCase() + " View by " + call.getPostedByName()+" on "+call.getStockName();
        String body = call.getAction()+" "+call.getStockName().toUpperCase()+" @ "+call.getBuyAt() + "\nTarget: " + call.getTarget() +" Stop loss@: "+call.getStopLoss()+"\nType: "+ call.getCallType().toUpperCase();

        MyFcmNotificationsSender notificationsSender = new MyFcmNotificationsSender("/topics/options",
                title, body ,OptionsActivity.this,OptionsActivity.this);

        notificationsSender.SendNotifications();
    }

    /**
     * Local defaults from remote_config_defaults are registered, then the fetch starts without
     * waiting for that call to finish.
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


    /**
     * Binds the toolbar search: SearchManager supplies this activity's searchable settings, and
     * the query listener filters optionsList into a new adapter.
     */
    private void setSearchView(){
        toolbarOptionsTitle = findViewById(R.id.toolbarOptionsTitle);
        searchSV = findViewById(R.id.optionsSearchView);
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The title comes back only when the box loses focus with no text; while focused
                // or holding a query, the box takes the title's place.
                if(!v.hasFocus() && searchSV.getQuery().length() <= 0) {
                    toolbarOptionsTitle.setVisibility(View.VISIBLE);
                }else {
                    toolbarOptionsTitle.setVisibility(View.GONE);
                }
            }
        });
        searchListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning true marks the submit as handled, so SearchView does not launch a
                // search intent; filtering already happens on each text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A new list is built on each call, so a search never changes optionsList itself.
                final List<StockPostModel> filteredList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(optionsList)) {
                    // An empty query shows every call.
                    if(newText.length() == 0) {
                        filteredList.addAll(optionsList);
                    }else{
                        // fields are lower-cased, so match against a lower-cased query
                        final String query = newText.toLowerCase();
                        for (StockPostModel model : optionsList) {
                            // A call matches when any of stock name, comments, poster name or
                            // state contains the query; for query ab, a stock named ABC matches.
                            if ((!model.getStockName().isEmpty() && (model.getStockName()).toLowerCase().contains(query)) ||
                                    (!model.getComments().isEmpty() && (model.getComments()).toLowerCase().contains(query)) ||
                                    (!model.getPostedByName().isEmpty() && (model.getPostedByName()).toLowerCase().contains(query)) ||
                                    (!model.getState().isEmpty() && (model.getState()).toLowerCase().contains(query))) {
                                filteredList.add(model);
                            }
                        }
                    }


                }
                // Setting a new adapter rather than updating the old one also resets the scroll;
                // the calls listener scrolls back to the newest call after each data event.
                adapter = new StockPostAdapter(filteredList,OptionsActivity.this);
                binding.optionsRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        searchSV.setOnQueryTextListener(searchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are detached when the screen is destroyed, so no later database event
        // touches this activity's binding.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("calls").child("options").removeEventListener(callsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
