/*
 * Shows the long-term stock calls stored under calls/longTerm in Firebase Realtime Database as a
 * searchable, newest-first list, and lets users whose role is admin or superAdmin post a new call
 * from a bottom sheet. onCreate registers two value listeners. One, on the signed-in user's node,
 * decides whether the post button is visible. The other reloads the shared list and re-runs the
 * current search, which installs a fresh adapter over the matching items. A posted call is
 * converted to a map, written to the database and then announced through an FCM topic message,
 * while Remote Config decides whether the banner ad appears and onDestroy detaches both database
 * listeners.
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.R;
import com.elsatix.stockers.adapters.StockPostAdapter;
import com.elsatix.stockers.databinding.ActivityLongTermBinding;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LongTermActivity extends AppCompatActivity {

    private ActivityLongTermBinding binding;
    /**
     * Full set of calls from the last database snapshot; the RecyclerView never shows this list
     * directly after a search has run, only a filtered copy of it.
     */
    private final ArrayList<StockPostModel> list = new ArrayList<>();
    private FirebaseDatabase database;
    /**
     * Replaced on every query change, so after the first search it is the adapter over the
     * filtered list, not the one built in onCreate.
     */
    private StockPostAdapter adapter;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Stays false unless a successful Remote Config fetch sets it, so a failed first fetch hides
     * the ad.
     */
    private boolean showAds;
    private SearchView searchSV;
    private SearchView.OnQueryTextListener searchListener;
    private ValueEventListener userListener, callsListener;
    private TextView toolbarLongTermTitle;
    private FirebaseAuth auth;
    /**
     * Filled by the user listener; the post button's click handler reads the poster's name from
     * it.
     */
    private Users user;
    private String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLongTermBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays such
        // as the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setupRemoteConfig();

        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();
        // The screen assumes a signed-in user; the uid keys both the user lookup and the
        // postedById of new calls.
        currentUserId = auth.getCurrentUser().getUid();
        userListener = database.getReference().child("users").child(currentUserId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // When the user node does not exist the button keeps whatever visibility
                        // the layout gave it.
                        if (snapshot.exists()) {
                            user = snapshot.getValue(Users.class);
                            if (user != null && user.getRole() != null) {
                                // Role match ignores case, so "ADMIN" or "superadmin" also reveal
                                // the post button; any other role or a missing role hides it.
                                if (user.getRole().equalsIgnoreCase("admin") ||
                                        user.getRole().equalsIgnoreCase("superAdmin")) {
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
        adapter = new StockPostAdapter(list, this);
        binding.longTermRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // With a reversed vertical layout position 0 sits at the bottom, so the call with the
        // largest datePosted (last in query order) is drawn at the top.
        layoutManager.setReverseLayout(true);
        binding.longTermRecyclerView.setLayoutManager(layoutManager);
        // Ordering by datePosted makes the children arrive oldest first; the reversed layout above
        // turns that into newest first on screen.
        callsListener = database.getReference().child("calls").child("longTerm").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each snapshot holds the whole calls/longTerm node, so the list is rebuilt rather
                // than appended to.
                list.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    StockPostModel stockPostModel = dataSnapshot.getValue(StockPostModel.class);
                    // The database key is not part of the stored value, so it is copied into the
                    // model here.
                    stockPostModel.setPostId(dataSnapshot.getKey());
                    list.add(stockPostModel);
                }
                // The search runs again over the new list, so the shown adapter gets the new data.
                searchListener.onQueryTextChange(searchSV.getQuery().toString());
                // Runs after the search has replaced the adapter, so the count is that of the
                // filtered list; with 3 matches it scrolls to position 2, the newest, shown at the
                // top. This callback depends on setSearchView having set searchSV and
                // searchListener before the first snapshot arrives.
                layoutManager.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        binding.postCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LongTermActivity.this);
                bottomSheetDialog.setContentView(R.layout.post_call_bottom_sheet);
                // Only the cancel button or a successful post closes the sheet, so a tap outside
                // cannot lose typed data.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.findViewById(R.id.btnCancelPost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                Switch actionTypeSwitch = bottomSheetDialog.findViewById(R.id.actionType);
                // Checked means a buy call and unchecked a sell call; the hint of the price field
                // follows the switch, and the same state picks the action string at submit time.
                actionTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        TextInputLayout buyAtTextInputLayout = bottomSheetDialog.findViewById(R.id.etBuyAt);
                        if (isChecked) {
                            buyAtTextInputLayout.setHint("* Buy at");
                        } else {
                            buyAtTextInputLayout.setHint("* Sell at");
                        }
                    }
                });
                // The state chip group belongs to the shared bottom-sheet layout; a new call here
                // always starts as "open", so that choice is hidden.
                bottomSheetDialog.findViewById(R.id.stateChipGroup).setVisibility(View.GONE);
                bottomSheetDialog.findViewById(R.id.tvstate).setVisibility(View.GONE);
                bottomSheetDialog.findViewById(R.id.btnPostCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockPostModel stockPostModel = new StockPostModel();
                        // Every required field is checked before deciding, so all empty fields
                        // show their error at once instead of only the first one.
                        boolean isPostCallAccepted = true;
                        EditText stockNameET = bottomSheetDialog.findViewById(R.id.stockName);
                        if (TextUtils.isEmpty(stockNameET.getText().toString())) {
                            stockNameET.setError("Can't be empty");
                            isPostCallAccepted = false;
                        } else {
                            stockPostModel.setStockName(stockNameET.getText().toString());
                        }
                        EditText cmpET = bottomSheetDialog.findViewById(R.id.cmp);
                        if (TextUtils.isEmpty(cmpET.getText().toString())) {
                            cmpET.setError("Can't be empty");
                            isPostCallAccepted = false;
                        } else {
                            stockPostModel.setCmp(cmpET.getText().toString());
                        }
                        EditText buyAtET = bottomSheetDialog.findViewById(R.id.buyAt);
                        if (TextUtils.isEmpty(buyAtET.getText().toString())) {
                            buyAtET.setError("Can't be empty");
                            isPostCallAccepted = false;
                        } else {
                            stockPostModel.setBuyAt(buyAtET.getText().toString());
                        }
                        EditText targetET = bottomSheetDialog.findViewById(R.id.target);
                        if (TextUtils.isEmpty(targetET.getText().toString())) {
                            targetET.setError("Can't be empty");
                            isPostCallAccepted = false;
                        } else {
                            stockPostModel.setTarget(targetET.getText().toString());
                        }
                        EditText stopLossET = bottomSheetDialog.findViewById(R.id.stopLoss);
                        if (TextUtils.isEmpty(stopLossET.getText().toString())) {
                            stopLossET.setError("Can't be empty");
                            isPostCallAccepted = false;
                        } else {
                            stockPostModel.setStopLoss(stopLossET.getText().toString());
                        }
                        EditText durationET = bottomSheetDialog.findViewById(R.id.duration);
                        if (TextUtils.isEmpty(durationET.getText().toString())) {
                            durationET.setError("Can't be empty");
                            isPostCallAccepted = false;
                        } else {
                            stockPostModel.setDuration(durationET.getText().toString());
                        }
                        // Comments are optional and stored even when empty.
                        EditText commentsET = bottomSheetDialog.findViewById(R.id.stateComments);
                        stockPostModel.setComments(commentsET.getText().toString());
                        if (actionTypeSwitch.isChecked()) {
                            stockPostModel.setAction("Buy");
                        } else {
                            stockPostModel.setAction("Sell");
                        }
                        stockPostModel.setState("open");
                        stockPostModel.setPostedById(currentUserId);
                        stockPostModel.setPostedByName(user.getUserName());
                        // Milliseconds since the epoch, the value the list query orders by.
                        stockPostModel.setDatePosted(new Date().getTime());
                        stockPostModel.setCallType("longTerm");
                        // The model was filled even for rejected input, but nothing is written
                        // unless every required field was non-empty; the sheet then stays open
                        // with its errors.
                        if (isPostCallAccepted) {
                            bottomSheetDialog.dismiss();
                            ObjectMapper mapper = new ObjectMapper();
                            // Jackson turns the model's properties into a field map so
                            // updateChildren can write them as child values of the call node.
                            Map<String, Object> params = mapper.convertValue(stockPostModel, new TypeReference<Map<String, Object>>() {});
                            // updateChildren writes only the given fields into the node, leaving
                            // any other children under that key untouched.
                            database.getReference().child("calls").child("longTerm")
                                    .child(stockPostModel.getPostId()).updateChildren(params)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            Toast.makeText(LongTermActivity.this,
                                                    "Your View Posted", Toast.LENGTH_LONG).show();
                                            bottomSheetDialog.dismiss();
                                            // Topic subscribers are notified only after the write
                                            // succeeds; a failed write shows a toast and sends
                                            // nothing.
                                            sendNotificationToAll(stockPostModel);
                                        }
                                    })
                                    .addOnFailureListener(e -> Toast.makeText(LongTermActivity.this, "Your View is not posted", Toast.LENGTH_LONG).show());
                        }
                    }
                });
                bottomSheetDialog.show();
            }
        });

        setSearchView();

        binding.backArrowLongTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendNotificationToAll(StockPostModel stockPostModel) {
        // For a call by a poster named Ravi on "abc", the title reads the upper-cased LONG_TERM
        // constant, then " View by Ravi on abc".
        String title = StockersConstants.LONG_TERM.toUpperCase() + " View by " +
                stockPostModel.getPostedByName()
                + " on " + stockPostModel.getStockName();
        // For action Buy, stock "abc", buy price 100, target 120 and stop loss 90 the body is "Buy
        // ABC @ 100", then "Target: 120 Stop loss@: 90", then "Type: LONGTERM" on three lines.
        StringBuilder stringBuilder = new StringBuilder(stockPostModel.getAction() + " ");
        stringBuilder.append(stockPostModel.getStockName().toUpperCase() + " @ " +
                stockPostModel.getBuyAt() + "\n");
        stringBuilder.append("Target: " + stockPostModel.getTarget() + " Stop loss@: " +
                stockPostModel.getStopLoss() + "\n");
        stringBuilder.append("Type: " + stockPostModel.getCallType().toUpperCase());
        // Sent to the longTerm topic, so only devices subscribed to that topic receive it.
        MyFcmNotificationsSender fcmNotificationsSender
                = new MyFcmNotificationsSender("/topics/longTerm", title,
                stringBuilder.toString(), this, this);
        fcmNotificationsSender.SendNotifications();
    }

    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The XML defaults are what getBoolean returns for keys that the activated config does not
        // hold.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {
        // fetchAndActivate completes asynchronously; the ad decision is made in its completion
        // callback.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // On failure showAds keeps its earlier value, which is false on first
                        // launch, so the ad view is hidden.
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
        // The view is made visible before loading, so the banner area shows as soon as an ad
        // arrives.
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
                // Each failure starts another load with the same request; the listener is attached
                // after the first loadAd, which is fine because loading completes asynchronously.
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

        toolbarLongTermTitle = findViewById(R.id.toolbarLongTermTitle);
        searchSV = findViewById(R.id.longTermSearchView);
        //Get SearchManager Service
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        //Associate searchable configuration with the SearchView
        searchSV.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The title is hidden while the search field has focus or still holds text, so a
                // non-empty query keeps the search field in its place after focus leaves.
                if (v.hasFocus() || searchSV.getQuery().length() > 0) {
                    toolbarLongTermTitle.setVisibility(View.GONE);
                } else {
                    toolbarLongTermTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        searchListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so SearchView does not launch its
                // default search action; filtering already happens as the text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List<StockPostModel> filteredList = new ArrayList<>();
                // Fields are lowercased, so the query is too for a case-insensitive match
                String query = newText.toLowerCase();
                // An empty backing list gives an empty filtered list, and the RecyclerView shows
                // nothing.
                if (!CollectionUtils.isEmpty(list)) {
                    // An empty query keeps every call; the emptiness check uses the raw text,
                    // which has the same length as the lowercased query.
                    if (newText.length() == 0) {
                        filteredList.addAll(list);
                    } else {
                        for (StockPostModel stockPostModel : list) {
                            // A call matches when any of stock name, comments, poster name or
                            // state contains the query as a substring; for example "OP" becomes
                            // "op" and matches every call whose state is "open". Each empty field
                            // is skipped, so it cannot match.
                            if ((!stockPostModel.getStockName().isEmpty() &&
                                    stockPostModel.getStockName().toLowerCase().contains(query)) ||
                                    (!stockPostModel.getComments().isEmpty() &&
                                            stockPostModel.getComments().toLowerCase().contains(query)) ||
                                    (!stockPostModel.getPostedByName().isEmpty() &&
                                            stockPostModel.getPostedByName().toLowerCase().contains(query)) ||
                                    (!stockPostModel.getState().isEmpty() &&
                                            stockPostModel.getState().toLowerCase().contains(query))) {
                                filteredList.add(stockPostModel);
                            }
                        }
                    }
                }
                // A new adapter is set rather than updating the old one, and it replaces the field
                // so later getItemCount calls see the filtered count.
                adapter = new StockPostAdapter(filteredList, LongTermActivity.this);
                binding.longTermRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        searchSV.setOnQueryTextListener(searchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed so that database callbacks stop touching the binding and the
        // list after the activity is gone.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("calls").child("longTerm").removeEventListener(callsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
