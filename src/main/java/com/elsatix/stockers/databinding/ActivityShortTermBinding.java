/*
 * Binds the views of the activity_short_term layout to typed final fields. Each inflate overload
 * leads to bind, which looks up seven views by ID in a fixed order. If all are found, it builds
 * the binding around the root, which must be a RelativeLayout. The first view that is missing
 * stops the lookup, and bind throws with that view's resource name, so a half-filled binding is
 * never returned.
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

/**
 * View binding for the short-term screen layout; all seven fields are required, so an instance
 * exists only if each view was found.
 */
public final class ActivityShortTermBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root, not the parent passed to inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is found by ID in bind and is never null once an instance exists.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowShortTerm;

  @NonNull
  public final FloatingActionButton postCall;

  @NonNull
  public final RecyclerView shortTermRecyclerView;

  @NonNull
  public final SearchView shortTermSearchView;

  @NonNull
  public final Toolbar toolbarShortTermScreen;

  @NonNull
  public final TextView toolbarShortTermTitle;

  private ActivityShortTermBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowShortTerm, @NonNull FloatingActionButton postCall,
      @NonNull RecyclerView shortTermRecyclerView, @NonNull SearchView shortTermSearchView,
      @NonNull Toolbar toolbarShortTermScreen, @NonNull TextView toolbarShortTermTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowShortTerm = backArrowShortTerm;
    this.postCall = postCall;
    this.shortTermRecyclerView = shortTermRecyclerView;
    this.shortTermSearchView = shortTermSearchView;
    this.toolbarShortTermScreen = toolbarShortTermScreen;
    this.toolbarShortTermTitle = toolbarShortTermTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, the form an activity passes to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added by hand afterwards, so the returned view
    // is the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_short_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortTermBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // throw.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowShortTerm;
      ImageView backArrowShortTerm = ViewBindings.findChildViewById(rootView, id);
      if (backArrowShortTerm == null) {
        break missingId;
      }

      id = R.id.postCall;
      FloatingActionButton postCall = ViewBindings.findChildViewById(rootView, id);
      if (postCall == null) {
        break missingId;
      }

      id = R.id.shortTermRecyclerView;
      RecyclerView shortTermRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shortTermRecyclerView == null) {
        break missingId;
      }

      id = R.id.shortTermSearchView;
      SearchView shortTermSearchView = ViewBindings.findChildViewById(rootView, id);
      if (shortTermSearchView == null) {
        break missingId;
      }

      id = R.id.toolbarShortTermScreen;
      Toolbar toolbarShortTermScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShortTermScreen == null) {
        break missingId;
      }

      id = R.id.toolbarShortTermTitle;
      TextView toolbarShortTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShortTermTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityShortTermBinding((RelativeLayout) rootView, adView, backArrowShortTerm,
          postCall, shortTermRecyclerView, shortTermSearchView, toolbarShortTermScreen,
          toolbarShortTermTitle);
    }
    // Turns the numeric ID into its full resource name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
