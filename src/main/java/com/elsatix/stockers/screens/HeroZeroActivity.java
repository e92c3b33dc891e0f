/*
 * Shows a live, searchable list of heroZero stock calls read from the Firebase Realtime Database,
 * and lets users whose role is admin or superAdmin post a new call through a bottom sheet.
 * onCreate wires it all up: a user listener decides whether the post button shows, a calls
 * listener fills heroZeroList, setSearchView builds the filter, and a remote config fetch decides
 * on ads. Whenever the calls change, the calls listener re-runs the search listener, which
 * rebuilds the adapter from a filtered copy of the shared list. A successful post writes the call
 * under calls/heroZero and then sends a topic notification, and onDestroy removes the database
 * listeners.
 */
package com.elsatix.stockers.screens;

import android.app.SearchManager;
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
import com.elsatix.stockers.databinding.ActivityHeroZeroBinding;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The activity relies on Firebase delivering listener callbacks on the main thread after onCreate
 * returns, so searchSV and searchListener are set by the time the first calls snapshot runs.
 */
public class HeroZeroActivity extends AppCompatActivity {
    private ActivityHeroZeroBinding binding;
    private String currentUserId;
    private FirebaseAuth auth;
    private FirebaseDatabase database;
    /**
     * Stays null until the first user snapshot arrives; the post handler reads the poster's name
     * from it.
     */
    private Users user;
    /**
     * Holds the full, unfiltered set of posts; the adapter shows only a filtered copy built by the
     * search listener.
     */
    private final ArrayList<StockPostModel> heroZeroList = new ArrayList<>();
    /**
     * Replaced on every query change, so it always points at the adapter currently attached to the
     * RecyclerView.
     */
    private StockPostAdapter adapter;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Starts as false, so ads stay hidden unless a successful remote config fetch turns them on.
     */
    private boolean showAds;
    private SearchView searchSV;
    /**
     * Kept as a field so the calls listener can run the current query again when new data arrives.
     */
    private SearchView.OnQueryTextListener searchListener;
    /**
     * Kept so the same listener objects can be removed in onDestroy.
     */
    private ValueEventListener userListener, callsListener;
    private TextView toolbarHeroZeroTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityHeroZeroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_SECURE blocks screenshots and screen recording, and hides the content in the recent
        // apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The remote config callback touches binding.adView, so the binding must be inflated
        // before this call.
        setupRemoteConfig();

        database = FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();
        // Assumes a signed-in user; the uid keys the user record and is stored as the poster id on
        // new calls.
        currentUserId = auth.getCurrentUser().getUid();

