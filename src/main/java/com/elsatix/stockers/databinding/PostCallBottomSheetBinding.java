/*
 * Gives typed access to the views of the post_call_bottom_sheet layout, whose root is a
 * LinearLayout. inflate inflates the layout and calls bind, which checks every required child id
 * in a fixed order. bind takes postCallLayout from the root itself and passes everything to the
 * private constructor, and a missing id ends in a NullPointerException that names it. Once the
 * binding is built its fields never change, and getRoot returns the same LinearLayout that
 * postCallLayout holds.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsatix.stockers.R;

/**
 * Most text fields appear twice: once as a TextInputLayout with an et prefix, and once as a
 * TextInputEditText under the plain name (etBuyAt and buyAt, for example). The edit text carries
 * the text, while the TextInputLayout type offers error and hint setters.
 */
public final class PostCallBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch actionType;

  @NonNull
  public final Button btnCancelPost;

  @NonNull
  public final Button btnPostCall;

  @NonNull
  public final TextInputEditText buyAt;

  /**
   * closeState and openState are found by id anywhere under the root, not through stateChipGroup,
   * so the binding itself does not record which group a chip sits in.
   */
  @NonNull
  public final Chip closeState;

  @NonNull
  public final TextInputEditText cmp;

  @NonNull
  public final TextInputEditText duration;

  @NonNull
  public final TextInputLayout etBuyAt;

  @NonNull
  public final TextInputLayout etCmp;

  @NonNull
  public final TextInputLayout etDuration;

  @NonNull
  public final TextInputLayout etStateComments;

  @NonNull
  public final TextInputLayout etStopLoss;

  @NonNull
  public final TextInputLayout etTarget;

  @NonNull
  public final TextInputLayout etUserName;

  @NonNull
  public final Chip openState;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout postCallLayout;

  @NonNull
  public final ChipGroup stateChipGroup;

  @NonNull
  public final TextInputEditText stateComments;

  @NonNull
  public final TextInputEditText stockName;

  @NonNull
  public final TextInputEditText stopLoss;

  @NonNull
  public final TextInputEditText target;

  @NonNull
  public final TextView tvstate;

  /**
   * The constructor is reached only from bind, after every argument has been found, so all fields
   * are non-null.
   */
  private PostCallBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Switch actionType,
      @NonNull Button btnCancelPost, @NonNull Button btnPostCall,
      @NonNull TextInputEditText buyAt, @NonNull Chip closeState,
      @NonNull TextInputEditText cmp, @NonNull TextInputEditText duration,
      @NonNull TextInputLayout etBuyAt, @NonNull TextInputLayout etCmp,
      @NonNull TextInputLayout etDuration, @NonNull TextInputLayout etStateComments,
      @NonNull TextInputLayout etStopLoss, @NonNull TextInputLayout etTarget,
      @NonNull TextInputLayout etUserName, @NonNull Chip openState,
      @NonNull LinearLayout postCallLayout, @NonNull ChipGroup stateChipGroup,
      @NonNull TextInputEditText stateComments, @NonNull TextInputEditText stockName,
      @NonNull TextInputEditText stopLoss, @NonNull TextInputEditText target,
      @NonNull TextView tvstate) {
    this.rootView = rootView;
    this.actionType = actionType;
    this.btnCancelPost = btnCancelPost;
    this.btnPostCall = btnPostCall;
    this.buyAt = buyAt;
    this.closeState = closeState;
    this.cmp = cmp;
    this.duration = duration;
    this.etBuyAt = etBuyAt;
    this.etCmp = etCmp;
    this.etDuration = etDuration;
    this.etStateComments = etStateComments;
    this.etStopLoss = etStopLoss;
    this.etTarget = etTarget;
    this.etUserName = etUserName;
    this.openState = openState;
    this.postCallLayout = postCallLayout;
    this.stateChipGroup = stateChipGroup;
    this.stateComments = stateComments;
    this.stockName = stockName;
    this.stopLoss = stopLoss;
    this.target = target;
    this.tvstate = tvstate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCallBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCallBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the sheet's root and not the
    // parent. Attaching is done on the next lines.
    View root = inflater.inflate(R.layout.post_call_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast below, and it must contain every id that is
   * looked up.
   */
  @NonNull
  public static PostCallBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing id, and falling
    // through to the return means every lookup succeeded.
    missingId: {
      id = R.id.actionType;
      // The type comes from the assignment, so a view with this id but a different class raises
      // ClassCastException rather than taking the missing-id path.
      Switch actionType = ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.btnCancelPost;
      Button btnCancelPost = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPost == null) {
        break missingId;
      }

      id = R.id.btnPostCall;
      Button btnPostCall = ViewBindings.findChildViewById(rootView, id);
      if (btnPostCall == null) {
        break missingId;
      }

      id = R.id.buyAt;
      TextInputEditText buyAt = ViewBindings.findChildViewById(rootView, id);
      if (buyAt == null) {
        break missingId;
      }

      id = R.id.closeState;
      Chip closeState = ViewBindings.findChildViewById(rootView, id);
      if (closeState == null) {
        break missingId;
      }

      id = R.id.cmp;
      TextInputEditText cmp = ViewBindings.findChildViewById(rootView, id);
      if (cmp == null) {
        break missingId;
      }

      id = R.id.duration;
      TextInputEditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.etBuyAt;
      TextInputLayout etBuyAt = ViewBindings.findChildViewById(rootView, id);
      if (etBuyAt == null) {
        break missingId;
      }

      id = R.id.etCmp;
      TextInputLayout etCmp = ViewBindings.findChildViewById(rootView, id);
      if (etCmp == null) {
        break missingId;
      }

      id = R.id.etDuration;
      TextInputLayout etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.etStateComments;
      TextInputLayout etStateComments = ViewBindings.findChildViewById(rootView, id);
      if (etStateComments == null) {
        break missingId;
      }

      id = R.id.etStopLoss;
      TextInputLayout etStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.etTarget;
      TextInputLayout etTarget = ViewBindings.findChildViewById(rootView, id);
      if (etTarget == null) {
        break missingId;
      }

      id = R.id.etUserName;
      TextInputLayout etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.openState;
      Chip openState = ViewBindings.findChildViewById(rootView, id);
      if (openState == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the layout, so this step can never take the
      // missing-id path.
      LinearLayout postCallLayout = (LinearLayout) rootView;

      id = R.id.stateChipGroup;
      ChipGroup stateChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (stateChipGroup == null) {
        break missingId;
      }

      id = R.id.stateComments;
      TextInputEditText stateComments = ViewBindings.findChildViewById(rootView, id);
      if (stateComments == null) {
        break missingId;
      }

      id = R.id.stockName;
      TextInputEditText stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stopLoss;
      TextInputEditText stopLoss = ViewBindings.findChildViewById(rootView, id);
      if (stopLoss == null) {
        break missingId;
      }

      id = R.id.target;
      TextInputEditText target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.tvstate;
      TextView tvstate = ViewBindings.findChildViewById(rootView, id);
      if (tvstate == null) {
        break missingId;
      }

      // rootView and postCallLayout receive the same LinearLayout.
      return new PostCallBottomSheetBinding((LinearLayout) rootView, actionType, btnCancelPost,
          btnPostCall, buyAt, closeState, cmp, duration, etBuyAt, etCmp, etDuration,
          etStateComments, etStopLoss, etTarget, etUserName, openState, postCallLayout,
          stateChipGroup, stateComments, stockName, stopLoss, target, tvstate);
    }
    // id is the first id, in lookup order, that was not found. For example, if both btnPostCall
    // and target are absent, only btnPostCall is named, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
