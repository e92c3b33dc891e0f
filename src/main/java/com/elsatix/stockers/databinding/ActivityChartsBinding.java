/*
 * Gives typed access to the views of the charts screen layout, so callers avoid repeated id
 * lookups. Both inflate overloads load the layout and pass its root to bind. bind looks up every
 * required child by id and builds the binding only when all of them are present. If one is absent,
 * it throws an error naming the first missing id. The fields are final and set once, so a binding
 * keeps the exact views found when it was created.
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
 * Holds the layout root plus one field per required child. None can be null, because bind never
 * reaches the constructor unless every lookup succeeded.
 */
public final class ActivityChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backArrowCharts;

  @NonNull
  public final RecyclerView chartRecyclerView;

  @NonNull
  public final SearchView chartsSearchView;

  @NonNull
  public final FloatingActionButton postCall;

  @NonNull
  public final Toolbar toolbarChartsScreen;

  @NonNull
  public final TextView toolbarChartsTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityChartsBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backArrowCharts, @NonNull RecyclerView chartRecyclerView,
      @NonNull SearchView chartsSearchView, @NonNull FloatingActionButton postCall,
      @NonNull Toolbar toolbarChartsScreen, @NonNull TextView toolbarChartsTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.backArrowCharts = backArrowCharts;
    this.chartRecyclerView = chartRecyclerView;
    this.chartsSearchView = chartsSearchView;
    this.postCall = postCall;
    this.toolbarChartsScreen = toolbarChartsScreen;
    this.toolbarChartsTitle = toolbarChartsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added afterwards. Passing parent still lets the
    // inflater derive layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and drops to the error, with id still set
    // to the lookup that failed. For example, if both backArrowCharts and postCall are absent, the
    // checks stop at backArrowCharts and only that name is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backArrowCharts;
      ImageView backArrowCharts = ViewBindings.findChildViewById(rootView, id);
      if (backArrowCharts == null) {
        break missingId;
      }

      id = R.id.chartRecyclerView;
      RecyclerView chartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartRecyclerView == null) {
        break missingId;
      }

      id = R.id.chartsSearchView;
      SearchView chartsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (chartsSearchView == null) {
        break missingId;
      }

      id = R.id.postCall;
      FloatingActionButton postCall = ViewBindings.findChildViewById(rootView, id);
      if (postCall == null) {
        break missingId;
      }

      id = R.id.toolbarChartsScreen;
      Toolbar toolbarChartsScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChartsScreen == null) {
        break missingId;
      }

      id = R.id.toolbarChartsTitle;
      TextView toolbarChartsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChartsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new ActivityChartsBinding((RelativeLayout) rootView, adView, backArrowCharts,
          chartRecyclerView, chartsSearchView, postCall, toolbarChartsScreen, toolbarChartsTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
