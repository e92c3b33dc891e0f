/*
 * Wraps the item_promotions_slider layout, a ConstraintLayout root with two TextViews, so a caller
 * can set the promotion name and description directly. Instances come only from bind, reached
 * either through the inflate overloads or with a view that is already inflated. bind throws if
 * either TextView is absent.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class ItemPromotionsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promotionsDescription;

  @NonNull
  public final TextView promotionsName;

  private ItemPromotionsSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promotionsDescription, @NonNull TextView promotionsName) {
    this.rootView = rootView;
    this.promotionsDescription = promotionsDescription;
    this.promotionsName = promotionsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotions_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionsSliderBinding bind(@NonNull View rootView) {
    int id;
    // promotionsDescription is checked before promotionsName, so if both are absent the exception
    // names promotionsDescription.
    missingId: {
      id = R.id.promotionsDescription;
      TextView promotionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionsDescription == null) {
        break missingId;
      }

      id = R.id.promotionsName;
      TextView promotionsName = ViewBindings.findChildViewById(rootView, id);
      if (promotionsName == null) {
        break missingId;
      }

      // The cast happens only here, once both children exist; a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ItemPromotionsSliderBinding((ConstraintLayout) rootView, promotionsDescription,
          promotionsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
