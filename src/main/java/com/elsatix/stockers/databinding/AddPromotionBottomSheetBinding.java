/*
 * Gives typed access to the views of the add_promotion_bottom_sheet layout through the same set of
 * fields and IDs used for the chat-room sheet. That layout must therefore define btnAddRoom,
 * btnCancelAdd, the four etGroup wrappers and the four group inputs, or bind throws. Callers get
 * an instance from inflate, which builds the tree and delegates to bind, or from bind on an
 * existing tree. bind either returns an instance with every view resolved or throws, naming the
 * first ID it could not find.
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

public final class AddPromotionBottomSheetBinding implements ViewBinding {
  /**
   * Root of the promotion sheet. addChatRoomLayout refers to this same LinearLayout.
   */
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
   * Only bind calls this constructor, after each view has passed its null check.
   */
  private AddPromotionBottomSheetBinding(@NonNull LinearLayout rootView,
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
  public static AddPromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container. The result is unattached, and its root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. If attachToParent is true, addView does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.add_promotion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPromotionBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and set id before each search. The first one that returns
    // null breaks out of this block, so later IDs are never checked.
    missingId: {
      // A cast rather than a search, because the root is the layout. A non-LinearLayout root
      // throws ClassCastException here instead of the missing-ID error.
      LinearLayout addChatRoomLayout = (LinearLayout) rootView;

      id = R.id.btnAddRoom;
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

      // Only reached after all ten searches returned views. The root appears twice in the argument
      // list.
      return new AddPromotionBottomSheetBinding((LinearLayout) rootView, addChatRoomLayout,
          btnAddRoom, btnCancelAdd, etGroupCode, etGroupDescription, etGroupName, etGroupOrder,
          groupCode, groupDescription, groupName, groupOrder);
    }
    // getResourceName turns the stored int into a readable package:id/name string for the
    // exception message. For example, a missing groupOrder gives a message ending in
    // id/groupOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
