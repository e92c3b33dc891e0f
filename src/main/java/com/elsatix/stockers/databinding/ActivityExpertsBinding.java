/*
 * Binds the experts screen layout, whose root is a LinearLayout, to typed fields for its required
 * views. Callers use inflate to create the hierarchy, or bind when the hierarchy already exists.
 * Both paths end in bind, which checks each id and either returns a fully populated binding or
 * throws. The checked views are the ad view, back arrow, search view, toolbar, toolbar title and
 * user list RecyclerView.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.elsatix.stockers.R;

/**
 * Keeps the root as LinearLayout, so getRoot returns that type without a cast.
 */
public final class ActivityExpertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowExperts;

  @NonNull
  public final SearchView expertsSearchView;

  @NonNull
  public final Toolbar toolbarExpertsScreen;

  @NonNull
  public final TextView toolbarExpertsTitle;

  @NonNull
  public final RecyclerView userListRecyclerView;

  /**
   * Only bind calls this, passing views it has confirmed exist under the root.
   */
  private ActivityExpertsBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowExperts, @NonNull SearchView expertsSearchView,
      @NonNull Toolbar toolbarExpertsScreen, @NonNull TextView toolbarExpertsTitle,
      @NonNull RecyclerView userListRecyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowExperts = backArrowExperts;
    this.expertsSearchView = expertsSearchView;
    this.toolbarExpertsScreen = toolbarExpertsScreen;
    this.toolbarExpertsTitle = toolbarExpertsTitle;
    this.userListRecyclerView = userListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, leaving the new view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. Attachment, if asked for, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the return. The last assignment to id
    // then identifies the missing view for the error below.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowExperts;
      ImageView backArrowExperts = ViewBindings.findChildViewById(rootView, id);
      if (backArrowExperts == null) {
        break missingId;
      }

      id = R.id.expertsSearchView;
      SearchView expertsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (expertsSearchView == null) {
        break missingId;
      }

      id = R.id.toolbarExpertsScreen;
      Toolbar toolbarExpertsScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpertsScreen == null) {
        break missingId;
      }

      id = R.id.toolbarExpertsTitle;
      TextView toolbarExpertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpertsTitle == null) {
        break missingId;
      }

      id = R.id.userListRecyclerView;
      // userListRecyclerView is checked last, so it is reported only when every earlier view was
      // found.
      RecyclerView userListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userListRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all lookups
      // have passed.
      return new ActivityExpertsBinding((LinearLayout) rootView, adView, backArrowExperts,
          expertsSearchView, toolbarExpertsScreen, toolbarExpertsTitle, userListRecyclerView);
    }
    // Converts the failing numeric id to its resource name so the exception text says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
