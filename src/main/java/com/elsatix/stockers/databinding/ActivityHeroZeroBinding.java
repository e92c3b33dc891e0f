/*
 * Gives typed, non-null references to the views of the activity_hero_zero layout. Both inflate
 * methods end in bind, and bind also accepts a view inflated elsewhere. bind finds each required
 * child by ID and only then calls the private constructor, so every instance holds all seven
 * views. If any view is absent, bind throws instead of returning a partial object.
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

public final class ActivityHeroZeroBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot under the RelativeLayout type it was cast to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View fields are final and assigned once from bind's lookups, so they stay fixed for the life
   * of this object.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowHeroZero;

  @NonNull
  public final RecyclerView heroZeroRecyclerView;

  @NonNull
  public final SearchView heroZeroSearchView;

  @NonNull
  public final FloatingActionButton postCall;

  @NonNull
  public final Toolbar toolbarHeroZeroScreen;

  @NonNull
  public final TextView toolbarHeroZeroTitle;

  /**
   * Private, so only bind creates instances, and only after every view was found non-null.
   */
  private ActivityHeroZeroBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowHeroZero, @NonNull RecyclerView heroZeroRecyclerView,
      @NonNull SearchView heroZeroSearchView, @NonNull FloatingActionButton postCall,
      @NonNull Toolbar toolbarHeroZeroScreen, @NonNull TextView toolbarHeroZeroTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowHeroZero = backArrowHeroZero;
    this.heroZeroRecyclerView = heroZeroRecyclerView;
    this.heroZeroSearchView = heroZeroSearchView;
    this.postCall = postCall;
    this.toolbarHeroZeroScreen = toolbarHeroZeroScreen;
    this.toolbarHeroZeroTitle = toolbarHeroZeroTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeroZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own XML layout attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeroZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the layout root is returned rather than the parent. A given
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_hero_zero, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeroZeroBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first one reached
      // is named.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowHeroZero;
      ImageView backArrowHeroZero = ViewBindings.findChildViewById(rootView, id);
      if (backArrowHeroZero == null) {
        break missingId;
      }

      id = R.id.heroZeroRecyclerView;
      RecyclerView heroZeroRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroRecyclerView == null) {
        break missingId;
      }

      id = R.id.heroZeroSearchView;
      SearchView heroZeroSearchView = ViewBindings.findChildViewById(rootView, id);
      if (heroZeroSearchView == null) {
        break missingId;
      }

      id = R.id.postCall;
      FloatingActionButton postCall = ViewBindings.findChildViewById(rootView, id);
      if (postCall == null) {
        break missingId;
      }

      id = R.id.toolbarHeroZeroScreen;
      Toolbar toolbarHeroZeroScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeroZeroScreen == null) {
        break missingId;
      }

      id = R.id.toolbarHeroZeroTitle;
      TextView toolbarHeroZeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeroZeroTitle == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityHeroZeroBinding((RelativeLayout) rootView, adView, backArrowHeroZero,
          heroZeroRecyclerView, heroZeroSearchView, postCall, toolbarHeroZeroScreen,
          toolbarHeroZeroTitle);
    }
    // getResourceName yields package:type/entry, so a missing adView gives "Missing required view
    // with ID: com.elsatix.stockers:id/adView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
