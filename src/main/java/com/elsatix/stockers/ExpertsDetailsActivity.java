/*
 * Shows one user's profile as an expert and lets the signed-in user follow or unfollow them or
 * open their chat room. Two Realtime Database value listeners under "users" fill the fields
 * currentUser and expert independently, so either snapshot may arrive first, and the follow-button
 * label is set from whichever pair is present. A follow click edits both users' in-memory lists,
 * writes each back with updateChildren, and on the follow path notifies the expert through an FCM
 * sender. Remote Config decides once per creation whether the banner ad loads or stays hidden, and
 * onDestroy detaches both listeners by the paths they were attached to.
 */
package com.elsatix.stockers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.databinding.ActivityExpertsDetailsBinding;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ExpertsDetailsActivity extends AppCompatActivity {

    /**
     * View binding for the layout; the profile, counts, links, ad view and buttons are reached
     * through it once onCreate has inflated it.
     */
    private ActivityExpertsDetailsBinding binding;
    private FirebaseAuth auth;
    private FirebaseDatabase database;
    private Button btnFollow;
    /**
     * Last snapshot of the viewed user, replaced on every change; null until the first snapshot
     * arrives, and the click handlers check for that.
     */
    private Users expert;
    /**
     * Last snapshot of the signed-in user, kept current by its own listener and read by the follow
     * handler to build the new following list.
     */
    private Users currentUser;
    private String currentUserId;
    /**
     * Kept so onDestroy can detach the same listener objects; without removal they would keep
     * firing after the activity is gone.
     */
    private ValueEventListener currentUserListener, expertListener;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Starts false and is only set from Remote Config after a successful fetch, so a failed fetch
     * leaves the ad hidden.
     */
    private boolean showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpertsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts the config fetch first; its callback runs later, after the rest of onCreate, and
        // only then shows or hides the ad view.
        setupRemoteConfig();

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        btnFollow = findViewById(R.id.btnFollow);

        // Requires a signed-in Firebase user; the uid is both the listener path here and the key
        // written on follow and unfollow.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        currentUserListener = database.getReference().child("users").child(currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    // Each change replaces the whole object, so any local edits the follow handler
                    // made to the previous copy are superseded by the stored data.
                    currentUser = snapshot.getValue(Users.class);
                    // The label is set here too, for when the viewed user's data came first.
                    if (expert != null && currentUser.getFollowing() != null) {
                        btnFollow.setText(currentUser.getFollowing().contains(expert.getUserId()) ? R.string.unfollow : R.string.follow);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The caller must pass the viewed user's id under the "userId" extra; onDestroy reads the
        // same extra again to detach the listener.
        String expertUserId = getIntent().getStringExtra("userId");

        expertListener = database.getReference().child("users").child(expertUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    // Runs on the first load and on every later change, including the followers
                    // write this screen makes, so counts refresh after a follow.
                    expert = snapshot.getValue(Users.class);
                    if (expert != null){
                        binding.userDetailsUserName.setText(expert.getUserName());
                        Picasso.get().load(expert.getProfilePic()).placeholder(R.drawable.ic_user).into(binding.userDetailsProfileImage);
                        // Each optional field below follows one pattern: an empty or null value
                        // hides both the heading view and the value view, otherwise both are shown
                        // with the text.
                        if (!TextUtils.isEmpty(expert.getDescription())){
                            binding.tvDescription.setVisibility(View.VISIBLE);
                            binding.description.setVisibility(View.VISIBLE);
                            binding.description.setText(expert.getDescription());
                        } else {
                            binding.description.setVisibility(View.GONE);
                            binding.tvDescription.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(expert.getWhatsAppInviteLink())){
                            binding.tvWhatsAppInviteLink.setVisibility(View.VISIBLE);
                            binding.whatsAppInviteLink.setVisibility(View.VISIBLE);
                            binding.whatsAppInviteLink.setText(expert.getWhatsAppInviteLink());
                        } else {
                            binding.whatsAppInviteLink.setVisibility(View.GONE);
                            binding.tvWhatsAppInviteLink.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(expert.getTelegramInviteLink())){
                            binding.tvTelegramInviteLink.setVisibility(View.VISIBLE);
                            binding.telegramInviteLink.setVisibility(View.VISIBLE);
                            binding.telegramInviteLink.setText(expert.getTelegramInviteLink());
                        } else {
                            binding.telegramInviteLink.setVisibility(View.GONE);
                            binding.tvTelegramInviteLink.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(expert.getSignalLink())){
                            binding.tvSignalLink.setVisibility(View.VISIBLE);
                            binding.signalLink.setVisibility(View.VISIBLE);
                            binding.signalLink.setText(expert.getSignalLink());
                        } else {
                            binding.signalLink.setVisibility(View.GONE);
                            binding.tvSignalLink.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(expert.getYouTubeLink())){
                            binding.tvYouTubeLink.setVisibility(View.VISIBLE);
                            binding.youTubeLink.setVisibility(View.VISIBLE);
                            binding.youTubeLink.setText(expert.getYouTubeLink());
                        } else {
                            binding.youTubeLink.setVisibility(View.GONE);
                            binding.tvYouTubeLink.setVisibility(View.GONE);
                        }

                        // The count is the list size, so a followers list holding three ids shows
                        // "3"; a missing list shows "0".
                        if (expert.getFollowers() != null){
                            int size = expert.getFollowers().size();
                            binding.followersCount.setText(""+size);
                        } else {
                            binding.followersCount.setText("0");
                        }
                        if (expert.getFollowing() != null){
                            int size = expert.getFollowing().size();
                            binding.followingCount.setText(""+ size);
                        } else {
                            binding.followingCount.setText("0");
                        }

                        // The button label is only set here when the signed-in user's record has
                        // already arrived; otherwise that record's listener sets it.
                        if(currentUser!=null && currentUser.getFollowing()!=null) {
                            if (currentUser.getFollowing().contains(expert.getUserId())) {
                                btnFollow.setText(R.string.unfollow);
                            } else {
                                btnFollow.setText(R.string.follow);
                            }
                        }
                    } else {
                        Toast.makeText(ExpertsDetailsActivity.this, "Details is not available", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read, for example one refused by database rules, gives the same
                // message as a missing profile.
                Toast.makeText(ExpertsDetailsActivity.this, "Details is not available", Toast.LENGTH_SHORT).show();
            }
        });

        binding.backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the framework fragment back stack before finishing through the normal back
                // handling.
                getFragmentManager().popBackStack();
                onBackPressed();
            }
        });
        // Installs the follow click handler once; it reads the expert and currentUser fields at
        // click time, not at install time.
        setFollowActions();

        binding.btnJoinRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expert stays null until the first snapshot arrives, and the tap does nothing
                // until then.
                if (expert != null) {
                    intentForGotoChatRoom(expert);
                }
            }
        });
    }

    private void setFollowActions() {
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written until both users' records have loaded.
                if (currentUser == null || expert == null) {
                    return;
                }
                // The action is chosen by the visible label: text equal to "follow" ignoring case
                // takes the follow path, and any other label takes the unfollow path.
                if (btnFollow.getText().toString().equalsIgnoreCase("follow")){

                    if (currentUser.getFollowing() != null){
                        currentUser.getFollowing().add(expert.getUserId());
                    } else {
                        currentUser.setFollowing(Arrays.asList(expert.getUserId()));
                    }
                    // The whole list is written under the "following" key, replacing the stored
                    // list with the local copy rather than appending one id.
                    List<String> following = currentUser.getFollowing();
                    HashMap<String, Object> updateFollowing = new HashMap<>();
                    updateFollowing.put("following",following);
                    database.getReference().child("users").child(currentUserId)
                            .updateChildren(updateFollowing)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // The label changes only after the signed-in user's write
                                    // succeeds; on failure it keeps its old text and no toast
                                    // appears.
                                    btnFollow.setText(R.string.unfollow);
                                    Toast.makeText(ExpertsDetailsActivity.this, "Following", Toast.LENGTH_LONG).show();
                                }
                            });

                    if (expert.getFollowers() != null){
                        expert.getFollowers().add(currentUserId);
                    } else {
                        expert.setFollowers(Arrays.asList(currentUserId));
                    }
                    List<String> followers = expert.getFollowers();
                    HashMap<String, Object> updateFollowers = new HashMap<>();
                    updateFollowers.put("followers",followers);
                    // This write is independent of the one above; each succeeds or fails
                    // separately, and the notification is sent only if this followers write
                    // succeeds.
                    database.getReference().child("users").child(expert.getUserId()).updateChildren(updateFollowers)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    sendNotificationToExpert(expert, currentUser, "Following you!");
                                }
                            });
                } else {
                    if (currentUser.getFollowing() != null) {
                        // Removes the first matching id by value; if the list was null nothing is
                        // removed and null is written, which Realtime Database treats as deleting
                        // that child.
                        currentUser.getFollowing().remove(expert.getUserId());
                    }
                    List<String> following = currentUser.getFollowing();
                    HashMap<String, Object> updateFollowing = new HashMap<>();
                    updateFollowing.put("following",following);

                    database.getReference().child("users").child(currentUserId)
                            .updateChildren(updateFollowing)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    btnFollow.setText(R.string.follow);
                                    Toast.makeText(ExpertsDetailsActivity.this, "Unfollowing", Toast.LENGTH_LONG).show();
                                }
                            });

                    if (expert.getFollowers() != null){
                        expert.getFollowers().remove(currentUserId);
                    }
                    List<String> followers = expert.getFollowers();
                    HashMap<String, Object> updateFollowers = new HashMap<>();
                    updateFollowers.put("followers",followers);
                    // The unfollow path sends no notification; the success callback is empty.
                    database.getReference().child("users").child(expert.getUserId()).updateChildren(updateFollowers)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the same path used when the listener was added in onCreate.
        database.getReference().child("users").child(currentUserId).removeEventListener(currentUserListener);
        database.getReference().child("users").child(getIntent().getStringExtra("userId")).removeEventListener(expertListener);
    }

    private void sendNotificationToExpert(Users expert, Users currentUser, CharSequence sub){
        String title = "I am "+sub;
        String body = "Hi, I am "+currentUser.getUserName()+". "+ sub+ ".";
        if (expert.getToken() != null) {
            MyFcmNotificationsSender notificationsSender = new MyFcmNotificationsSender(expert.getToken(), title, body, ExpertsDetailsActivity.this, ExpertsDetailsActivity.this);
            notificationsSender.SendNotifications();
        }
    }

    /**
     * The room is identified by the expert's user id as group code, and the toolbar shows the name
     * with "'s Room" appended.
     */
    private void intentForGotoChatRoom(Users users) {
        Intent intent = new Intent(this, RoomActivity.class);
        intent.putExtra("toolBarTitle", users.getUserName()+"'s Room");
        intent.putExtra("groupCode", users.getUserId());
        startActivity(intent);
    }
    private void setupRemoteConfig(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults from the XML resource apply until a fetch activates remote values.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }
    private void getConfigsAndShowAds() {
        // fetchAndActivate completes once, so the show-or-hide choice is made once per activity
        // creation.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()){
                    showAds = firebaseRemoteConfig.getBoolean("should_show_ads");
                }

                // If the fetch failed, showAds keeps its earlier value, false on a fresh activity,
                // and the ad view is hidden.
                if (showAds){
                    showAdsMethod();
                } else {
                    binding.adView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showAdsMethod() {
        // The same request object is reused for the first load and for every retry after a
        // failure.
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.loadAd(adRequest);
        // The listener is attached after loadAd is called; it is in place before the asynchronous
        // load result is reported.
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Every load failure starts another load with the same request. There is no limit
                // or delay on these retries.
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
