/*
 * Gives typed, non-null references to the views of the activity_options layout. The inflate
 * methods inflate the layout and pass its root to bind. bind can also be called on a view from
 * elsewhere. bind looks up all seven required children and creates the instance through the
 * private constructor only when every one exists. On the first missing view it throws with that
 * view's resource name.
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

public final class ActivityOptionsBinding implements ViewBinding {
  /**
   * Layout root, kept private and handed out by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View fields are final public references, fixed at construction from bind's lookups.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowOptions;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final SearchView optionsSearchView;

  @NonNull
  public final FloatingActionButton postCall;

  @NonNull
  public final Toolbar toolbarOptionsScreen;

  @NonNull
  public final TextView toolbarOptionsTitle;

  /**
   * Private, so every instance passes through bind's non-null checks first.
   */
  private ActivityOptionsBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowOptions, @NonNull RecyclerView optionsRecyclerView,
      @NonNull SearchView optionsSearchView, @NonNull FloatingActionButton postCall,
      @NonNull Toolbar toolbarOptionsScreen, @NonNull TextView toolbarOptionsTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowOptions = backArrowOptions;
    this.optionsRecyclerView = optionsRecyclerView;
    this.optionsSearchView = optionsSearchView;
    this.postCall = postCall;
    this.toolbarOptionsScreen = toolbarOptionsScreen;
    this.toolbarOptionsTitle = toolbarOptionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. A non-null parent is still used to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    // Requires a non-null parent when true, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Checked in field order; with adView and optionsSearchView both missing, only adView
      // appears in the error.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowOptions;
      ImageView backArrowOptions = ViewBindings.findChildViewById(rootView, id);
      if (backArrowOptions == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.optionsSearchView;
      SearchView optionsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (optionsSearchView == null) {
        break missingId;
      }

      id = R.id.postCall;
      FloatingActionButton postCall = ViewBindings.findChildViewById(rootView, id);
      if (postCall == null) {
        break missingId;
      }

      id = R.id.toolbarOptionsScreen;
      Toolbar toolbarOptionsScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOptionsScreen == null) {
        break missingId;
      }

      id = R.id.toolbarOptionsTitle;
      TextView toolbarOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOptionsTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityOptionsBinding((RelativeLayout) rootView, adView, backArrowOptions,
          optionsRecyclerView, optionsSearchView, postCall, toolbarOptionsScreen,
          toolbarOptionsTitle);
    }
    // Produces a name like com.elsatix.stockers:id/postCall, so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
