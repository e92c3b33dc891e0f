/*
 * Keeps the chart list in step with calls/charts through a value listener, watches the signed-in
 * user's node to decide whether the post button shows, and writes new posts from a bottom sheet
 * before pushing a topic notification about them. Ads follow a remote config flag, and the search
 * box filters whichever adapter the feed listener installed last. Both database listeners are held
 * in fields so onDestroy can detach them.
 */
package com.elsatix.stockers.screens;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.R;
import com.elsatix.stockers.adapters.ChartPostAdapter;
import com.elsatix.stockers.databinding.ActivityChartsBinding;
import com.elsatix.stockers.models.ChartPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.Date;

/**
 * Chart posts from calls/charts, newest at the top. Admins and super admins can post a chart; the
 * search box filters by poster name through the adapter's own filter.
 */
public class ChartsActivity extends AppCompatActivity {

    /**
     * Backing list of the adapter. The feed listener refills it, and the adapter's filter also
     * replaces its contents in place.
     */
    private final ArrayList<ChartPostModel> chartList = new ArrayList<>();
    private ActivityChartsBinding binding;
    private FirebaseDatabase database;
    private ChartPostAdapter adapter;
    private String currentUserId;
    /**
     * Null until the user listener first delivers; posting reads its user name, so a post needs
     * this loaded first.
     */
    private Users user;
    private ValueEventListener userListener, chartsListener;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Starts false and only a successful remote config fetch changes it, so a failed fetch leaves
     * the ad view hidden.
     */
    private boolean showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gives typed access to the layout's views; setContentView must use its root
        // so those views are the ones shown.
        binding = ActivityChartsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setupRemoteConfig();
        database = FirebaseDatabase.getInstance();
        // Needs a signed-in user, like the other screens.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The callback fires once with the current value and again on each change, so a role
        // change made elsewhere updates the button while the screen is open.
        userListener = database.getReference().child("users").child(currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing users node changes nothing, so the button keeps the visibility the
                // layout gives it.
                if (snapshot.exists()) {
                    user = snapshot.getValue(Users.class);
                    if (user != null && user.getRole() != null) {
                        // Case-insensitive match: "Admin" or "SUPERADMIN" show the button, while
                        // "user" hides it.
                        if (user.getRole().equalsIgnoreCase("admin")
                                || user.getRole().equalsIgnoreCase("superAdmin")) {
                            binding.postCall.setVisibility(View.VISIBLE);
                        } else {
                            binding.postCall.setVisibility(View.GONE);
                        }
                    } else
                        binding.postCall.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // Reversed layout: the last item of the list (the newest post) is laid out at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        binding.chartRecyclerView.setLayoutManager(layoutManager);
        // Starts on the empty list; the feed listener swaps in a new adapter on every update.
        adapter = new ChartPostAdapter(chartList, this);
        binding.chartRecyclerView.setAdapter(adapter);

        // Children arrive in ascending datePosted order, so the newest post is the last one.
        chartsListener = database.getReference().child(StockersConstants.CALLS).child(StockersConstants.CHARTS)
                .orderByChild("datePosted").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A value listener delivers the whole node each time, so the list is rebuilt from
                // scratch rather than appended to, which keeps removed posts from lingering.
                chartList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    chartList.add(dataSnapshot.getValue(ChartPostModel.class));
                }
                // A fresh adapter takes its unfiltered copy from the refilled list when its first
                // row is created, so the search also covers posts added while the screen is open.
                adapter = new ChartPostAdapter(chartList, ChartsActivity.this);
                binding.chartRecyclerView.setAdapter(adapter);
                if (!chartList.isEmpty()) {
                    // With the reversed layout the last position is drawn at the top: for 5 posts
                    // this scrolls to position 4, the newest. The empty check avoids position -1.
                    layoutManager.scrollToPosition(chartList.size() - 1);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        binding.postCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddChartSheet();
            }
        });

        setSearchView();

        binding.backArrowCharts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showAddChartSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ChartsActivity.this);
        bottomSheetDialog.setContentView(R.layout.add_chart_bottom_sheet);
        // Touches outside the sheet don't dismiss it; the Cancel button does.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // findViewById on the dialog finds these views only because setContentView above has
        // already inflated the sheet layout.
        bottomSheetDialog.findViewById(R.id.btnCancelChart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.findViewById(R.id.btnPostChart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText chartUrl = bottomSheetDialog.findViewById(R.id.etChartUrl);
                EditText comments = bottomSheetDialog.findViewById(R.id.etChartComments);
                String url = chartUrl.getText().toString().trim();
                // The URL is trimmed first, so input of only spaces counts as empty; the sheet
                // stays open with an error and nothing is written.
                if (TextUtils.isEmpty(url)) {
                    chartUrl.setError("Can't be empty");
                    return;
                }
                ChartPostModel chartPostModel = new ChartPostModel();
                chartPostModel.setChartUrl(url);
                // Comments are optional and stored as typed, even when empty.
                chartPostModel.setComments(comments.getText().toString().trim());
                // Epoch milliseconds, the value the feed query sorts on, so a new post lands last
                // in the list and shows at the top.
                chartPostModel.setDatePosted(new Date().getTime());
                chartPostModel.setPostedById(currentUserId);
                chartPostModel.setPostedByName(user.getUserName());

                // The sheet closes before the write finishes, and only the success listener
                // reacts, so a failed write shows no toast and sends no notification.
                bottomSheetDialog.dismiss();
                // push() creates a new child key for every post, so posts never overwrite each
                // other.
                database.getReference().child(StockersConstants.CALLS).child(StockersConstants.CHARTS).push()
                        .setValue(chartPostModel).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(ChartsActivity.this, "Chart Posted", Toast.LENGTH_LONG).show();
                        // The notification goes out only once the database write has succeeded.
                        sendNotificationToAll(chartPostModel);
                    }
                });
            }
        });
        bottomSheetDialog.show();
    }

    private void sendNotificationToAll(ChartPostModel chartPostModel) {
        String title = "CHART by " + chartPostModel.getPostedByName();
        // Empty comments fall back to a fixed message so the notification body is never blank.
        String message = TextUtils.isEmpty(chartPostModel.getComments())
                ? "A new chart is posted" : chartPostModel.getComments();
        // Every device subscribed to the charts topic receives this notification.
        MyFcmNotificationsSender notificationsSender = new MyFcmNotificationsSender(StockersConstants.TOPIC_CHARTS_SEND, title, message, this, ChartsActivity.this);
        // Returns at once; delivery runs on the sender's own thread.
        notificationsSender.SendNotifications();
    }

    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {
        // Defaults were set just before, but getBoolean runs only when the fetch succeeds;
        // otherwise showAds keeps its previous value.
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

    private void showAdsMethod() {
        // The same request object is reused by the retry in onAdFailedToLoad.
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
                // A failed ad load triggers another request straight away, as on the other
                // screens.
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
        SearchView searchSV = binding.chartsSearchView;
        // The search configuration for this activity comes from the system SearchManager, looked
        // up by this component's name.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The title comes back only when the search box loses focus while it is empty.
                if (!view.hasFocus() && searchSV.getQuery().length() <= 0) {
                    binding.toolbarChartsTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbarChartsTitle.setVisibility(View.GONE);
                }
            }
        });
        // The listener reads the adapter field on each keystroke, so it filters the adapter the
        // feed listener installed most recently rather than the one from onCreate.
        searchSV.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, since results already follow each text change;
                // returning true marks the event handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter filters by poster name and an empty query restores every post.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The user listener is removed through the same users/<uid> path it was added on, so no
        // role update reaches the destroyed screen's views.
        database.getReference().child("users").child(currentUserId).removeEventListener(userListener);
        database.getReference().child(StockersConstants.CALLS).child(StockersConstants.CHARTS).removeEventListener(chartsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
