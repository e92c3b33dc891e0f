/*
 * Binds the item_receiver layout into one object of final fields. That layout is a
 * ConstraintLayout holding a guideline, name, text and time TextViews and a showUser ImageView.
 * The inflate overloads and direct calls all end in bind, which checks each child id in turn and
 * throws naming the first one not found. receiverLayout is not looked up by id because it is the
 * root itself, so getRoot and receiverLayout return the same view.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class ItemReceiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout receiverLayout;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverText;

  @NonNull
  public final TextView receiverTime;

  @NonNull
  public final ImageView showUser;

  private ItemReceiverBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout receiverLayout, @NonNull TextView receiverName,
      @NonNull TextView receiverText, @NonNull TextView receiverTime, @NonNull ImageView showUser) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.receiverLayout = receiverLayout;
    this.receiverName = receiverName;
    this.receiverText = receiverText;
    this.receiverTime = receiverTime;
    this.showUser = showUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching through the inflater keeps the returned view the item root that bind needs;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves id at the missing view and jumps to the throw. For example, if
    // guideline, receiverName and receiverText are found but receiverTime is not, the message
    // names receiverTime.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root view itself is the receiver layout.
      ConstraintLayout receiverLayout = (ConstraintLayout) rootView;

      // The root was already cast above, so a root that is not a ConstraintLayout fails with
      // ClassCastException before these remaining lookups run.
      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiverText;
      TextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.receiverTime;
      TextView receiverTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverTime == null) {
        break missingId;
      }

      id = R.id.showUser;
      ImageView showUser = ViewBindings.findChildViewById(rootView, id);
      if (showUser == null) {
        break missingId;
      }

      // This cast yields the same view as receiverLayout, so two constructor arguments point at
      // the root.
      return new ItemReceiverBinding((ConstraintLayout) rootView, guideline, receiverLayout,
          receiverName, receiverText, receiverTime, showUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
