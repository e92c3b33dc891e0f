/*
 * Runs the signed-in home screen: a toolbar with a user count, eight auto-cycling sliders fed by
 * live Realtime Database listeners, navigation cards and links, per-topic push-notification
 * toggles, an optional banner ad, and in-app update and review prompts. onCreate calls the setup
 * methods in a fixed order; most of them attach listeners whose callbacks later refill a field
 * list, hide a progress bar and notify the matching adapter. Notification preferences live in one
 * shared MyNotifications object that is loaded from users/<uid>, flipped by icon clicks, written
 * back whole and mirrored into messaging topic subscriptions. Logging out, or returning from an
 * update flow, clears the stored token before signing out and moving to SignInActivity.
 */
package com.elsatix.stockers;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elsatix.stockers.adapters.ExpertsSliderAdapter;
import com.elsatix.stockers.adapters.SliderChatRoomsAdapter;
import com.elsatix.stockers.adapters.SliderPromotionsAdapter;
import com.elsatix.stockers.adapters.SliderStockPostAdapter;
import com.elsatix.stockers.databinding.ActivityMainBinding;
import com.elsatix.stockers.models.ChatRoomModel;
import com.elsatix.stockers.models.MyNotifications;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.models.Users;
import com.elsatix.stockers.notification.Token;
import com.elsatix.stockers.screens.ChartsActivity;
import com.elsatix.stockers.screens.ChatRoomsActivity;
import com.elsatix.stockers.screens.ExpertsActivity;
import com.elsatix.stockers.screens.HeroZeroActivity;
import com.elsatix.stockers.screens.IntraDayActivity;
import com.elsatix.stockers.screens.LongTermActivity;
import com.elsatix.stockers.screens.OptionsActivity;
import com.elsatix.stockers.screens.PromotionsActivity;
import com.elsatix.stockers.screens.ShortTermActivity;
import com.elsatix.stockers.utils.SharedServices;
import com.elsatix.stockers.utils.StockersConstants;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity shown after sign-in. It holds one list, slider and adapter per section, plus the
 * notification, review, back-press and ad state that its callbacks read and write.
 */