        // addValueEventListener returns the listener it was given, which is what lets onDestroy
        // remove it; it fires once with current data and again on each change.
        userListener = database.getReference().child("users").child(currentUserId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // When the user node is missing, the post button keeps whatever visibility
                        // it already has.
                        if (snapshot.exists()) {
                            user = snapshot.getValue(Users.class);
                            // The role check ignores case, so "Admin" or "SUPERADMIN" also show
                            // the button, while a null user or a null role hides it.
                            if (user != null && user.getRole() != null) {
                                if (user.getRole().equalsIgnoreCase("admin")
                                        || user.getRole().equalsIgnoreCase("superAdmin")) {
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

        adapter = new StockPostAdapter(heroZeroList, HeroZeroActivity.this);
        binding.heroZeroRecyclerView.setAdapter(adapter);
        // Reversed layout, scrolled to the last item so the newest posts show first
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HeroZeroActivity.this, LinearLayoutManager.VERTICAL, true);
        binding.heroZeroRecyclerView.setLayoutManager(linearLayoutManager);
        // orderByChild sorts the children by ascending datePosted, so the newest call lands last;
        // for example, posts at times 100, 200 and 300 give [100, 200, 300], and the reversed
        // layout puts position 2 (time 300) at the top.
        callsListener = database.getReference().child("calls").child("heroZero").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Each snapshot holds the whole heroZero node, so the list is cleared and
                        // refilled instead of appended to.
                        heroZeroList.clear();
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            StockPostModel stockPost = dataSnapshot.getValue(StockPostModel.class);
                            // The database key is not part of the stored fields, so it is copied
                            // into the model here.
                            stockPost.setPostId(dataSnapshot.getKey());
                            heroZeroList.add(stockPost);
                        }
                        // The search runs again over the new list, so the shown adapter gets the
                        // new data.
                        searchListener.onQueryTextChange(searchSV.getQuery().toString());
                        // By this point adapter is the one just built by the search listener, so
                        // the position counts only the posts that pass the current filter.
                        linearLayoutManager.scrollToPosition(adapter.getItemCount() - 1);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


        binding.postCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and a new set of click handlers are built on each press of the post
                // button.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(HeroZeroActivity.this);
                bottomSheetDialog.setContentView(R.layout.post_call_bottom_sheet);
                // Touching outside does not close the sheet, so a half-filled form is only dropped
                // through the cancel button or back.
                bottomSheetDialog.setCanceledOnTouchOutside(false);

                View cancel = bottomSheetDialog.findViewById(R.id.btnCancelPost);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                Switch actionType = bottomSheetDialog.findViewById(R.id.actionType);

                // A checked switch means Buy and an unchecked one means Sell; the same switch is
                // read again when the call is built.
                actionType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        TextInputLayout buyAt = bottomSheetDialog.findViewById(R.id.etBuyAt);
                        if (isChecked) {
                            buyAt.setHint("* Buy at");
                        } else {
                            buyAt.setHint("* Sell at");
                        }
                    }
                });

                // The state picker is hidden because a new call is always given the open state
                // from resources.
                ChipGroup stateChipGroup = bottomSheetDialog.findViewById(R.id.stateChipGroup);
                stateChipGroup.setVisibility(View.GONE);
                TextView tv = bottomSheetDialog.findViewById(R.id.tvstate);
                tv.setVisibility(View.GONE);

                View postCall = bottomSheetDialog.findViewById(R.id.btnPostCall);
                postCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockPostModel stockPostModel = new StockPostModel();
                        // Every field is checked even after a failure, so every empty field shows
                        // its error at once, not just the first one.
                        boolean result = true;
                        EditText stockName = bottomSheetDialog.findViewById(R.id.stockName);
                        if (TextUtils.isEmpty(stockName.getText().toString())) {
                            stockName.setError("Can't be empty");
                            result = false;
                        } else {
                            stockPostModel.setStockName(stockName.getText().toString());
                        }
                        EditText cmp = bottomSheetDialog.findViewById(R.id.cmp);
                        if (TextUtils.isEmpty(cmp.getText().toString())) {
                            cmp.setError("Can't be empty");
                            result = false;
                        } else {
                            stockPostModel.setCmp(cmp.getText().toString());
                        }
                        EditText buyAt = bottomSheetDialog.findViewById(R.id.buyAt);
                        if (TextUtils.isEmpty(buyAt.getText().toString())) {
                            buyAt.setError("Can't be empty");
                            result = false;
                        } else {
                            stockPostModel.setBuyAt(buyAt.getText().toString());
                        }
                        EditText target = bottomSheetDialog.findViewById(R.id.target);
                        if (TextUtils.isEmpty(target.getText().toString())) {
                            target.setError("Can't be empty");
                            result = false;
                        } else {
                            stockPostModel.setTarget(target.getText().toString());
                        }
                        EditText stoploss = bottomSheetDialog.findViewById(R.id.stopLoss);
                        if (TextUtils.isEmpty(stoploss.getText().toString())) {
                            stoploss.setError("Can't be empty");
                            result = false;
                        } else {
                            stockPostModel.setStopLoss(stoploss.getText().toString());
                        }
                        EditText duration = bottomSheetDialog.findViewById(R.id.duration);
                        if (TextUtils.isEmpty(duration.getText().toString())) {
                            duration.setError("Can't be empty");
                            result = false;
                        } else {
                            stockPostModel.setDuration(duration.getText().toString());
                        }
                        // Comments are optional and may be stored as an empty string.
                        EditText comments = bottomSheetDialog.findViewById(R.id.stateComments);
                        stockPostModel.setComments(comments.getText().toString());

                        if (actionType.isChecked())
                            stockPostModel.setAction("Buy");
                        else stockPostModel.setAction("Sell");
                        // The state text comes from a string resource, so it follows the app's
                        // language settings.
                        stockPostModel.setState(getResources().getString(R.string.stateOpen));
                        stockPostModel.setPostedById(currentUserId);
                        // Takes the display name from the user record loaded by the user listener.
                        stockPostModel.setPostedByName(user.getUserName());
                        // Epoch milliseconds; this is the datePosted value the calls query sorts
                        // on.
                        stockPostModel.setDatePosted(new Date().getTime());
                        stockPostModel.setCallType("heroZero");
                        // With any empty required field, the sheet stays open with its field
                        // errors and nothing is written.
                        if (result) {
                            bottomSheetDialog.dismiss();
                            // Jackson turns the model's bean properties into a map whose keys
                            // become the child names written under the post node.
                            Map<String, Object> stockEntryMap = new ObjectMapper().convertValue(stockPostModel, new TypeReference<Map<String, Object>>() {
                            });
                            // updateChildren merges only the keys in the map into the target node
                            // and leaves other children as they are.
                            database.getReference().child("calls").child("heroZero")
                                    .child(stockPostModel.getPostId())
                                    .updateChildren(stockEntryMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            Toast.makeText(HeroZeroActivity.this, "Your View Posted", Toast.LENGTH_LONG).show();
                                            bottomSheetDialog.dismiss();
                                            sendNotificationToAll(stockPostModel);
                                        }
                                    })
                                    .addOnFailureListener(e -> Toast.makeText(HeroZeroActivity.this, "Your View is not posted", Toast.LENGTH_LONG).show());
                        }
                    }
                });


                bottomSheetDialog.show();
            }
        });

        setSearchView();

        binding.backArrowHeroZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendNotificationToAll(StockPostModel stockPostModel) {
        String subject = StockersConstants.HERO_ZERO.toUpperCase() + " View by "
                + stockPostModel.getPostedByName() + " on " + stockPostModel.getStockName();
        // For example, action "Buy", stock "tcs", buy at "3500", target "3700", stop loss "3400"
        // and call type "heroZero" give "Buy TCS @ 3500", then "Target: 3700 Stop loss@: 3400",
        // then "Type: HEROZERO" on three lines.
        String body = stockPostModel.getAction() + " " + stockPostModel.getStockName().toUpperCase() + " @ " + stockPostModel.getBuyAt() +
                "\nTarget: " + stockPostModel.getTarget() + " Stop loss@: " + stockPostModel.getStopLoss()
                + "\nType: " + stockPostModel.getCallType().toUpperCase();
        // Sent to the FCM topic path, so it reaches every device subscribed to the heroZero topic.
        String topic = "/topics/heroZero";
        MyFcmNotificationsSender notificationsSender = new MyFcmNotificationsSender(topic,
                subject, body, HeroZeroActivity.this, HeroZeroActivity.this);
        notificationsSender.SendNotifications();
    }

    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The XML defaults apply to config values until a fetched set is activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // When the fetch fails, getBoolean is not called at all, so showAds keeps
                        // its earlier value, which is false on first run.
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

    /**
     * Makes the banner visible and loads it.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load asks again at once with the same AdRequest.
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
        // The toolbar title and the search view share the toolbar, and the focus listener switches
        // between them.
        toolbarHeroZeroTitle = findViewById(R.id.toolbarHeroZeroTitle);
        searchSV = findViewById(R.id.heroZeroSearchView);
        final SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // Uses the searchable configuration declared for this activity's component.
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The title comes back only when the search field has lost focus and holds no
                // text; otherwise it is hidden to make room for the field.
                if (!v.hasFocus() && searchSV.getQuery().length() <= 0) {
                    toolbarHeroZeroTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarHeroZeroTitle.setVisibility(View.GONE);
                }
            }
        });
        searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled; filtering already happens on each
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching ignores case: the query is lowercased here and each field is lowercased
                // before the substring test.
                int textLength = newText.length();
                String query = newText.toLowerCase();
                List<StockPostModel> filteredList = new ArrayList<>();
                // An empty source list yields an empty filtered list whatever the query.
                if (!CollectionUtils.isEmpty(heroZeroList)) {
                    // An empty query shows every post, which is also what happens when the calls
                    // listener runs it with no text in the field.
                    if (textLength == 0) {
                        filteredList.addAll(heroZeroList);
                    } else {
                        for (StockPostModel post : heroZeroList) {
                            // A post matches when its stock name, comments, poster name or state
                            // contains the query; for example, "tc" matches a post for "TCS"
                            // through its stock name.
                            if ((!post.getStockName().isEmpty() && post.getStockName().toLowerCase().contains(query)) ||
                                    (!post.getComments().isEmpty() && post.getComments().toLowerCase().contains(query))
                                    || (!post.getPostedByName().isEmpty() && post.getPostedByName().toLowerCase().contains(query))
                                    || (!post.getState().isEmpty() && post.getState().toLowerCase().contains(query))) {
                                filteredList.add(post);
                            }
                        }
                    }
                }
                // A new adapter is built on each change instead of updating the old one, and the
                // adapter field is updated so the calls listener scrolls against this list.
                adapter = new StockPostAdapter(filteredList, HeroZeroActivity.this);
                binding.heroZeroRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        // Setting the listener here, after it is assigned, is what lets the calls listener call it
        // directly.
        searchSV.setOnQueryTextListener(searchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the user listener so later changes to the user node no longer update this
        // activity's views.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child("calls").child("heroZero").removeEventListener(callsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
