/*
 * Gives typed access to the item_chat_rooms layout: a CardView root holding a name text view, a
 * group image view and a description text view. inflate builds the tree and passes its root to
 * bind. bind looks up the three children in order and returns a binding only if all three exist,
 * otherwise throwing with the first missing ID.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class ItemChatRoomsBinding implements ViewBinding {
  /**
   * The card at the top of the layout. It is only cast in bind, never searched for.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chatRoomName;

  @NonNull
  public final ImageView gotoGroup;

  @NonNull
  public final TextView groupDescription;

  private ItemChatRoomsBinding(@NonNull CardView rootView, @NonNull TextView chatRoomName,
      @NonNull ImageView gotoGroup, @NonNull TextView groupDescription) {
    this.rootView = rootView;
    this.chatRoomName = chatRoomName;
    this.gotoGroup = gotoGroup;
    this.groupDescription = groupDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned view is the card; attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves the missing child's ID for
    // the error below.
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

      id = R.id.groupDescription;
      TextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      // The cast to CardView happens only after all three children are found, so a missing child
      // is reported before a wrong root type.
      return new ItemChatRoomsBinding((CardView) rootView, chatRoomName, gotoGroup,
          groupDescription);
    }
    // Example: if only groupDescription is absent, id equals R.id.groupDescription here and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
