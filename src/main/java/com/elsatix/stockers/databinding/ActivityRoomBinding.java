/*
 * Gives typed, non-null references to the views of the activity_room layout, whose root is a
 * LinearLayout. Both inflate methods inflate the layout and pass the root to bind, which can also
 * bind an already inflated view. bind resolves nine required children by ID in field order. Only
 * when every one is found does it call the private constructor; the first missing one makes it
 * throw with that view's resource name.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.elsatix.stockers.R;

public final class ActivityRoomBinding implements ViewBinding {
  /**
   * The layout root, distinct from the linear field below, which is a LinearLayout found inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and assigned once in the constructor, so they never change after
   * bind returns.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView chatRoomRecyclerView;

  @NonNull
  public final EditText etMessage;

  /**
   * A child LinearLayout located by its own ID, not the root, even though both have this type.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView sendMsg;

  @NonNull
  public final Toolbar toolbarExpertsDetailsScreen;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivityRoomBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrow, @NonNull RecyclerView chatRoomRecyclerView,
      @NonNull EditText etMessage, @NonNull LinearLayout linear, @NonNull ScrollView scrollView,
      @NonNull ImageView sendMsg, @NonNull Toolbar toolbarExpertsDetailsScreen,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrow = backArrow;
    this.chatRoomRecyclerView = chatRoomRecyclerView;
    this.etMessage = etMessage;
    this.linear = linear;
    this.scrollView = scrollView;
    this.sendMsg = sendMsg;
    this.toolbarExpertsDetailsScreen = toolbarExpertsDetailsScreen;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes give no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root rather than the parent. A
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    // Requires a non-null parent when true, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Lookups follow field order, so with both adView and sendMsg missing, the error names
      // adView only.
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

      id = R.id.chatRoomRecyclerView;
      RecyclerView chatRoomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecyclerView == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      ImageView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityRoomBinding((LinearLayout) rootView, adView, backArrow,
          chatRoomRecyclerView, etMessage, linear, scrollView, sendMsg, toolbarExpertsDetailsScreen,
          toolbarTitle);
    }
    // getResourceName returns package:type/entry, so a missing etMessage gives "Missing required
    // view with ID: com.elsatix.stockers:id/etMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