public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    private FirebaseAuth auth;
    private FirebaseDatabase database;
    private Toolbar toolbar;
    /**
     * Backing lists for the sliders. Each one is cleared and refilled in place by its database
     * listener and never reassigned, so the final references stay fixed for the activity's life.
     */
    private final List<Users> expertsList = new ArrayList<>();
    private final List<StockPostModel> intraDayList = new ArrayList<>();
    private final List<StockPostModel> optionsList = new ArrayList<>();
    private final List<StockPostModel> heroZeroList = new ArrayList<>();
    private final List<StockPostModel> shortTermList = new ArrayList<>();
    private final List<StockPostModel> longTermList = new ArrayList<>();
    private final List<ChatRoomModel> chatRoomList = new ArrayList<>();
    private final List<ChatRoomModel> promotionsList = new ArrayList<>();
    private SliderView expertsSliderView;
    private ExpertsSliderAdapter expertsAdapter;
    private SliderView intraDaySliderView;
    private SliderStockPostAdapter intraDayAdapter;
    private SliderView optionsSliderView;
    private SliderStockPostAdapter optionsAdapter;
    private SliderView heroZeroSliderView;
    private SliderStockPostAdapter heroZeroAdapter;
    private SliderView shortTermSliderView;
    private SliderStockPostAdapter shortTermAdapter;
    private SliderView longTermSliderView;
    private SliderStockPostAdapter longTermAdapter;
    private SliderView chatRoomSliderView;
    private SliderChatRoomsAdapter chatRoomAdapter;
    private SliderView promotionsSliderView;
    private SliderPromotionsAdapter promotionsAdapter;
    /**
     * Uid read once in onCreate. The logout handler clears the token with this value rather than
     * asking FirebaseAuth again.
     */
    private String currentUserId;
    private FirebaseMessaging firebaseMessaging;
    /**
     * Shared preference state for the six notification toggles. getInitialMyNotifications loads
     * it, the icon click handlers flip its flags, and the handlers write the whole object back to
     * users/<uid>/myNotifications.
     */
    private MyNotifications myNotifications;
    /**
     * Toggle icons bound by initializeNotificationIcons. The click handlers and the settings
     * loader both swap their drawables between the on and off images, so the icons show the last
     * known state.
     */
    ImageView allNotification,intraDayNotification,optionsNotification,heroZeroNotification,shortTermNotification,longTermNotification;

    private ReviewManager manager;
    /**
     * Stays null until the review request completes successfully. openReview does nothing while it
     * is null, so a failed or slow request only means no prompt appears.
     */
    private ReviewInfo reviewInfo = null;

    /**
     * Request code passed to the immediate update flow, so onActivityResult can tell that flow's
     * result apart from other results.
     */
    private int REQUEST_CODE = 11;
    /**
     * Time of the previous back press in milliseconds. It starts at 0, so the first press after
     * launch can never be within the two-second window.
     */
    private long pressedTime;

    /**
     * Remote switch for the banner ad. It starts false and changes only when a config fetch
     * succeeds.
     */
    private boolean showAds;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view binding supplies the content view. The findViewById calls that follow search
        // this same hierarchy, so setContentView must run before any of them.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toolbar = findViewById(R.id.myToolBar);
        // The toolbar from the layout becomes the action bar. The settings and logout icons bound
        // later are looked up separately by id.
        setSupportActionBar(toolbar);
        //prevent screenshots of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Starts the update check without waiting. If an immediate update starts, its outcome
        // comes back through onActivityResult.
        checkAndUpdateApp();

        TextView appVersion = findViewById(R.id.appVersion);
        // Shows the installed versionName. If the package lookup throws, the label is blanked
        // rather than left with the layout's text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion.setText(pInfo.versionName);
        } catch (Exception e) {
            appVersion.setText("");
            e.printStackTrace();
        }

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        // The screen assumes a signed-in user. The uid read here is kept for the logout handler.
        currentUserId = auth.getCurrentUser().getUid();
        firebaseMessaging = FirebaseMessaging.getInstance();
        // Subscribes to the general topic on every launch. getInitialMyNotifications later
        // unsubscribes it again if the stored all flag is false.
        firebaseMessaging.subscribeToTopic("all");

        setupRemoteConfig();

        // The users-count callback also notifies expertsAdapter. That adapter is created by
        // setExpertsSliderAndData on the next line, so both calls must stay in onCreate in this
        // order.
        setToolBarUsersCount();
        setExpertsSliderAndData();
        setIntraDaySliderAndData();
        setOptionsSliderAndData();
        setHeroZeroSliderAndData();
        setShortTermSliderAndData();
        setLongTermSliderAndData();
        setChatRoomSliderAndData();
        setPromotionsSliderAndData();

        // Each view-all helper binds one label or card to a screen. Together they only wire clicks
        // and load no data.
        setExpertViewAll();
        setIntraDayViewAll();
        setOptionsViewAll();
        setHeroZeroViewAll();
        setShortTermViewAll();
        setLongTermViewAll();
        setChatRoomsViewAll();

        setChartsScreen();
        setStudyScreen();
        setQAndAScreen();
        setVideosScreen();

        setPromotionsViewAll();
        setJoinTelegram();
        setShareApp();
        setSettingsNavigation();
        setLogout();
        // Icons must be bound before the next two calls, whose callbacks and handlers set their
        // drawables.
        initializeNotificationIcons();
        // Replaces myNotifications with a fresh object and starts an asynchronous read. Until that
        // read returns, the click handlers attached on the next line see the object's default
        // flags.
        getInitialMyNotifications();
        setMyNotificationsOnAction();
        // Stores this device's messaging token for the current user under two database paths.
        updateToken(FirebaseAuth.getInstance().getCurrentUser());
        // Prefetches review info now, so it is likely ready by the time the user leaves with a
        // double back press.
        initReviewInfo();
        setupHyperlink();
        setMarquee();
    }

    /**
     * The video card only shows a centred placeholder toast and opens no screen. The Q&A and learn
     * cards below behave the same way.
     */
    private void setVideosScreen() {
        CardView videoCard = findViewById(R.id.videoCard);

        videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity.CENTER with zero offsets puts the toast in the middle of the screen
                // instead of its default position near the bottom.
                Toast toast = Toast.makeText(MainActivity.this, "Coming Soon..", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    private void setQAndAScreen() {
        CardView qAndACard = findViewById(R.id.qAndACard);

        qAndACard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(MainActivity.this, "Coming Soon..", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    /**
     * A TextView with marquee ellipsizing scrolls only while it is selected. Selecting the credits
     * view here starts its text moving, provided the layout sets that ellipsize mode.
     */
    private void setMarquee() {
        TextView tv = findViewById(R.id.tvCredits);
        tv.setSelected(true);
    }

    /**
     * LinkMovementMethod makes link spans in these two TextViews respond to taps. Without it, the
     * text can look like links but ignores touches.
     */
    private void setupHyperlink() {
        TextView link = findViewById(R.id.tvZero_dhaLink);
        link.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link2 = findViewById(R.id.tvProfitMartLink);
        link2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the full promotions screen. The slider on this screen shows only the last SLIDER_LIMIT
     * entries, while the count label shows all of them.
     */
    private void setPromotionsViewAll() {
        TextView viewAll = findViewById(R.id.tvPromotionsViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PromotionsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the full chat rooms list. It mirrors the promotions handler, with a different label
     * and target screen.
     */
    private void setChatRoomsViewAll() {
        TextView viewAll = findViewById(R.id.tvChatRoomViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ChatRoomsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The chart card is the only feature card that starts a screen. The study, Q&A and video cards
     * show a placeholder toast.
     */
    private void setChartsScreen() {
        CardView chart_card = findViewById(R.id.chartCard);
        chart_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ChartsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setStudyScreen() {
        CardView learnCard = findViewById(R.id.learnCard);
        learnCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(MainActivity.this, "Coming Soon..", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * The five call-list handlers below each open the screen for one call type, matching the five
     * sliders fed from calls/<type>.
     */
    private void setLongTermViewAll() {
        TextView viewAll = findViewById(R.id.tvLongTermViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LongTermActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setShortTermViewAll() {
        TextView viewAll = findViewById(R.id.tvShortTermViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ShortTermActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setHeroZeroViewAll() {
        TextView viewAll = findViewById(R.id.tvHeroZeroViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HeroZeroActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setOptionsViewAll() {
        TextView viewAll = findViewById(R.id.tvOptionsViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, OptionsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setIntraDayViewAll() {
        TextView viewAll = findViewById(R.id.tvIntraDayViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, IntraDayActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the experts list, whose slider preview holds only users with role admin.
     */
    private void setExpertViewAll() {
        TextView viewAll = findViewById(R.id.tvExpertsViewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ExpertsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the six toggle icons to fields. The all icon has its own id, and the five topic icons
     * use ids ending in NotificationSlider.
     */
    private void initializeNotificationIcons(){
        //Notification icons
        allNotification = findViewById(R.id.allNotification);
        intraDayNotification=findViewById(R.id.intraDayNotificationSlider);
        optionsNotification = findViewById(R.id.optionsNotificationSlider);
        heroZeroNotification=findViewById(R.id.heroZeroNotificationSlider);
        shortTermNotification=findViewById(R.id.shortTermNotificationSlider);
        longTermNotification=findViewById(R.id.longTermNotificationSlider);

    }

    /**
     * Attaches one click handler per toggle icon. Each handler reads the current flag, flips it on
     * the shared object, and writes the whole object under users/<uid>/myNotifications. Only after
     * that write succeeds does it change the messaging subscription, swap the icon and show a
     * toast.
     */
    private void setMyNotificationsOnAction(){
        if(myNotifications==null){
            myNotifications = new MyNotifications();
        }
        allNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning all off also clears the five topic flags, so the stored object and every
                // icon end fully off. For example, from all true, intraDay true and options false,
                // every flag becomes false.
                if(myNotifications.isAll()){//Disable: turn off and unsubscribe from all topics
                    myNotifications.setAll(false);

                    myNotifications.setIntraDay(false);
                    myNotifications.setOptions(false);
                    myNotifications.setHeroZero(false);
                    myNotifications.setShortTerm(false);
                    myNotifications.setLongTerm(false);

                    // updateChildren with this single key replaces the whole myNotifications
                    // child, so the stored flags equal the local object after the write.
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // Topic changes run only in the success callback. If the write
                                    // fails, no subscription changes and the icons keep their
                                    // previous images.
                                    firebaseMessaging.unsubscribeFromTopic("all");

                                    firebaseMessaging.unsubscribeFromTopic("intraDay");
                                    firebaseMessaging.unsubscribeFromTopic("options");
                                    firebaseMessaging.unsubscribeFromTopic("heroZero");
                                    firebaseMessaging.unsubscribeFromTopic("shortTerm");
                                    firebaseMessaging.unsubscribeFromTopic("longTerm");
                                    allNotification.setImageResource(R.drawable.ic_notifications_off);
                                    intraDayNotification.setImageResource(R.drawable.ic_notifications_off);

                                    optionsNotification.setImageResource(R.drawable.ic_notifications_off);
                                    heroZeroNotification.setImageResource(R.drawable.ic_notifications_off);
                                    shortTermNotification.setImageResource(R.drawable.ic_notifications_off);
                                    longTermNotification.setImageResource(R.drawable.ic_notifications_off);
                                    Toast.makeText(MainActivity.this,"All notifications Disabled",Toast.LENGTH_LONG).show();
                                }
                            });

                }else{//Enable: turn on and subscribe to all topics
                    // Enabling all sets every topic flag true, whatever the earlier individual
                    // choices were. For example, a user with only longTerm on ends with all six
                    // on.
                    myNotifications.setAll(true);
                    myNotifications.setIntraDay(true);
                    myNotifications.setOptions(true);
                    myNotifications.setHeroZero(true);
                    myNotifications.setShortTerm(true);
                    myNotifications.setLongTerm(true);

                    // The same single-key map as the disable branch, so the stored object is again
                    // replaced as a whole.
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);

                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // Subscribes to all six topics once the database confirms the
                                    // new flags. Subscribing to a topic already joined is
                                    // harmless.
                                    firebaseMessaging.subscribeToTopic("all");
                                    firebaseMessaging.subscribeToTopic("intraDay");
                                    firebaseMessaging.subscribeToTopic("options");
                                    firebaseMessaging.subscribeToTopic("heroZero");
                                    firebaseMessaging.subscribeToTopic("shortTerm");
                                    firebaseMessaging.subscribeToTopic("longTerm");

                                    allNotification.setImageResource(R.drawable.ic_notifications_on);
                                    intraDayNotification.setImageResource(R.drawable.ic_notifications_on);

                                    optionsNotification.setImageResource(R.drawable.ic_notifications_on);
                                    heroZeroNotification.setImageResource(R.drawable.ic_notifications_on);
                                    shortTermNotification.setImageResource(R.drawable.ic_notifications_on);
                                    longTermNotification.setImageResource(R.drawable.ic_notifications_on);
                                    Toast.makeText(MainActivity.this,"All notifications Enabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }//end of else
            }
        });

        // Single-topic handlers change only their own flag. The all flag and its icon stay as they
        // are, so all can read on while one topic is off.
        intraDayNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the local flag, which matches the stored value only after
                // getInitialMyNotifications' read has returned.
                if(myNotifications.isIntraDay()){//Disable: turn off and unsubscribe from this topic
                    myNotifications.setIntraDay(false);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // Drops the intraDay topic only after the database reflects
                                    // the change, keeping the device subscription and stored flag
                                    // in step.
                                    firebaseMessaging.unsubscribeFromTopic("intraDay");
                                    intraDayNotification.setImageResource(R.drawable.ic_notifications_off);
                                    Toast.makeText(MainActivity.this,"IntraDay notifications Disabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }else{//Enable: turn on and subscribe to this topic
                    myNotifications.setIntraDay(true);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.subscribeToTopic("intraDay");
                                    intraDayNotification.setImageResource(R.drawable.ic_notifications_on);
                                    Toast.makeText(MainActivity.this,"IntraDay notifications Enabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }//end of else
            }
        });

        // Options toggle, following the same pattern with the options flag and topic.
        optionsNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myNotifications.isOptions()){//Disable: turn off and unsubscribe from this topic
                    myNotifications.setOptions(false);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.unsubscribeFromTopic("options");
                                    optionsNotification.setImageResource(R.drawable.ic_notifications_off);
                                    Toast.makeText(MainActivity.this,"Options notifications Disabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }else{//Enable: turn on and subscribe to this topic
                    myNotifications.setOptions(true);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.subscribeToTopic("options");
                                    optionsNotification.setImageResource(R.drawable.ic_notifications_on);
                                    Toast.makeText(MainActivity.this,"Options notifications Enabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }//end of else
            }
        });

        // Hero-zero toggle, following the same pattern with the heroZero flag and topic.
        heroZeroNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myNotifications.isHeroZero()){//Disable: turn off and unsubscribe from this topic
                    myNotifications.setHeroZero(false);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.unsubscribeFromTopic("heroZero");
                                    heroZeroNotification.setImageResource(R.drawable.ic_notifications_off);
                                    Toast.makeText(MainActivity.this,"Hero-Zero notifications Disabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }else{//Enable: turn on and subscribe to this topic
                    myNotifications.setHeroZero(true);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.subscribeToTopic("heroZero");
                                    heroZeroNotification.setImageResource(R.drawable.ic_notifications_on);
                                    Toast.makeText(MainActivity.this,"Hero-Zero notifications Enabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }//end of else
            }
        });

        // Short-term toggle, following the same pattern with the shortTerm flag and topic.
        shortTermNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myNotifications.isShortTerm()){//Disable: turn off and unsubscribe from this topic
                    myNotifications.setShortTerm(false);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.unsubscribeFromTopic("shortTerm");
                                    shortTermNotification.setImageResource(R.drawable.ic_notifications_off);
                                    Toast.makeText(MainActivity.this,"Short term notifications Disabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }else{//Enable: turn on and subscribe to this topic
                    myNotifications.setShortTerm(true);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.subscribeToTopic("shortTerm");
                                    shortTermNotification.setImageResource(R.drawable.ic_notifications_on);
                                    Toast.makeText(MainActivity.this,"Short term notifications Enabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }//end of else
            }
        });

        // Long-term toggle, following the same pattern with the longTerm flag and topic.
        longTermNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myNotifications.isLongTerm()){//Disable: turn off and unsubscribe from this topic
                    myNotifications.setLongTerm(false);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.unsubscribeFromTopic("longTerm");
                                    longTermNotification.setImageResource(R.drawable.ic_notifications_off);
                                    Toast.makeText(MainActivity.this,"Long term notifications Disabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }else{//Enable: turn on and subscribe to this topic
                    myNotifications.setLongTerm(true);
                    Map<String,Object> map = new HashMap<>();
                    map.put("myNotifications",myNotifications);
                    database.getReference().child("users").child(auth.getUid())
                            .updateChildren(map)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    firebaseMessaging.subscribeToTopic("longTerm");
                                    longTermNotification.setImageResource(R.drawable.ic_notifications_on);
                                    Toast.makeText(MainActivity.this,"Long term notifications Enabled",Toast.LENGTH_LONG).show();
                                }
                            });
                }//end of else
            }

        });
    }


    /**
     * Resets myNotifications, then reads users/<uid> once. If the stored user has settings, each
     * of the six flags is copied into the local object, each icon is set to match, and each topic
     * is subscribed or unsubscribed so the device agrees with the database. If there are no stored
     * settings, the local flags keep MyNotifications' defaults and no subscriptions change.
     */
    private void getInitialMyNotifications(){
        myNotifications = new MyNotifications();

        database.getReference().child("users").child(auth.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Users user = snapshot.getValue(Users.class);
                // Settings are applied only when the stored user has a myNotifications child.
                // Otherwise the icons keep their layout images and onCreate's subscription to all
                // stands.
                if(user.getMyNotifications() != null){
                    // Copies flags field by field into the existing object instead of replacing
                    // it, so the click handlers, which reference the field, see the loaded values.
                    myNotifications.setAll(user.getMyNotifications().isAll());
                    myNotifications.setIntraDay(user.getMyNotifications().isIntraDay());
                    myNotifications.setOptions(user.getMyNotifications().isOptions());
                    myNotifications.setHeroZero(user.getMyNotifications().isHeroZero());
                    myNotifications.setShortTerm(user.getMyNotifications().isShortTerm());
                    myNotifications.setLongTerm(user.getMyNotifications().isLongTerm());


                    // Example: stored all false and intraDay true leaves the all icon off and
                    // unsubscribes all, while intraDay is subscribed with its icon on.
                    if(user.getMyNotifications().isAll()) {
                        allNotification.setImageResource(R.drawable.ic_notifications_on);
                        firebaseMessaging.subscribeToTopic("all");
                    } else {
                        allNotification.setImageResource(R.drawable.ic_notifications_off);
                        firebaseMessaging.unsubscribeFromTopic("all");
                    }
                    if(user.getMyNotifications().isIntraDay()) {
                        intraDayNotification.setImageResource(R.drawable.ic_notifications_on);
                        firebaseMessaging.subscribeToTopic("intraDay");
                    } else {
                        intraDayNotification.setImageResource(R.drawable.ic_notifications_off);
                        firebaseMessaging.unsubscribeFromTopic("intraDay");
                    }
                    if(user.getMyNotifications().isOptions()) {
                        optionsNotification.setImageResource(R.drawable.ic_notifications_on);
                        firebaseMessaging.subscribeToTopic("options");
                    } else {
                        optionsNotification.setImageResource(R.drawable.ic_notifications_off);
                        firebaseMessaging.unsubscribeFromTopic("options");
                    }
                    if(user.getMyNotifications().isHeroZero()) {
                        heroZeroNotification.setImageResource(R.drawable.ic_notifications_on);
                        firebaseMessaging.subscribeToTopic("heroZero");
                    } else {
                        heroZeroNotification.setImageResource(R.drawable.ic_notifications_off);
                        firebaseMessaging.unsubscribeFromTopic("heroZero");
                    }
                    if(user.getMyNotifications().isShortTerm()) {
                        shortTermNotification.setImageResource(R.drawable.ic_notifications_on);
                        firebaseMessaging.subscribeToTopic("shortTerm");
                    } else {
                        shortTermNotification.setImageResource(R.drawable.ic_notifications_off);
                        firebaseMessaging.unsubscribeFromTopic("shortTerm");
                    }
                    if(user.getMyNotifications().isLongTerm()) {
                        longTermNotification.setImageResource(R.drawable.ic_notifications_on);
                        firebaseMessaging.subscribeToTopic("longTerm");
                    } else {
                        longTermNotification.setImageResource(R.drawable.ic_notifications_off);
                        firebaseMessaging.unsubscribeFromTopic("longTerm");
                    }
                    // The charts topic is subscribed whenever stored settings exist. It has no
                    // toggle on this screen.
                    firebaseMessaging.subscribeToTopic("charts");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read only a toast appears. Icons and subscriptions keep whatever
                // onCreate left, and the local flags stay at their defaults.
                Toast.makeText(MainActivity.this, "Notification settings are not available", Toast.LENGTH_LONG).show();
            }
        });

        Log.i("mySettings",myNotifications.toString());
    }


    /**
     * Two listeners watch the promotionList node ordered by order. The first counts every child
     * for the count label; the second keeps only the last StockersConstants.SLIDER_LIMIT children
     * for the slider. Both stay attached and fire again on every change.
     */
    private void setPromotionsSliderAndData() {
        promotionsSliderView = findViewById(R.id.promotionsSliderView);
        promotionsAdapter = new SliderPromotionsAdapter(promotionsList, MainActivity.this);
        promotionsSliderView.setSliderAdapter(promotionsAdapter);
        promotionsSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        promotionsSliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        promotionsSliderView.startAutoCycle();

        database.getReference().child("promotionList").orderByChild("order")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Counts all children, not only those shown. For example, 12 promotions
                        // with a slider limit of 5 still show 12.
                        long promotionsCount = snapshot.getChildrenCount();

                        TextView promotionCountTV = findViewById(R.id.promotionsCount);
                        promotionCountTV.setText(promotionsCount + "");

                        promotionsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        // limitToLast keeps the entries with the highest order values. They arrive in ascending
        // order and, unlike the call lists, are not reversed.
        database.getReference().child("promotionList").orderByChild("order").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Clearing before refilling keeps the list equal to the latest snapshot.
                        // Otherwise every change would append a duplicate set of items.
                        promotionsList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            ChatRoomModel groups = dataSnapshot.getValue(ChatRoomModel.class);
                            promotionsList.add(groups);
                        }

                        // The progress bar is hidden on the first result, even an empty one, and
                        // this method never shows it again.
                        ProgressBar pb = findViewById(R.id.promotionsSliderProgressBar);
                        pb.setVisibility(View.GONE);

                        promotionsAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Same two-listener layout as the promotions slider, over groupList. Items deserialize as
     * ChatRoomModel and keep ascending order by their order field.
     */
    private void setChatRoomSliderAndData() {
        chatRoomSliderView = findViewById(R.id.chatRoomSliderView);
        chatRoomAdapter = new SliderChatRoomsAdapter(chatRoomList, MainActivity.this);
        chatRoomSliderView.setSliderAdapter(chatRoomAdapter);
        chatRoomSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        chatRoomSliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        chatRoomSliderView.startAutoCycle();

        database.getReference().child("groupList").orderByChild("order")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Shows the total number of groups, which can be larger than the number
                        // the slider holds.
                        long groupsCount = snapshot.getChildrenCount();

                        TextView groupListCountTV = findViewById(R.id.chatRoomCount);
                        groupListCountTV.setText(groupsCount + "");

                        chatRoomAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        database.getReference().child("groupList").orderByChild("order").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Refilled from the limited snapshot only, so the slider holds at most
                        // SLIDER_LIMIT rooms.
                        chatRoomList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            ChatRoomModel groups = dataSnapshot.getValue(ChatRoomModel.class);
                            chatRoomList.add(groups);
                        }

                        ProgressBar chatRoom_pb = findViewById(R.id.chatRoomSliderProgressBar);
                        chatRoom_pb.setVisibility(View.GONE);

                        chatRoomAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Reads long-term calls under calls/longTerm ordered by datePosted. The count listener shows
     * the total, and the limited listener takes the newest SLIDER_LIMIT entries.
     */
    private void setLongTermSliderAndData() {
        longTermSliderView = findViewById(R.id.longTermSliderView);
        longTermAdapter = new SliderStockPostAdapter(longTermList, MainActivity.this);
        longTermSliderView.setSliderAdapter(longTermAdapter);
        longTermSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        longTermSliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        longTermSliderView.startAutoCycle();

        // Counts every long-term call for the label. This listener does not touch longTermList.
        database.getReference().child("calls").child("longTerm").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        long longTermListCount = snapshot.getChildrenCount();

                        TextView longTermListCountTV = findViewById(R.id.longTermCount);
                        longTermListCountTV.setText(longTermListCount + "");

                        longTermAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        database.getReference().child("calls").child("longTerm").orderByChild("datePosted").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        longTermList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            StockPostModel stocks = dataSnapshot.getValue(StockPostModel.class);
                            // The database key is not among the stored fields, so it is copied
                            // into postId and each item carries its own key.
                            stocks.setPostId(dataSnapshot.getKey());
                            longTermList.add(stocks);
                        }

                        // The query returns oldest to newest, so reversing shows the newest first.
                        // For example, datePosted 1 to 5 with a limit of 3 arrive as 3, 4, 5 and
                        // become 5, 4, 3.
                        Collections.reverse(longTermList);

                        ProgressBar pb = findViewById(R.id.longTermSliderProgressBar);
                        pb.setVisibility(View.GONE);

                        longTermAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Short-term calls from calls/shortTerm, loaded the same way as the long-term slider: a total
     * count plus the newest SLIDER_LIMIT entries, newest first.
     */
    private void setShortTermSliderAndData() {
        shortTermSliderView = findViewById(R.id.shortTermSliderView);
        shortTermAdapter = new SliderStockPostAdapter(shortTermList, MainActivity.this);
        shortTermSliderView.setSliderAdapter(shortTermAdapter);
        shortTermSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        shortTermSliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        shortTermSliderView.startAutoCycle();

        database.getReference().child("calls").child("shortTerm").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        long shortTermListCount = snapshot.getChildrenCount();

                        TextView shortTermListCountTV = findViewById(R.id.shortTermCount);
                        shortTermListCountTV.setText(shortTermListCount + "");

                        shortTermAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        database.getReference().child("calls").child("shortTerm").orderByChild("datePosted").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        shortTermList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            StockPostModel stocks = dataSnapshot.getValue(StockPostModel.class);
                            stocks.setPostId(dataSnapshot.getKey());
                            shortTermList.add(stocks);
                        }

                        // Newest short-term call first, matching the other call sliders.
                        Collections.reverse(shortTermList);

                        ProgressBar pb = findViewById(R.id.shortTermSliderProgressBar);
                        pb.setVisibility(View.GONE);

                        shortTermAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Option calls from calls/options, with the same count and newest-first slider pattern.
     */
    private void setOptionsSliderAndData() {
        optionsSliderView = findViewById(R.id.optionsSliderView);
        optionsAdapter = new SliderStockPostAdapter(optionsList, MainActivity.this);
        optionsSliderView.setSliderAdapter(optionsAdapter);
        optionsSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        optionsSliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        optionsSliderView.startAutoCycle();

        database.getReference().child("calls").child("options").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        long optionsCount = snapshot.getChildrenCount();

                        TextView optionCountTV = findViewById(R.id.optionsCount);
                        optionCountTV.setText(optionsCount + "");

                        optionsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        database.getReference().child("calls").child("options").orderByChild("datePosted").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        optionsList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            StockPostModel stocks = dataSnapshot.getValue(StockPostModel.class);
                            stocks.setPostId(dataSnapshot.getKey());
                            optionsList.add(stocks);
                        }

                        // Reversal turns the ascending datePosted order into newest first.
                        Collections.reverse(optionsList);

                        ProgressBar pb = findViewById(R.id.optionsSliderProgressBar);
                        pb.setVisibility(View.GONE);

                        optionsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Hero-zero calls from calls/heroZero, with the same count and newest-first slider pattern.
     */
    private void setHeroZeroSliderAndData() {
        heroZeroSliderView = findViewById(R.id.heroZeroSliderView);
        heroZeroAdapter = new SliderStockPostAdapter(heroZeroList, MainActivity.this);
        heroZeroSliderView.setSliderAdapter(heroZeroAdapter);
        heroZeroSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        heroZeroSliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        heroZeroSliderView.startAutoCycle();

        database.getReference().child("calls").child("heroZero").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        long heroZeroCount = snapshot.getChildrenCount();

                        TextView heroZeroCountTV = findViewById(R.id.heroZeroCount);
                        heroZeroCountTV.setText(heroZeroCount + "");

                        heroZeroAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        database.getReference().child("calls").child("heroZero").orderByChild("datePosted").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        heroZeroList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            StockPostModel stocks = dataSnapshot.getValue(StockPostModel.class);
                            stocks.setPostId(dataSnapshot.getKey());
                            heroZeroList.add(stocks);
                        }

                        Collections.reverse(heroZeroList);

                        ProgressBar pb = findViewById(R.id.heroZeroSliderProgressBar);
                        pb.setVisibility(View.GONE);

                        heroZeroAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Intraday calls, with the same count and newest-first slider pattern.
     */
    private void setIntraDaySliderAndData() {
        intraDaySliderView = findViewById(R.id.intraDaySliderView);
        intraDayAdapter = new SliderStockPostAdapter(intraDayList, MainActivity.this);
        intraDaySliderView.setSliderAdapter(intraDayAdapter);
        intraDaySliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        intraDaySliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM);
        intraDaySliderView.startAutoCycle();

        // The database node is the lowercase intraday, while the notification topic and flag use
        // intraDay. Keep each spelling where it is used.
        database.getReference().child("calls").child("intraday").orderByChild("datePosted")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        long intraDayCount = snapshot.getChildrenCount();

                        TextView intraDayCountTV = findViewById(R.id.intraDayCount);
                        intraDayCountTV.setText(intraDayCount + "");

                        intraDayAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        database.getReference().child("calls").child("intraday").orderByChild("datePosted").limitToLast(StockersConstants.SLIDER_LIMIT)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        intraDayList.clear();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            StockPostModel stocks = dataSnapshot.getValue(StockPostModel.class);
                            stocks.setPostId(dataSnapshot.getKey());
                            intraDayList.add(stocks);
                        }
                        // Reversed so the newest intraday call leads the slider.
                        Collections.reverse(intraDayList);

                        ProgressBar pb = findViewById(R.id.intraDaySliderProgressBar);
                        pb.setVisibility(View.GONE);

                        intraDayAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Experts are users whose role equals admin. One listener feeds both the count label and the
     * slider, so the count always equals the number of items loaded.
     */
    private void setExpertsSliderAndData() {
        expertsSliderView = findViewById(R.id.expertsSliderView);
        expertsAdapter = new ExpertsSliderAdapter(expertsList, MainActivity.this);
        expertsSliderView.setSliderAdapter(expertsAdapter);
        expertsSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // The experts slider uses the DROP indicator animation; the other sliders use THIN_WORM.
        expertsSliderView.setIndicatorAnimation(IndicatorAnimationType.DROP);
        expertsSliderView.startAutoCycle();

        database.getReference().child("users").orderByChild("role").equalTo("admin")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // When no admin exists the snapshot does not exist, so the count, list and
                        // progress bar all keep their previous state.
                        if (snapshot.exists()) {
                            long expertsCount = snapshot.getChildrenCount();

                            TextView expertsCountTV = findViewById(R.id.expertsCount);
                            expertsCountTV.setText(expertsCount + "");
                            expertsList.clear();
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                Users user = dataSnapshot.getValue(Users.class);
                                // The user key is not a stored field, so it is copied into userId
                                // for each expert.
                                user.setUserId(dataSnapshot.getKey());
                                // Users are added in database key order. The sort that follows
                                // uses String.compareTo, which is case-sensitive: Alice, bob and
                                // Carl end up as Alice, Carl, bob.
                                expertsList.add(user);
                            }
                            //Sort alphabetically by user name
                            Collections.sort(expertsList,
                                    (object1, object2) -> object1.getUserName().compareTo(object2.getUserName()));

                            ProgressBar pb = findViewById(R.id.expertsSliderProgressBar);
                            pb.setVisibility(View.GONE);
                            expertsAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


    /**
     * Counts every child of users and shows it as "Users: N". When the node is missing, the label
     * keeps its previous text. runOnUiThread posts the text change to the main thread.
     */
    private void setToolBarUsersCount() {
        database.getReference().child("users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    long count = snapshot.getChildrenCount();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView usersCountTV = findViewById(R.id.usersCount);
                            usersCountTV.setText("Users: " + count);
                        }
                    });
                }
                // Runs on every change under users, whether or not the node exists, and refreshes
                // the experts slider too.
                expertsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Opens settings without finishing this screen, so back returns here.
     */
    private void setSettingsNavigation() {
        ImageView settings = findViewById(R.id.toolbar_settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the token using the uid captured in onCreate, signs out, and opens sign-in. finish
     * removes this screen so back does not return to it.
     */
    private void setLogout() {
        ImageView logout = findViewById(R.id.toolbar_logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedServices.clearToken(currentUserId);

                FirebaseAuth.getInstance().signOut();
                Intent intent = new Intent(getBaseContext(), SignInActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens the system chooser with a plain-text message that embeds the link from the share_uri
     * string resource.
     */
    private void setShareApp() {
        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Stockers App link");
                String body = "Click on the link to download STOCKERS app and start using it\n" + getResources().getString(R.string.share_uri) + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    /**
     * Opens a view intent on a URI read from a string resource. The system picks which app handles
     * it.
     */
    private void setJoinTelegram() {
        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.telegram_uri)));
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the update manager for update info. Only when an update is available and the immediate
     * type is allowed does it start the full-screen update flow, tagged with REQUEST_CODE. A
     * failure to send the intent is only logged, and the screen stays as it is.
     */
    private void checkAndUpdateApp() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * For REQUEST_CODE, every result code leads to the same path: a toast, the token cleared,
     * sign-out, SignInActivity, and finish. The uid is read before signOut because getCurrentUser
     * returns null afterwards. The later check logs any non-OK result, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Toast.makeText(MainActivity.this, "Start Download", Toast.LENGTH_SHORT).show();

            SharedServices.clearToken(FirebaseAuth.getInstance().getCurrentUser().getUid());

            FirebaseAuth.getInstance().signOut();
            Intent intent = new Intent(getBaseContext(), SignInActivity.class);
            startActivity(intent);
            finish();
        }
        if (resultCode != RESULT_OK) {
            Log.d("notOk", "Update flow failed " + resultCode);
        }
    }

    /**
     * Double-press exit. With pressedTime 10000, a press at 11500 passes since 12000 > 11500 and
     * exits, while a press at 12500 only shows the toast. Either way the timestamp is updated, so
     * each toast starts a new two-second window.
     */
    @Override
    public void onBackPressed() {
        if ((pressedTime + 2000) > System.currentTimeMillis()) {
            // Default back handling runs first, then the review prompt is attempted and the
            // activity finishes.
            MainActivity.super.onBackPressed();
            openReview();
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
        pressedTime = System.currentTimeMillis();
    }

    /**
     * Requests review info asynchronously. A failure leaves reviewInfo null, so openReview later
     * skips the prompt.
     */
    private void initReviewInfo() {
        manager = ReviewManagerFactory.create(MainActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }

        });
    }

    /**
     * Launches the review flow only when prefetched info exists. The empty completion listener
     * ignores the outcome.
     */
    private void openReview() {
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
            flow.addOnCompleteListener(task -> {
            });
        }
    }

    //Stores the user's current FCM token
    private void updateToken(FirebaseUser user) {
        // Fetches the current token asynchronously. On failure it logs the exception and writes
        // nothing.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("token", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        Log.i("token", token);
                        Token token1 = new Token(token);
                        // Writes the Token object under tokens/all/<uid>. setValue replaces any
                        // earlier token stored for that user.
                        FirebaseDatabase.getInstance().getReference("tokens/all").child(user.getUid()).setValue(token1);
                        //Convert to the map
                        Map<String, Object> map = new ObjectMapper().convertValue(token1, new TypeReference<Map<String, Object>>() {
                        });
                        // Jackson turns the Token's properties into a key-value map.
                        // updateChildren merges them into users/<uid> as sibling fields and leaves
                        // the user's other fields in place.
                        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).updateChildren(map);
                    }
                });
    }

    class LoadPromotions extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.promotionsSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setPromotionsSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadChatRooms extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.chatRoomSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setChatRoomSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadLongTerm extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.longTermSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setLongTermSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadShortTerm extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.shortTermSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setShortTermSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadHeroZero extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.heroZeroSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setHeroZeroSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadOptions extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.optionsSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setOptionsSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadIntraDay extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.intraDaySliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setIntraDaySliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }

    class LoadExperts extends AsyncTask<String, String, String> {
        ProgressBar pb = findViewById(R.id.expertsSliderProgressBar);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            setExpertsSliderAndData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pb.setVisibility(View.GONE);
        }
    }
    /**
     * Registers in-app defaults from the remote_config_defaults XML, then starts the fetch that
     * decides whether the banner shows.
     */
    private void setupRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        getConfigsAndShowAds();
    }

    private void getConfigsAndShowAds() {

        // fetchAndActivate fetches remote values and makes them active in one step. The listener
        // runs whether or not it succeeds.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Boolean> task) {
                        // On a failed fetch, showAds keeps its current value, which is false on
                        // the first run, so the ad view is hidden.
                        if (task.isSuccessful()) {

                            showAds = firebaseRemoteConfig.getBoolean("should_show_ads");
                        }
                        if (showAds) {
                            showAdsMethod();
                        } else {
                            // Hides the banner entirely so it takes no space when ads are switched
                            // off.
                            binding.adView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Makes the ad view visible and loads a banner with a new request. The listener below reuses
     * that same request for retries.
     */
    private void showAdsMethod() {

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Retry loading the ad when the request fails.
                super.onAdFailedToLoad(loadAdError);
                // Each failed load triggers another load with the same request, with no cap on
                // attempts.
                binding.adView.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
}
