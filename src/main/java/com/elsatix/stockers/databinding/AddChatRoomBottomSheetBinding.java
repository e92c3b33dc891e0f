/*
 * Gives typed access to the views of the add_chat_room_bottom_sheet layout: a top LinearLayout,
 * two buttons, and four TextInputLayout wrappers with their TextInputEditText fields. inflate
 * builds the view tree and hands its root to bind; bind can also be called on a tree that already
 * exists. bind finds each required child once, in a fixed order, and either returns a complete
 * instance or throws. As a result, a constructed binding never holds a null view.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsatix.stockers.R;

public final class AddChatRoomBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addChatRoomLayout;

  @NonNull
  public final Button btnAddRoom;

  @NonNull
  public final Button btnCancelAdd;

  @NonNull
  public final TextInputLayout etGroupCode;

  @NonNull
  public final TextInputLayout etGroupDescription;

  @NonNull
  public final TextInputLayout etGroupName;

  @NonNull
  public final TextInputLayout etGroupOrder;

  @NonNull
  public final TextInputEditText groupCode;

  @NonNull
  public final TextInputEditText groupDescription;

  @NonNull
  public final TextInputEditText groupName;

  @NonNull
  public final TextInputEditText groupOrder;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AddChatRoomBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addChatRoomLayout, @NonNull Button btnAddRoom,
      @NonNull Button btnCancelAdd, @NonNull TextInputLayout etGroupCode,
      @NonNull TextInputLayout etGroupDescription, @NonNull TextInputLayout etGroupName,
      @NonNull TextInputLayout etGroupOrder, @NonNull TextInputEditText groupCode,
      @NonNull TextInputEditText groupDescription, @NonNull TextInputEditText groupName,
      @NonNull TextInputEditText groupOrder) {
    this.rootView = rootView;
    this.addChatRoomLayout = addChatRoomLayout;
    this.btnAddRoom = btnAddRoom;
    this.btnCancelAdd = btnCancelAdd;
    this.etGroupCode = etGroupCode;
    this.etGroupDescription = etGroupDescription;
    this.etGroupName = etGroupName;
    this.etGroupOrder = etGroupOrder;
    this.groupCode = groupCode;
    this.groupDescription = groupDescription;
    this.groupName = groupName;
    this.groupOrder = groupOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChatRoomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChatRoomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters, and it makes the call
    // return the layout's own root rather than the parent, which bind needs for its casts. Calling
    // with attachToParent true and a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.add_chat_room_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChatRoomBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the child that was not found, and the code after the block
    // reports it.
    missingId: {
      // The root itself is addChatRoomLayout, so it needs no search. A root of another type fails
      // here with a ClassCastException before any child is checked.
      LinearLayout addChatRoomLayout = (LinearLayout) rootView;

      id = R.id.btnAddRoom;
      // The search looks among the root's descendants, not the root itself; null means no such ID
      // exists below it.
      Button btnAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRoom == null) {
        break missingId;
      }

      id = R.id.btnCancelAdd;
      Button btnCancelAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAdd == null) {
        break missingId;
      }

      id = R.id.etGroupCode;
      TextInputLayout etGroupCode = ViewBindings.findChildViewById(rootView, id);
      if (etGroupCode == null) {
        break missingId;
      }

      id = R.id.etGroupDescription;
      TextInputLayout etGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (etGroupDescription == null) {
        break missingId;
      }

      id = R.id.etGroupName;
      TextInputLayout etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.etGroupOrder;
      TextInputLayout etGroupOrder = ViewBindings.findChildViewById(rootView, id);
      if (etGroupOrder == null) {
        break missingId;
      }

      id = R.id.groupCode;
      TextInputEditText groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      TextInputEditText groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextInputEditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupOrder;
      TextInputEditText groupOrder = ViewBindings.findChildViewById(rootView, id);
      if (groupOrder == null) {
        break missingId;
      }

      return new AddChatRoomBottomSheetBinding((LinearLayout) rootView, addChatRoomLayout,
          btnAddRoom, btnCancelAdd, etGroupCode, etGroupDescription, etGroupName, etGroupOrder,
          groupCode, groupDescription, groupName, groupOrder);
    }
    // Example: if btnAddRoom is found but btnCancelAdd is not, id still equals R.id.btnCancelAdd
    // here, and the message ends with its full name in package:id/btnCancelAdd form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
