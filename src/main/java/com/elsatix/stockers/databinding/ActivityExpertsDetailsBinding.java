/*
 * Connects the expert details screen layout to fields for each of its required views. These
 * include the profile header, follower and following counts and sections, follow and join buttons,
 * description, several link labels and their values, the toolbar and an ad view. As in the other
 * bindings here, inflate creates the hierarchy and delegates to bind. bind looks up every id in
 * turn, stops at the first absent one and throws with its name. A successful bind hands all 27
 * child views plus the RelativeLayout root to the private constructor, so every field of a
 * returned instance is non-null.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.elsatix.stockers.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Field names mostly match their ids, but a few ids use underscores while the field is camel case.
 * When searching the layout for a field, use the id shown in bind.
 */
public final class ActivityExpertsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnJoinRoom;

  @NonNull
  public final TextView description;

  /**
   * Container views are bound as well as leaf views, so moving a child out of one of these
   * sections does not by itself break binding. Removing or retyping the section does.
   */
  @NonNull
  public final RelativeLayout expertAreaSection;

  @NonNull
  public final LinearLayout followerSection;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final LinearLayout followingSection;

  @NonNull
  public final LinearLayout linear;

  /**
   * Paired with tvSignalLink; both are required, and each is a separate TextView with its own id.
   */
  @NonNull
  public final TextView signalLink;

  @NonNull
  public final TextView telegramInviteLink;

  @NonNull
  public final Toolbar toolbarExpertsDetailsScreen;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvSignalLink;

  @NonNull
  public final TextView tvTelegramInviteLink;

  @NonNull
  public final TextView tvWhatsAppInviteLink;

  @NonNull
  public final TextView tvYouTubeLink;

  /**
   * Bound with its own circular image view type, so the layout must declare the view with that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView userDetailsProfileImage;

  @NonNull
  public final TextView userDetailsUserName;

  @NonNull
  public final RelativeLayout userProfilelinear;

  @NonNull
  public final TextView whatsAppInviteLink;

  @NonNull
  public final TextView youTubeLink;

  /**
   * Argument order matches the order of lookups in bind. Adding a view means adding a field, a
   * parameter, an assignment and a lookup together.
   */
  private ActivityExpertsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrow, @NonNull Button btnFollow, @NonNull Button btnJoinRoom,
      @NonNull TextView description, @NonNull RelativeLayout expertAreaSection,
      @NonNull LinearLayout followerSection, @NonNull TextView followersCount,
      @NonNull TextView followingCount, @NonNull LinearLayout followingSection,
      @NonNull LinearLayout linear, @NonNull TextView signalLink,
      @NonNull TextView telegramInviteLink, @NonNull Toolbar toolbarExpertsDetailsScreen,
      @NonNull TextView toolbarTitle, @NonNull TextView tvDescription, @NonNull TextView tvFollowers,
      @NonNull TextView tvFollowing, @NonNull TextView tvSignalLink,
      @NonNull TextView tvTelegramInviteLink, @NonNull TextView tvWhatsAppInviteLink,
      @NonNull TextView tvYouTubeLink, @NonNull CircleImageView userDetailsProfileImage,
      @NonNull TextView userDetailsUserName, @NonNull RelativeLayout userProfilelinear,
      @NonNull TextView whatsAppInviteLink, @NonNull TextView youTubeLink) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrow = backArrow;
    this.btnFollow = btnFollow;
    this.btnJoinRoom = btnJoinRoom;
    this.description = description;
    this.expertAreaSection = expertAreaSection;
    this.followerSection = followerSection;
    this.followersCount = followersCount;
    this.followingCount = followingCount;
    this.followingSection = followingSection;
    this.linear = linear;
    this.signalLink = signalLink;
    this.telegramInviteLink = telegramInviteLink;
    this.toolbarExpertsDetailsScreen = toolbarExpertsDetailsScreen;
    this.toolbarTitle = toolbarTitle;
    this.tvDescription = tvDescription;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvSignalLink = tvSignalLink;
    this.tvTelegramInviteLink = tvTelegramInviteLink;
    this.tvWhatsAppInviteLink = tvWhatsAppInviteLink;
    this.tvYouTubeLink = tvYouTubeLink;
    this.userDetailsProfileImage = userDetailsProfileImage;
    this.userDetailsUserName = userDetailsUserName;
    this.userProfilelinear = userProfilelinear;
    this.whatsAppInviteLink = whatsAppInviteLink;
    this.youTubeLink = youTubeLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the whole screen hangs from.
    return rootView;
  }

  @NonNull
  public static ActivityExpertsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, producing a detached view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, never for attachment. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_experts_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Control reaches the code after this block only through a break, which happens at the first
    // null lookup. id then holds that lookup's id, and any views after it in the sequence are
    // never searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      // Declared as Button, so a view with this id of an unrelated class would fail with
      // ClassCastException here rather than produce null.
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnJoinRoom;
      Button btnJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinRoom == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expertAreaSection;
      RelativeLayout expertAreaSection = ViewBindings.findChildViewById(rootView, id);
      if (expertAreaSection == null) {
        break missingId;
      }

      id = R.id.followerSection;
      LinearLayout followerSection = ViewBindings.findChildViewById(rootView, id);
      if (followerSection == null) {
        break missingId;
      }

      id = R.id.followersCount;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingSection;
      LinearLayout followingSection = ViewBindings.findChildViewById(rootView, id);
      if (followingSection == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.signalLink;
      TextView signalLink = ViewBindings.findChildViewById(rootView, id);
      if (signalLink == null) {
        break missingId;
      }

      id = R.id.telegramInviteLink;
      TextView telegramInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (telegramInviteLink == null) {
        break missingId;
      }

      id = R.id.toolbarExpertsDetailsScreen;
      Toolbar toolbarExpertsDetailsScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpertsDetailsScreen == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The id uses underscores while the field is tvDescription; tv_followers and tv_following
      // below follow the same pattern.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvSignalLink;
      TextView tvSignalLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalLink == null) {
        break missingId;
      }

      id = R.id.tvTelegramInviteLink;
      TextView tvTelegramInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramInviteLink == null) {
        break missingId;
      }

      id = R.id.tvWhatsAppInviteLink;
      TextView tvWhatsAppInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsAppInviteLink == null) {
        break missingId;
      }

      id = R.id.tvYouTubeLink;
      TextView tvYouTubeLink = ViewBindings.findChildViewById(rootView, id);
      if (tvYouTubeLink == null) {
        break missingId;
      }

      id = R.id.userDetailsProfileImage;
      // The lookup must yield an instance of the circular image class, not a plain ImageView, for
      // this assignment to hold.
      CircleImageView userDetailsProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsProfileImage == null) {
        break missingId;
      }

      id = R.id.userDetailsUserName;
      TextView userDetailsUserName = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsUserName == null) {
        break missingId;
      }

      // The field keeps the id's exact spelling, including the lowercase l in linear.
      id = R.id.userProfilelinear;
      RelativeLayout userProfilelinear = ViewBindings.findChildViewById(rootView, id);
      if (userProfilelinear == null) {
        break missingId;
      }

      // This id is whats_app_invite_link, but the field is whatsAppInviteLink, next to a separate
      // tvWhatsAppInviteLink.
      id = R.id.whats_app_invite_link;
      TextView whatsAppInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppInviteLink == null) {
        break missingId;
      }

      // youTubeLink is the final check. When it passes, every required view has been found and
      // construction cannot fail on a missing view.
      id = R.id.youTubeLink;
      TextView youTubeLink = ViewBindings.findChildViewById(rootView, id);
      if (youTubeLink == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last thing that can fail, after all lookups succeed.
      return new ActivityExpertsDetailsBinding((RelativeLayout) rootView, adView, backArrow,
          btnFollow, btnJoinRoom, description, expertAreaSection, followerSection, followersCount,
          followingCount, followingSection, linear, signalLink, telegramInviteLink,
          toolbarExpertsDetailsScreen, toolbarTitle, tvDescription, tvFollowers, tvFollowing,
          tvSignalLink, tvTelegramInviteLink, tvWhatsAppInviteLink, tvYouTubeLink,
          userDetailsProfileImage, userDetailsUserName, userProfilelinear, whatsAppInviteLink,
          youTubeLink);
    }
    // The resource name gives the full package:type/name of the missing view, which is more useful
    // in the message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
