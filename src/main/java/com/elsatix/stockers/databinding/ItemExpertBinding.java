/*
 * Binds the views of the item_expert layout, whose root is a CardView, into one object with a
 * final field per child view, so callers reach them without repeated lookups. Callers either use
 * one of the inflate overloads, which both end in bind, or pass an already inflated view straight
 * to bind. bind looks up each child id in a fixed order and builds the object only when all are
 * found. Otherwise it throws, naming the first id that was missing. The private constructor sets
 * the fields once, and nothing reassigns them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemExpertBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind fills it by casting the passed
   * view to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chatRoomName;

  @NonNull
  public final ImageView gotoUser;

  @NonNull
  public final ImageView joinChatRoom;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvJoinChatRoom;

  @NonNull
  public final RelativeLayout userData;

  @NonNull
  public final TextView userGroups;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemExpertBinding(@NonNull CardView rootView, @NonNull TextView chatRoomName,
      @NonNull ImageView gotoUser, @NonNull ImageView joinChatRoom,
      @NonNull CircleImageView profileImage, @NonNull TextView tvFollowers,
      @NonNull TextView tvFollowersCount, @NonNull TextView tvJoinChatRoom,
      @NonNull RelativeLayout userData, @NonNull TextView userGroups, @NonNull TextView userName) {
    this.rootView = rootView;
    this.chatRoomName = chatRoomName;
    this.gotoUser = gotoUser;
    this.joinChatRoom = joinChatRoom;
    this.profileImage = profileImage;
    this.tvFollowers = tvFollowers;
    this.tvFollowersCount = tvFollowersCount;
    this.tvJoinChatRoom = tvJoinChatRoom;
    this.userData = userData;
    this.userGroups = userGroups;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached.
   */
  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, so the inflater returns the
   * item root rather than the parent, and bind receives the view it expects. The parent is still
   * used to build the root's layout params, and addView then attaches the root. attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and reaching the return
    // means all ten views exist. Checks run in the listed order, so only the first missing id is
    // reported.
    missingId: {
      id = R.id.chatRoomName;
      TextView chatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomName == null) {
        break missingId;
      }

      id = R.id.gotoUser;
      ImageView gotoUser = ViewBindings.findChildViewById(rootView, id);
      if (gotoUser == null) {
        break missingId;
      }

      id = R.id.joinChatRoom;
      ImageView joinChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (joinChatRoom == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.tvJoinChatRoom;
      TextView tvJoinChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinChatRoom == null) {
        break missingId;
      }

      id = R.id.userData;
      RelativeLayout userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.userGroups;
      TextView userGroups = ViewBindings.findChildViewById(rootView, id);
      if (userGroups == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to CardView runs only after every lookup succeeds; a root of another type fails
      // here with ClassCastException.
      return new ItemExpertBinding((CardView) rootView, chatRoomName, gotoUser, joinChatRoom,
          profileImage, tvFollowers, tvFollowersCount, tvJoinChatRoom, userData, userGroups,
          userName);
    }
    // getResourceName gives the full package:type/entry form, so a missing profileImage yields a
    // message ending in ":id/profileImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
