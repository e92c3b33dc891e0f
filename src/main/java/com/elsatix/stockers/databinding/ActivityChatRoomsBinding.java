/*
 * Wraps the chat rooms screen layout in an object whose public fields point straight at its
 * required views. inflate loads the layout, optionally adds it to a parent, and delegates to bind.
 * bind resolves each child id in a fixed order and constructs the binding only after all lookups
 * succeed. The first id that cannot be found stops the process and is reported in a
 * NullPointerException, so a layout edit that drops or renames a view fails when the screen is
 * bound, not when the view is used later.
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
 * Instances are immutable: every field is final and assigned once in the private constructor.
 */
public final class ActivityChatRoomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton addChatRoom;

  @NonNull
  public final ImageView backArrowChatRoom;

  @NonNull
  public final SearchView chatRoomSearchView;

  @NonNull
  public final RecyclerView groupListRecyclerView;

  @NonNull
  public final Toolbar toolbarChatRoomScreen;

  @NonNull
  public final TextView toolbarChatRoomTitle;

  private ActivityChatRoomsBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton addChatRoom, @NonNull ImageView backArrowChatRoom,
      @NonNull SearchView chatRoomSearchView, @NonNull RecyclerView groupListRecyclerView,
      @NonNull Toolbar toolbarChatRoomScreen, @NonNull TextView toolbarChatRoomTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.addChatRoom = addChatRoom;
    this.backArrowChatRoom = backArrowChatRoom;
    this.chatRoomSearchView = chatRoomSearchView;
    this.groupListRecyclerView = groupListRecyclerView;
    this.toolbarChatRoomScreen = toolbarChatRoomScreen;
    this.toolbarChatRoomTitle = toolbarChatRoomTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that roots the layout; callers attach or display this view rather
    // than any child field.
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false. With true, parent.addView would
    // throw before bind runs.
    View root = inflater.inflate(R.layout.activity_chat_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order matters: if addChatRoom and toolbarChatRoomTitle are both missing, id holds
    // addChatRoom's id at the break, so the message names that one alone.
    missingId: {
      id = R.id.adView;
      // The search covers views beneath rootView. A view with this id but of a different class
      // causes ClassCastException at this assignment instead of a null.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addChatRoom;
      FloatingActionButton addChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (addChatRoom == null) {
        break missingId;
      }

      id = R.id.backArrowChatRoom;
      ImageView backArrowChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (backArrowChatRoom == null) {
        break missingId;
      }

      id = R.id.chatRoomSearchView;
      SearchView chatRoomSearchView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSearchView == null) {
        break missingId;
      }

      id = R.id.groupListRecyclerView;
      RecyclerView groupListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupListRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarChatRoomScreen;
      Toolbar toolbarChatRoomScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChatRoomScreen == null) {
        break missingId;
      }

      id = R.id.toolbarChatRoomTitle;
      TextView toolbarChatRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChatRoomTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, otherwise this cast throws.
      return new ActivityChatRoomsBinding((RelativeLayout) rootView, adView, addChatRoom,
          backArrowChatRoom, chatRoomSearchView, groupListRecyclerView, toolbarChatRoomScreen,
          toolbarChatRoomTitle);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
