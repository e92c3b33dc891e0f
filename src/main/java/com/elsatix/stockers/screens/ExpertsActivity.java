/*
 * Lists users whose role is exactly admin from Firebase Realtime Database, sorted by user name,
 * with a search box over name and description and a banner ad gated by remote config. A live
 * listener refills expertsList on each change, sorts it, and reruns the current query through
 * searchListener. searchListener builds a filtered list and sets a new ExpertsAdapter on the
 * RecyclerView. Typing in the search view goes through the same listener, and onDestroy removes
 * the database listener.
 */
package com.elsatix.stockers.screens;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.R;
import com.elsatix.stockers.adapters.ExpertsAdapter;
import com.elsatix.stockers.databinding.ActivityExpertsBinding;
import com.elsatix.stockers.models.Users;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpertsActivity extends AppCompatActivity {

    private ActivityExpertsBinding binding;
    /**
     * All admin users as last read, sorted by name; cleared and refilled on each change.
     */
    private final ArrayList<Users> expertsList = new ArrayList<>();

    private SearchView searchSV;
    private SearchView.OnQueryTextListener searchListener;
    private ValueEventListener expertsListener;

    private FirebaseDatabase database;

    private ExpertsAdapter adapter;

    private TextView toolbarExpertsTitle;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Stays false unless a successful remote-config fetch reads true.
     */
    private boolean showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpertsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // FLAG_SECURE keeps this screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        database = FirebaseDatabase.getInstance();

        setupRemoteConfig();

        adapter = new ExpertsAdapter(expertsList, ExpertsActivity.this);

        binding.userListRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ExpertsActivity.this);

        binding.userListRecyclerView.setLayoutManager(layoutManager);

        // equalTo("admin") is an exact match on the role child, so users with role superAdmin or
        // Admin are not listed. This callback uses searchListener and searchSV, which are assigned
        // in setSearchView below, so it relies on running after onCreate completes.
        expertsListener = database.getReference().child("users").orderByChild("role").equalTo("admin").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                expertsList.clear();
                for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                    Users user = dataSnapshot.getValue(Users.class);
                    // The user's id is the node key, which is copied onto each model here.
                    user.setUserId(dataSnapshot.getKey());
                    expertsList.add(user);
                }

                // String.compareTo is case-sensitive, so uppercase letters sort before lowercase:
                // "Zed" comes before "amy".
                Collections.sort(expertsList, (obj1, obj2) -> obj1.getUserName().compareTo(obj2.getUserName()));

                // The search runs again over the new list, so the shown adapter gets the new data.
                searchListener.onQueryTextChange(searchSV.getQuery().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read only shows a toast; the list keeps whatever it last held.
                Toast.makeText(ExpertsActivity.this, "Experts are not available", Toast.LENGTH_SHORT).show();
            }
        });

        setSearchView();

        binding.backArrowExperts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // On failure showAds stays false and the ad view is hidden.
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

        toolbarExpertsTitle = findViewById(R.id.toolbarExpertsTitle);
        searchSV = findViewById(R.id.expertsSearchView);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchSV.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchSV.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The title shows only while the search field is unfocused and empty.
                if (!view.hasFocus() && searchSV.getQuery().length() <= 0) {
                    toolbarExpertsTitle.setVisibility(View.VISIBLE);
                }
                else {
                    toolbarExpertsTitle.setVisibility(View.GONE);
                }
            }
        });

        searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled; filtering happens on text change
                // instead.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query lists every expert. Otherwise a user matches on the lowercased
                // name first, then on the description, so "ana" matches the name "Banaji". Each
                // user is added at most once, and the filtered list keeps the name order.
                List<Users> searchList = new ArrayList<Users>();

                if (!CollectionUtils.isEmpty(expertsList)) {
                    if (newText.length() == 0) {
                        searchList.addAll(expertsList);
                    }
                    else {
                        String query = newText.toLowerCase();
                        for (Users user: expertsList) {
                            if (!user.getUserName().isEmpty() &&
                                    user.getUserName().toLowerCase().contains(query)) {
                                searchList.add(user);
                            }
                            else if (!user.getDescription().isEmpty() &&
                                    user.getDescription().toLowerCase().contains(query)) {
                                searchList.add(user);
                            }
                        }
                    }
                }

                // A fresh adapter is set on each call, so the adapter field always refers to the
                // one on screen.
                adapter = new ExpertsAdapter(searchList, ExpertsActivity.this);
                binding.userListRecyclerView.setAdapter(adapter);
                return true;
            }
        };
        searchSV.setOnQueryTextListener(searchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the expert listener registered in onCreate.
        database.getReference().child("users").removeEventListener(expertsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
