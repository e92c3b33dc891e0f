/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * passes its root to bind. bind looks up every required child id in a fixed order and, only when
 * all are found, calls the private constructor to fill the public final fields. The first absent
 * id stops bind and raises a NullPointerException naming that resource, so no half-filled binding
 * is returned. The root of the tree must be a LinearLayout, because bind casts it and getRoot
 * returns it with that type.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.elsatix.stockers.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * The class is final and its constructor private, so instances come only from bind, which both
 * inflate methods call. Every view field is final and set once in the constructor, so a binding
 * keeps pointing at the views of the tree it was made from for its whole life. Adding a view means
 * adding a field, a constructor parameter, its assignment, a lookup in bind and an argument in
 * bind's return, all in matching positions.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed LinearLayout because bind casts the view
   * it receives to that type before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here; nothing in this class loads or configures the ad, so callers
   * must do that themselves.
   */
  @NonNull
  public final AdView adView;

  /**
   * This and btnShare are the only Button fields. No click listeners are attached in this class,
   * so callers must wire them after obtaining the binding.
   */
  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnShare;

  /**
   * One of six CardView fields, along with creditsCard, dMATAccountCard, learnCard, qAndACard and
   * videoCard.
   */
  @NonNull
  public final CardView chartCard;

  /**
   * The fields from here through chatRoomSliderView form one group with the suffixes Count, Data,
   * NotificationSlider, PostSlider, SliderProgressBar and SliderView. The heroZero, intraDay,
   * longTerm, options and shortTerm groups repeat the same six suffixes with the same types.
   */
  @NonNull
  public final TextView chatRoomCount;

  /**
   * In the six-suffix groups the Data field is a RelativeLayout, whereas expertsData is a
   * LinearLayout, so code that adds children or layout parameters to these containers must use the
   * matching parameter type.
   */
  @NonNull
  public final RelativeLayout chatRoomData;

  @NonNull
  public final ImageView chatRoomNotificationSlider;

  @NonNull
  public final ImageView chatRoomPostSlider;

  /**
   * The progress bar and the slider of a group are held side by side, but this class sets no
   * visibility on either; any switching between them is left to callers.
   */
  @NonNull
  public final ProgressBar chatRoomSliderProgressBar;

  @NonNull
  public final SliderView chatRoomSliderView;

  @NonNull
  public final CardView creditsCard;

  @NonNull
  public final CardView dMATAccountCard;

  /**
   * The experts group differs from the others: its data container is a LinearLayout, and it has no
   * NotificationSlider or PostSlider field.
   */
  @NonNull
  public final TextView expertsCount;

  @NonNull
  public final LinearLayout expertsData;

  @NonNull
  public final ProgressBar expertsSliderProgressBar;

  @NonNull
  public final SliderView expertsSliderView;

  @NonNull
  public final TextView heroZeroCount;

  @NonNull
  public final RelativeLayout heroZeroData;

  @NonNull
  public final ImageView heroZeroNotificationSlider;

  @NonNull
  public final ImageView heroZeroPostSlider;

  @NonNull
  public final ProgressBar heroZeroSliderProgressBar;

  @NonNull
  public final SliderView heroZeroSliderView;

  @NonNull
  public final TextView intraDayCount;

  @NonNull
  public final RelativeLayout intraDayData;

  @NonNull
  public final ImageView intraDayNotificationSlider;

  @NonNull
  public final ImageView intraDayPostSlider;

  @NonNull
  public final ProgressBar intraDaySliderProgressBar;

  @NonNull
  public final SliderView intraDaySliderView;

  @NonNull
  public final CardView learnCard;

  @NonNull
  public final TextView longTermCount;

  @NonNull
  public final RelativeLayout longTermData;

  @NonNull
  public final ImageView longTermNotificationSlider;

  @NonNull
  public final ImageView longTermPostSlider;

  @NonNull
  public final ProgressBar longTermSliderProgressBar;

  @NonNull
  public final SliderView longTermSliderView;

  /**
   * Looked up by id under the root rather than being the root itself; the root stays the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView mainNestedScrollView;

  @NonNull
  public final TextView optionsCount;

  @NonNull
  public final RelativeLayout optionsData;

  @NonNull
  public final ImageView optionsNotificationSlider;

  @NonNull
  public final ImageView optionsPostSlider;

  @NonNull
  public final ProgressBar optionsSliderProgressBar;

  @NonNull
  public final SliderView optionsSliderView;

  /**
   * The promotions group has Count, Data, PostSlider, SliderProgressBar and SliderView but no
   * NotificationSlider, so code that loops over groups cannot assume that field exists here.
   */
  @NonNull
  public final TextView promotionsCount;

  @NonNull
  public final RelativeLayout promotionsData;

  @NonNull
  public final ImageView promotionsPostSlider;

  @NonNull
  public final ProgressBar promotionsSliderProgressBar;

  @NonNull
  public final SliderView promotionsSliderView;

  @NonNull
  public final CardView qAndACard;

  /**
   * Typed LinearLayout, like expertsData; bind fails with a ClassCastException if the layout gives
   * this id a different container type.
   */
  @NonNull
  public final LinearLayout shareAppData;

  @NonNull
  public final TextView shortTermCount;

  @NonNull
  public final RelativeLayout shortTermData;

  @NonNull
  public final ImageView shortTermNotificationSlider;

  @NonNull
  public final ImageView shortTermPostSlider;

  @NonNull
  public final ProgressBar shortTermSliderProgressBar;

  @NonNull
  public final SliderView shortTermSliderView;

  /**
   * The tv-prefixed TextViews mostly come in Label and ViewAll pairs per section, such as
   * tvChatRoomLabel and tvChatRoomViewAll. Some are Label-only, and tvCredits stands beside
   * tvCreditsLabel as a separate view.
   */
  @NonNull
  public final TextView tvChartLabel;

  @NonNull
  public final TextView tvChatRoomLabel;

  @NonNull
  public final TextView tvChatRoomViewAll;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvCreditsLabel;

  @NonNull
  public final TextView tvExpertsLabel;

  @NonNull
  public final TextView tvExpertsViewAll;

  @NonNull
  public final TextView tvHeroZeroLabel;

  @NonNull
  public final TextView tvHeroZeroViewAll;

  @NonNull
  public final TextView tvIntraDayLabel;

  @NonNull
  public final TextView tvIntraDayViewAll;

  @NonNull
  public final TextView tvLongTermLabel;

  @NonNull
  public final TextView tvLongTermViewAll;

  @NonNull
  public final TextView tvOptionsLabel;

  @NonNull
  public final TextView tvOptionsViewAll;

  @NonNull
  public final TextView tvProfitMartLink;

  @NonNull
  public final TextView tvPromotionsLabel;

  @NonNull
  public final TextView tvPromotionsViewAll;

  @NonNull
  public final TextView tvQAndALabel;

  @NonNull
  public final TextView tvShareDescription;

  @NonNull
  public final TextView tvShareLabel;

  @NonNull
  public final TextView tvShortTermLabel;

  @NonNull
  public final TextView tvShortTermViewAll;

  @NonNull
  public final TextView tvStudyLabel;

  @NonNull
  public final TextView tvVideoLabel;

  /**
   * This field and the next are bound from ids written with an underscore (see bind), so the field
   * name differs from the layout id; searching the layout for the field name will not find it.
   */
  @NonNull
  public final TextView tvZeroDhaLink;

  /**
   * As in its id, the letter before the underscore stays lowercase here; only the letter after the
   * underscore is capitalised in the field name.
   */
  @NonNull
  public final TextView tvzeroDhaDMATtLabel;

  /**
   * The last field, and the last id that bind checks; a layout missing only this view fails after
   * every other lookup has succeeded.
   */
  @NonNull
  public final CardView videoCard;

  /**
   * Called only from bind, after every argument has been checked non-null. The parameter order
   * must match bind's argument list exactly. Because many parameters share a type, such as
   * TextView, swapping two of them would still compile but would wire the wrong view to a field.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull Button btnJoin, @NonNull Button btnShare, @NonNull CardView chartCard,
      @NonNull TextView chatRoomCount, @NonNull RelativeLayout chatRoomData,
      @NonNull ImageView chatRoomNotificationSlider, @NonNull ImageView chatRoomPostSlider,
      @NonNull ProgressBar chatRoomSliderProgressBar, @NonNull SliderView chatRoomSliderView,
      @NonNull CardView creditsCard, @NonNull CardView dMATAccountCard,
      @NonNull TextView expertsCount, @NonNull LinearLayout expertsData,
      @NonNull ProgressBar expertsSliderProgressBar, @NonNull SliderView expertsSliderView,
      @NonNull TextView heroZeroCount, @NonNull RelativeLayout heroZeroData,
      @NonNull ImageView heroZeroNotificationSlider, @NonNull ImageView heroZeroPostSlider,
      @NonNull ProgressBar heroZeroSliderProgressBar, @NonNull SliderView heroZeroSliderView,
      @NonNull TextView intraDayCount, @NonNull RelativeLayout intraDayData,
      @NonNull ImageView intraDayNotificationSlider, @NonNull ImageView intraDayPostSlider,
      @NonNull ProgressBar intraDaySliderProgressBar, @NonNull SliderView intraDaySliderView,
      @NonNull CardView learnCard, @NonNull TextView longTermCount,
      @NonNull RelativeLayout longTermData, @NonNull ImageView longTermNotificationSlider,
      @NonNull ImageView longTermPostSlider, @NonNull ProgressBar longTermSliderProgressBar,
      @NonNull SliderView longTermSliderView, @NonNull NestedScrollView mainNestedScrollView,
      @NonNull TextView optionsCount, @NonNull RelativeLayout optionsData,
      @NonNull ImageView optionsNotificationSlider, @NonNull ImageView optionsPostSlider,
      @NonNull ProgressBar optionsSliderProgressBar, @NonNull SliderView optionsSliderView,
      @NonNull TextView promotionsCount, @NonNull RelativeLayout promotionsData,
      @NonNull ImageView promotionsPostSlider, @NonNull ProgressBar promotionsSliderProgressBar,
      @NonNull SliderView promotionsSliderView, @NonNull CardView qAndACard,
      @NonNull LinearLayout shareAppData, @NonNull TextView shortTermCount,
      @NonNull RelativeLayout shortTermData, @NonNull ImageView shortTermNotificationSlider,
      @NonNull ImageView shortTermPostSlider, @NonNull ProgressBar shortTermSliderProgressBar,
      @NonNull SliderView shortTermSliderView, @NonNull TextView tvChartLabel,
      @NonNull TextView tvChatRoomLabel, @NonNull TextView tvChatRoomViewAll,
      @NonNull TextView tvCredits, @NonNull TextView tvCreditsLabel,
      @NonNull TextView tvExpertsLabel, @NonNull TextView tvExpertsViewAll,
      @NonNull TextView tvHeroZeroLabel, @NonNull TextView tvHeroZeroViewAll,
      @NonNull TextView tvIntraDayLabel, @NonNull TextView tvIntraDayViewAll,
      @NonNull TextView tvLongTermLabel, @NonNull TextView tvLongTermViewAll,
      @NonNull TextView tvOptionsLabel, @NonNull TextView tvOptionsViewAll,
      @NonNull TextView tvProfitMartLink, @NonNull TextView tvPromotionsLabel,
      @NonNull TextView tvPromotionsViewAll, @NonNull TextView tvQAndALabel,
      @NonNull TextView tvShareDescription, @NonNull TextView tvShareLabel,
      @NonNull TextView tvShortTermLabel, @NonNull TextView tvShortTermViewAll,
      @NonNull TextView tvStudyLabel, @NonNull TextView tvVideoLabel,
      @NonNull TextView tvZeroDhaLink, @NonNull TextView tvzeroDhaDMATtLabel,
      @NonNull CardView videoCard) {
    // The assignments only copy references; no view is measured, modified or given a listener, so
    // constructing a binding has no effect on the screen.
    this.rootView = rootView;
    this.adView = adView;
    this.btnJoin = btnJoin;
    this.btnShare = btnShare;
    this.chartCard = chartCard;
    this.chatRoomCount = chatRoomCount;
    this.chatRoomData = chatRoomData;
    this.chatRoomNotificationSlider = chatRoomNotificationSlider;
    this.chatRoomPostSlider = chatRoomPostSlider;
    this.chatRoomSliderProgressBar = chatRoomSliderProgressBar;
    this.chatRoomSliderView = chatRoomSliderView;
    this.creditsCard = creditsCard;
    this.dMATAccountCard = dMATAccountCard;
    this.expertsCount = expertsCount;
    this.expertsData = expertsData;
    this.expertsSliderProgressBar = expertsSliderProgressBar;
    this.expertsSliderView = expertsSliderView;
    this.heroZeroCount = heroZeroCount;
    this.heroZeroData = heroZeroData;
    this.heroZeroNotificationSlider = heroZeroNotificationSlider;
    this.heroZeroPostSlider = heroZeroPostSlider;
    this.heroZeroSliderProgressBar = heroZeroSliderProgressBar;
    this.heroZeroSliderView = heroZeroSliderView;
    this.intraDayCount = intraDayCount;
    this.intraDayData = intraDayData;
    this.intraDayNotificationSlider = intraDayNotificationSlider;
    this.intraDayPostSlider = intraDayPostSlider;
    this.intraDaySliderProgressBar = intraDaySliderProgressBar;
    this.intraDaySliderView = intraDaySliderView;
    this.learnCard = learnCard;
    this.longTermCount = longTermCount;
    this.longTermData = longTermData;
    this.longTermNotificationSlider = longTermNotificationSlider;
    this.longTermPostSlider = longTermPostSlider;
    this.longTermSliderProgressBar = longTermSliderProgressBar;
    this.longTermSliderView = longTermSliderView;
    this.mainNestedScrollView = mainNestedScrollView;
    this.optionsCount = optionsCount;
    this.optionsData = optionsData;
    this.optionsNotificationSlider = optionsNotificationSlider;
    this.optionsPostSlider = optionsPostSlider;
    this.optionsSliderProgressBar = optionsSliderProgressBar;
    this.optionsSliderView = optionsSliderView;
    this.promotionsCount = promotionsCount;
    this.promotionsData = promotionsData;
    this.promotionsPostSlider = promotionsPostSlider;
    this.promotionsSliderProgressBar = promotionsSliderProgressBar;
    this.promotionsSliderView = promotionsSliderView;
    this.qAndACard = qAndACard;
    this.shareAppData = shareAppData;
    this.shortTermCount = shortTermCount;
    this.shortTermData = shortTermData;
    this.shortTermNotificationSlider = shortTermNotificationSlider;
    this.shortTermPostSlider = shortTermPostSlider;
    this.shortTermSliderProgressBar = shortTermSliderProgressBar;
    this.shortTermSliderView = shortTermSliderView;
    this.tvChartLabel = tvChartLabel;
    this.tvChatRoomLabel = tvChatRoomLabel;
    this.tvChatRoomViewAll = tvChatRoomViewAll;
    this.tvCredits = tvCredits;
    this.tvCreditsLabel = tvCreditsLabel;
    this.tvExpertsLabel = tvExpertsLabel;
    this.tvExpertsViewAll = tvExpertsViewAll;
    this.tvHeroZeroLabel = tvHeroZeroLabel;
    this.tvHeroZeroViewAll = tvHeroZeroViewAll;
    this.tvIntraDayLabel = tvIntraDayLabel;
    this.tvIntraDayViewAll = tvIntraDayViewAll;
    this.tvLongTermLabel = tvLongTermLabel;
    this.tvLongTermViewAll = tvLongTermViewAll;
    this.tvOptionsLabel = tvOptionsLabel;
    this.tvOptionsViewAll = tvOptionsViewAll;
    this.tvProfitMartLink = tvProfitMartLink;
    this.tvPromotionsLabel = tvPromotionsLabel;
    this.tvPromotionsViewAll = tvPromotionsViewAll;
    this.tvQAndALabel = tvQAndALabel;
    this.tvShareDescription = tvShareDescription;
    this.tvShareLabel = tvShareLabel;
    this.tvShortTermLabel = tvShortTermLabel;
    this.tvShortTermViewAll = tvShortTermViewAll;
    this.tvStudyLabel = tvStudyLabel;
    this.tvVideoLabel = tvVideoLabel;
    this.tvZeroDhaLink = tvZeroDhaLink;
    this.tvzeroDhaDMATtLabel = tvzeroDhaDMATtLabel;
    // After this line every public field is set, which holds the @NonNull promise on each field
    // for the life of the object.
    this.videoCard = videoCard;
  }

  /**
   * The covariant LinearLayout return narrows ViewBinding's View return, so callers can use
   * LinearLayout methods on the root without a cast. This is the view to place on screen, since
   * every field points into the tree below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent from which to build layout parameters
    // for the root element, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, LayoutInflater returns the parent instead of the
    // inflated root, and bind would then cast and search the wrong view. Passing parent still lets
    // the inflater build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException before bind runs. If bind then throws,
    // the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the freshly inflated root, whether or not it was attached above.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must be a LinearLayout and must contain
   * every id listed below, each with the view type its local expects.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends with a return, so the code after it runs only when a break jumps out; normal
    // completion of the block never reaches the throw.
    missingId: {
      // Assigning id before the first break makes it definitely assigned on every path out of the
      // block, which Java requires for the read after the block.
      id = R.id.adView;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view that has this id but a different class fails here with a ClassCastException, not with
      // the NullPointerException further down.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      // Example: if both btnJoin and videoCard are absent, this check breaks first, id still holds
      // R.id.btnJoin, and the message names only btnJoin; videoCard is reported only on a later
      // run once btnJoin exists.
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.chartCard;
      CardView chartCard = ViewBindings.findChildViewById(rootView, id);
      if (chartCard == null) {
        break missingId;
      }

      id = R.id.chatRoomCount;
      TextView chatRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomCount == null) {
        break missingId;
      }

      id = R.id.chatRoomData;
      RelativeLayout chatRoomData = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomData == null) {
        break missingId;
      }

      id = R.id.chatRoomNotificationSlider;
      ImageView chatRoomNotificationSlider = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNotificationSlider == null) {
        break missingId;
      }

      id = R.id.chatRoomPostSlider;
      ImageView chatRoomPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPostSlider == null) {
        break missingId;
      }

      id = R.id.chatRoomSliderProgressBar;
      ProgressBar chatRoomSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSliderProgressBar == null) {
        break missingId;
      }

      // SliderView comes from the image slider library; the cast on assignment requires the layout
      // to use that class for this id.
      id = R.id.chatRoomSliderView;
      SliderView chatRoomSliderView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSliderView == null) {
        break missingId;
      }

      id = R.id.creditsCard;
      CardView creditsCard = ViewBindings.findChildViewById(rootView, id);
      if (creditsCard == null) {
        break missingId;
      }

      // The resource id and the local share the name dMATAccountCard exactly, unlike the two
      // underscored ids near the end.
      id = R.id.dMATAccountCard;
      CardView dMATAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (dMATAccountCard == null) {
        break missingId;
      }

      id = R.id.expertsCount;
      TextView expertsCount = ViewBindings.findChildViewById(rootView, id);
      if (expertsCount == null) {
        break missingId;
      }

      // Unlike the other Data lookups, this one expects a LinearLayout; changing the layout
      // container to a RelativeLayout would throw a ClassCastException here.
      id = R.id.expertsData;
      LinearLayout expertsData = ViewBindings.findChildViewById(rootView, id);
      if (expertsData == null) {
        break missingId;
      }

      id = R.id.expertsSliderProgressBar;
      ProgressBar expertsSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expertsSliderProgressBar == null) {
        break missingId;
      }

      id = R.id.expertsSliderView;
      SliderView expertsSliderView = ViewBindings.findChildViewById(rootView, id);
      if (expertsSliderView == null) {
        break missingId;
      }

      id = R.id.heroZeroCount;
      TextView heroZeroCount = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroCount == null) {
        break missingId;
      }

      id = R.id.heroZeroData;
      RelativeLayout heroZeroData = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroData == null) {
        break missingId;
      }

      id = R.id.heroZeroNotificationSlider;
      ImageView heroZeroNotificationSlider = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroNotificationSlider == null) {
        break missingId;
      }

      id = R.id.heroZeroPostSlider;
      ImageView heroZeroPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroPostSlider == null) {
        break missingId;
      }

      id = R.id.heroZeroSliderProgressBar;
      ProgressBar heroZeroSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroSliderProgressBar == null) {
        break missingId;
      }

      id = R.id.heroZeroSliderView;
      SliderView heroZeroSliderView = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroSliderView == null) {
        break missingId;
      }

      id = R.id.intraDayCount;
      TextView intraDayCount = ViewBindings.findChildViewById(rootView, id);
      if (intraDayCount == null) {
        break missingId;
      }

      id = R.id.intraDayData;
      RelativeLayout intraDayData = ViewBindings.findChildViewById(rootView, id);
      if (intraDayData == null) {
        break missingId;
      }

      id = R.id.intraDayNotificationSlider;
      ImageView intraDayNotificationSlider = ViewBindings.findChildViewById(rootView, id);
      if (intraDayNotificationSlider == null) {
        break missingId;
      }

      id = R.id.intraDayPostSlider;
      ImageView intraDayPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (intraDayPostSlider == null) {
        break missingId;
      }

      id = R.id.intraDaySliderProgressBar;
      ProgressBar intraDaySliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (intraDaySliderProgressBar == null) {
        break missingId;
      }

      id = R.id.intraDaySliderView;
      SliderView intraDaySliderView = ViewBindings.findChildViewById(rootView, id);
      if (intraDaySliderView == null) {
        break missingId;
      }

      // The lookups follow the same order as the fields and constructor parameters, which keeps
      // this list, the field list and the return arguments easy to compare.
      id = R.id.learnCard;
      CardView learnCard = ViewBindings.findChildViewById(rootView, id);
      if (learnCard == null) {
        break missingId;
      }

      id = R.id.longTermCount;
      TextView longTermCount = ViewBindings.findChildViewById(rootView, id);
      if (longTermCount == null) {
        break missingId;
      }

      id = R.id.longTermData;
      RelativeLayout longTermData = ViewBindings.findChildViewById(rootView, id);
      if (longTermData == null) {
        break missingId;
      }

      id = R.id.longTermNotificationSlider;
      ImageView longTermNotificationSlider = ViewBindings.findChildViewById(rootView, id);
      if (longTermNotificationSlider == null) {
        break missingId;
      }

      id = R.id.longTermPostSlider;
      ImageView longTermPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (longTermPostSlider == null) {
        break missingId;
      }

      id = R.id.longTermSliderProgressBar;
      ProgressBar longTermSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (longTermSliderProgressBar == null) {
        break missingId;
      }

      id = R.id.longTermSliderView;
      SliderView longTermSliderView = ViewBindings.findChildViewById(rootView, id);
      if (longTermSliderView == null) {
        break missingId;
      }

      // Found among the descendants of rootView, so it can sit at any depth below the root
      // LinearLayout.
      id = R.id.mainNestedScrollView;
      NestedScrollView mainNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainNestedScrollView == null) {
        break missingId;
      }

      id = R.id.optionsCount;
      TextView optionsCount = ViewBindings.findChildViewById(rootView, id);
      if (optionsCount == null) {
        break missingId;
      }

      id = R.id.optionsData;
      RelativeLayout optionsData = ViewBindings.findChildViewById(rootView, id);
      if (optionsData == null) {
        break missingId;
      }

      id = R.id.optionsNotificationSlider;
      ImageView optionsNotificationSlider = ViewBindings.findChildViewById(rootView, id);
      if (optionsNotificationSlider == null) {
        break missingId;
      }

      id = R.id.optionsPostSlider;
      ImageView optionsPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (optionsPostSlider == null) {
        break missingId;
      }

      id = R.id.optionsSliderProgressBar;
      ProgressBar optionsSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderProgressBar == null) {
        break missingId;
      }

      id = R.id.optionsSliderView;
      SliderView optionsSliderView = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderView == null) {
        break missingId;
      }

      id = R.id.promotionsCount;
      TextView promotionsCount = ViewBindings.findChildViewById(rootView, id);
      if (promotionsCount == null) {
        break missingId;
      }

      id = R.id.promotionsData;
      RelativeLayout promotionsData = ViewBindings.findChildViewById(rootView, id);
      if (promotionsData == null) {
        break missingId;
      }

      // The promotions group has no NotificationSlider lookup between its Data and PostSlider
      // checks, which matches the missing field.
      id = R.id.promotionsPostSlider;
      ImageView promotionsPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (promotionsPostSlider == null) {
        break missingId;
      }

      id = R.id.promotionsSliderProgressBar;
      ProgressBar promotionsSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSliderProgressBar == null) {
        break missingId;
      }

      id = R.id.promotionsSliderView;
      SliderView promotionsSliderView = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSliderView == null) {
        break missingId;
      }

      id = R.id.qAndACard;
      CardView qAndACard = ViewBindings.findChildViewById(rootView, id);
      if (qAndACard == null) {
        break missingId;
      }

      // A LinearLayout lookup; the layout must keep this id on a LinearLayout for the assignment's
      // cast to pass.
      id = R.id.shareAppData;
      LinearLayout shareAppData = ViewBindings.findChildViewById(rootView, id);
      if (shareAppData == null) {
        break missingId;
      }

      id = R.id.shortTermCount;
      TextView shortTermCount = ViewBindings.findChildViewById(rootView, id);
      if (shortTermCount == null) {
        break missingId;
      }

      id = R.id.shortTermData;
      RelativeLayout shortTermData = ViewBindings.findChildViewById(rootView, id);
      if (shortTermData == null) {
        break missingId;
      }

      id = R.id.shortTermNotificationSlider;
      ImageView shortTermNotificationSlider = ViewBindings.findChildViewById(rootView, id);
      if (shortTermNotificationSlider == null) {
        break missingId;
      }

      id = R.id.shortTermPostSlider;
      ImageView shortTermPostSlider = ViewBindings.findChildViewById(rootView, id);
      if (shortTermPostSlider == null) {
        break missingId;
      }

      id = R.id.shortTermSliderProgressBar;
      ProgressBar shortTermSliderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shortTermSliderProgressBar == null) {
        break missingId;
      }

      id = R.id.shortTermSliderView;
      SliderView shortTermSliderView = ViewBindings.findChildViewById(rootView, id);
      if (shortTermSliderView == null) {
        break missingId;
      }

      id = R.id.tvChartLabel;
      TextView tvChartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChartLabel == null) {
        break missingId;
      }

      id = R.id.tvChatRoomLabel;
      TextView tvChatRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomLabel == null) {
        break missingId;
      }

      id = R.id.tvChatRoomViewAll;
      TextView tvChatRoomViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomViewAll == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvCreditsLabel;
      TextView tvCreditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsLabel == null) {
        break missingId;
      }

      id = R.id.tvExpertsLabel;
      TextView tvExpertsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertsLabel == null) {
        break missingId;
      }

      id = R.id.tvExpertsViewAll;
      TextView tvExpertsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertsViewAll == null) {
        break missingId;
      }

      id = R.id.tvHeroZeroLabel;
      TextView tvHeroZeroLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroZeroLabel == null) {
        break missingId;
      }

      id = R.id.tvHeroZeroViewAll;
      TextView tvHeroZeroViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroZeroViewAll == null) {
        break missingId;
      }

      id = R.id.tvIntraDayLabel;
      TextView tvIntraDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntraDayLabel == null) {
        break missingId;
      }

      id = R.id.tvIntraDayViewAll;
      TextView tvIntraDayViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvIntraDayViewAll == null) {
        break missingId;
      }

      id = R.id.tvLongTermLabel;
      TextView tvLongTermLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTermLabel == null) {
        break missingId;
      }

      id = R.id.tvLongTermViewAll;
      TextView tvLongTermViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTermViewAll == null) {
        break missingId;
      }

      id = R.id.tvOptionsLabel;
      TextView tvOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsLabel == null) {
        break missingId;
      }

      id = R.id.tvOptionsViewAll;
      TextView tvOptionsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsViewAll == null) {
        break missingId;
      }

      id = R.id.tvProfitMartLink;
      TextView tvProfitMartLink = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitMartLink == null) {
        break missingId;
      }

      id = R.id.tvPromotionsLabel;
      TextView tvPromotionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsLabel == null) {
        break missingId;
      }

      id = R.id.tvPromotionsViewAll;
      TextView tvPromotionsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsViewAll == null) {
        break missingId;
      }

      id = R.id.tvQAndALabel;
      TextView tvQAndALabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQAndALabel == null) {
        break missingId;
      }

      id = R.id.tvShareDescription;
      TextView tvShareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDescription == null) {
        break missingId;
      }

      id = R.id.tvShareLabel;
      TextView tvShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLabel == null) {
        break missingId;
      }

      id = R.id.tvShortTermLabel;
      TextView tvShortTermLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTermLabel == null) {
        break missingId;
      }

      id = R.id.tvShortTermViewAll;
      TextView tvShortTermViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTermViewAll == null) {
        break missingId;
      }

      id = R.id.tvStudyLabel;
      TextView tvStudyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyLabel == null) {
        break missingId;
      }

      id = R.id.tvVideoLabel;
      TextView tvVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLabel == null) {
        break missingId;
      }

      // The id keeps an underscore that the local and field names drop; renaming the id in the
      // layout means changing this R.id reference as well.
      id = R.id.tvZero_dhaLink;
      TextView tvZeroDhaLink = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroDhaLink == null) {
        break missingId;
      }

      // Same mapping as the line above: the underscore disappears and the letter after it is
      // capitalised, while the lowercase letter before it stays.
      id = R.id.tvzero_dhaDMATtLabel;
      TextView tvzeroDhaDMATtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvzeroDhaDMATtLabel == null) {
        break missingId;
      }

      // The final check; passing it means every required view was found, and control falls through
      // to the constructor call.
      id = R.id.videoCard;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all
      // lookups, so a root that is not a LinearLayout but has every id fails with a
      // ClassCastException, while a missing id is reported first as a NullPointerException.
      return new ActivityMainBinding((LinearLayout) rootView, adView, btnJoin, btnShare, chartCard,
          chatRoomCount, chatRoomData, chatRoomNotificationSlider, chatRoomPostSlider,
          chatRoomSliderProgressBar, chatRoomSliderView, creditsCard, dMATAccountCard, expertsCount,
          expertsData, expertsSliderProgressBar, expertsSliderView, heroZeroCount, heroZeroData,
          heroZeroNotificationSlider, heroZeroPostSlider, heroZeroSliderProgressBar,
          heroZeroSliderView, intraDayCount, intraDayData, intraDayNotificationSlider,
          intraDayPostSlider, intraDaySliderProgressBar, intraDaySliderView, learnCard,
          longTermCount, longTermData, longTermNotificationSlider, longTermPostSlider,
          longTermSliderProgressBar, longTermSliderView, mainNestedScrollView, optionsCount,
          optionsData, optionsNotificationSlider, optionsPostSlider, optionsSliderProgressBar,
          optionsSliderView, promotionsCount, promotionsData, promotionsPostSlider,
          promotionsSliderProgressBar, promotionsSliderView, qAndACard, shareAppData, shortTermCount,
          shortTermData, shortTermNotificationSlider, shortTermPostSlider,
          shortTermSliderProgressBar, shortTermSliderView, tvChartLabel, tvChatRoomLabel,
          tvChatRoomViewAll, tvCredits, tvCreditsLabel, tvExpertsLabel, tvExpertsViewAll,
          tvHeroZeroLabel, tvHeroZeroViewAll, tvIntraDayLabel, tvIntraDayViewAll, tvLongTermLabel,
          tvLongTermViewAll, tvOptionsLabel, tvOptionsViewAll, tvProfitMartLink, tvPromotionsLabel,
          tvPromotionsViewAll, tvQAndALabel, tvShareDescription, tvShareLabel, tvShortTermLabel,
          tvShortTermViewAll, tvStudyLabel, tvVideoLabel, tvZeroDhaLink, tvzeroDhaDMATtLabel,
          videoCard);
    }
    // getResourceName returns the full package:type/entry form, so for a missing btnJoin the name
    // ends in :id/btnJoin, telling the maintainer exactly which view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always surfaces as this exception, carrying the
    // resource name, to the caller of bind or of either inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
