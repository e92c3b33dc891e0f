/*
 * Gives typed, non-null references to the views of the activity_promotions layout. Both inflate
 * methods inflate the layout and call bind, which also accepts a view inflated elsewhere. bind
 * looks up seven required children in field order and builds the object through the private
 * constructor only after all are found. Otherwise it throws with the first missing ID. Constructor
 * arguments follow the same order as the fields and lookups.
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

public final class ActivityPromotionsBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot under the RelativeLayout type it was cast to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are final and set once from bind, in the order they are declared here.
   */
  @NonNull
  public final SearchView PromotionsSearchView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton addPromotion;

  @NonNull
  public final ImageView backArrowPromotions;

  @NonNull
  public final RecyclerView promotionRecyclerView;

  @NonNull
  public final Toolbar toolbarPromotionsScreen;

  @NonNull
  public final TextView toolbarPromotionsTitle;

  /**
   * Private so only bind can construct it; argument order must match the call in bind, since
   * several parameters share types with none.
   */
  private ActivityPromotionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView PromotionsSearchView, @NonNull AdView adView,
      @NonNull FloatingActionButton addPromotion, @NonNull ImageView backArrowPromotions,
      @NonNull RecyclerView promotionRecyclerView, @NonNull Toolbar toolbarPromotionsScreen,
      @NonNull TextView toolbarPromotionsTitle) {
    this.rootView = rootView;
    this.PromotionsSearchView = PromotionsSearchView;
    this.adView = adView;
    this.addPromotion = addPromotion;
    this.backArrowPromotions = backArrowPromotions;
    this.promotionRecyclerView = promotionRecyclerView;
    this.toolbarPromotionsScreen = toolbarPromotionsScreen;
    this.toolbarPromotionsTitle = toolbarPromotionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root, not the parent, comes back. A
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_promotions, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Looked up first, so if it and addPromotion are both missing, the error names
      // PromotionsSearchView only.
      id = R.id.PromotionsSearchView;
      SearchView PromotionsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (PromotionsSearchView == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addPromotion;
      FloatingActionButton addPromotion = ViewBindings.findChildViewById(rootView, id);
      if (addPromotion == null) {
        break missingId;
      }

      id = R.id.backArrowPromotions;
      ImageView backArrowPromotions = ViewBindings.findChildViewById(rootView, id);
      if (backArrowPromotions == null) {
        break missingId;
      }

      id = R.id.promotionRecyclerView;
      RecyclerView promotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promotionRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarPromotionsScreen;
      Toolbar toolbarPromotionsScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPromotionsScreen == null) {
        break missingId;
      }

      id = R.id.toolbarPromotionsTitle;
      TextView toolbarPromotionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPromotionsTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException at this cast.
      return new ActivityPromotionsBinding((RelativeLayout) rootView, PromotionsSearchView, adView,
          addPromotion, backArrowPromotions, promotionRecyclerView, toolbarPromotionsScreen,
          toolbarPromotionsTitle);
    }
    // Resolves the ID to package:type/entry, for example com.elsatix.stockers:id/addPromotion in
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
