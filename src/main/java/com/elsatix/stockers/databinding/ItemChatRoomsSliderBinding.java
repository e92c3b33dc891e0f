/*
 * Gives typed access to the item_chat_rooms_slider layout: a ConstraintLayout root with a name
 * text view and a group image view. inflate builds the tree and calls bind. bind looks up both
 * children and either returns a complete binding or throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class ItemChatRoomsSliderBinding implements ViewBinding {
  /**
   * Top of the slider item. It is obtained by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatRoomName;

  @NonNull
  public final ImageView gotoGroup;

  private ItemChatRoomsSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatRoomName, @NonNull ImageView gotoGroup) {
    this.rootView = rootView;
    this.chatRoomName = chatRoomName;
    this.gotoGroup = gotoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true, addView does, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_rooms_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomsSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched at each step, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.chatRoomName;
      TextView chatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomName == null) {
        break missingId;
      }

      id = R.id.gotoGroup;
      ImageView gotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (gotoGroup == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new ItemChatRoomsSliderBinding((ConstraintLayout) rootView, chatRoomName, gotoGroup);
    }
    // Example: if chatRoomName is found but gotoGroup is not, the message ends with the full
    // resource name of R.id.gotoGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
