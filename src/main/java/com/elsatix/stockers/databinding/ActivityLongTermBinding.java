/*
 * Gives typed, non-null references to the views of the activity_long_term layout. Control flows
 * from either inflate method into bind, or straight into bind when the caller already has the
 * inflated view. bind checks all seven required children in a fixed order. It reaches the private
 * constructor only when each was found, and otherwise throws with the first missing ID.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsatix.stockers.R;

public final class ActivityLongTermBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot as the RelativeLayout bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and receives exactly the view bind looked up under the same ID
   * name.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowLongTerm;

  @NonNull
  public final RecyclerView longTermRecyclerView;

  @NonNull
  public final SearchView longTermSearchView;

  @NonNull
  public final FloatingActionButton postCall;

  @NonNull
  public final Toolbar toolbarLongTermScreen;

  @NonNull
  public final TextView toolbarLongTermTitle;

  /**
   * Private so that instances come only from bind, after every lookup returned non-null.
   */
  private ActivityLongTermBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowLongTerm, @NonNull RecyclerView longTermRecyclerView,
      @NonNull SearchView longTermSearchView, @NonNull FloatingActionButton postCall,
      @NonNull Toolbar toolbarLongTermScreen, @NonNull TextView toolbarLongTermTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowLongTerm = backArrowLongTerm;
    this.longTermRecyclerView = longTermRecyclerView;
    this.longTermSearchView = longTermSearchView;
    this.postCall = postCall;
    this.toolbarLongTermScreen = toolbarLongTermScreen;
    this.toolbarLongTermTitle = toolbarLongTermTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root view that bind needs, not the parent. A
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_long_term, parent, false);
    // parent must be non-null whenever this is true, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws even though the root was already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLongTermBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Order matters only for the error: with several views missing, the earliest one here is
      // reported.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowLongTerm;
      ImageView backArrowLongTerm = ViewBindings.findChildViewById(rootView, id);
      if (backArrowLongTerm == null) {
        break missingId;
      }

      id = R.id.longTermRecyclerView;
      RecyclerView longTermRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (longTermRecyclerView == null) {
        break missingId;
      }

      id = R.id.longTermSearchView;
      SearchView longTermSearchView = ViewBindings.findChildViewById(rootView, id);
      if (longTermSearchView == null) {
        break missingId;
      }

      id = R.id.postCall;
      FloatingActionButton postCall = ViewBindings.findChildViewById(rootView, id);
      if (postCall == null) {
        break missingId;
      }

      id = R.id.toolbarLongTermScreen;
      Toolbar toolbarLongTermScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLongTermScreen == null) {
        break missingId;
      }

      id = R.id.toolbarLongTermTitle;
      TextView toolbarLongTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLongTermTitle == null) {
        break missingId;
      }

      // ClassCastException here if the bound view's root is not a RelativeLayout.
      return new ActivityLongTermBinding((RelativeLayout) rootView, adView, backArrowLongTerm,
          longTermRecyclerView, longTermSearchView, postCall, toolbarLongTermScreen,
          toolbarLongTermTitle);
    }
    // getResourceName returns package:type/entry, for example
    // com.elsatix.stockers:id/longTermRecyclerView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
