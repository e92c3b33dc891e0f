/*
 * Gives typed, non-null references to the views of the activity_intra_day layout. Either inflate
 * method inflates the layout and hands the root to bind. A caller with an existing view can call
 * bind directly. bind resolves all seven required children by ID before building the object
 * through the private constructor. It throws on the first absent one, so a returned binding is
 * never partly filled.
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

public final class ActivityIntraDayBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are final and set once in the constructor from the views bind found.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowIntraDay;

  @NonNull
  public final RecyclerView intraDayRecyclerView;

  @NonNull
  public final SearchView intraDaySearchView;

  @NonNull
  public final FloatingActionButton postCall;

  @NonNull
  public final Toolbar toolbarIntraDayScreen;

  @NonNull
  public final TextView toolbarIntraDayTitle;

  /**
   * Only bind calls this, so the non-null annotations hold for every instance.
   */
  private ActivityIntraDayBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowIntraDay, @NonNull RecyclerView intraDayRecyclerView,
      @NonNull SearchView intraDaySearchView, @NonNull FloatingActionButton postCall,
      @NonNull Toolbar toolbarIntraDayScreen, @NonNull TextView toolbarIntraDayTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowIntraDay = backArrowIntraDay;
    this.intraDayRecyclerView = intraDayRecyclerView;
    this.intraDaySearchView = intraDaySearchView;
    this.postCall = postCall;
    this.toolbarIntraDayScreen = toolbarIntraDayScreen;
    this.toolbarIntraDayTitle = toolbarIntraDayTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast bind applied to
   * the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntraDayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a parent and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntraDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root itself, while a
    // non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_intra_day, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntraDayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Checked first, so if adView and postCall are both missing, the error names adView only.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowIntraDay;
      ImageView backArrowIntraDay = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIntraDay == null) {
        break missingId;
      }

      id = R.id.intraDayRecyclerView;
      RecyclerView intraDayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intraDayRecyclerView == null) {
        break missingId;
      }

      id = R.id.intraDaySearchView;
      SearchView intraDaySearchView = ViewBindings.findChildViewById(rootView, id);
      if (intraDaySearchView == null) {
        break missingId;
      }

      id = R.id.postCall;
      FloatingActionButton postCall = ViewBindings.findChildViewById(rootView, id);
      if (postCall == null) {
        break missingId;
      }

      id = R.id.toolbarIntraDayScreen;
      Toolbar toolbarIntraDayScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIntraDayScreen == null) {
        break missingId;
      }

      id = R.id.toolbarIntraDayTitle;
      TextView toolbarIntraDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIntraDayTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast raises ClassCastException.
      return new ActivityIntraDayBinding((RelativeLayout) rootView, adView, backArrowIntraDay,
          intraDayRecyclerView, intraDaySearchView, postCall, toolbarIntraDayScreen,
          toolbarIntraDayTitle);
    }
    // Turns the numeric ID into a name such as com.elsatix.stockers:id/intraDaySearchView for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
