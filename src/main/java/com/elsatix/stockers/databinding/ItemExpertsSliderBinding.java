/*
 * Holds the five child views of the item_experts_slider layout, whose root is a RelativeLayout, as
 * final fields set once through the private constructor. Both inflate overloads inflate the layout
 * and hand the root to bind, which is also the entry point for a view inflated elsewhere. bind
 * requires every listed id under the root and throws on the first one it cannot find, so a
 * returned binding never has a null field.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemExpertsSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView tvSliderFollowers;

  @NonNull
  public final TextView tvSliderFollowersCount;

  @NonNull
  public final TextView userDescription;

  @NonNull
  public final TextView userName;

  private ItemExpertsSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView profileImage, @NonNull TextView tvSliderFollowers,
      @NonNull TextView tvSliderFollowersCount, @NonNull TextView userDescription,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.tvSliderFollowers = tvSliderFollowers;
    this.tvSliderFollowersCount = tvSliderFollowersCount;
    this.userDescription = userDescription;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root, and the addView that
    // follows does any attaching. A null parent leaves the root without parent layout params.
    View root = inflater.inflate(R.layout.item_experts_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertsSliderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to that view. For example, if
    // userDescription is missing, the three lookups before it have succeeded and the message names
    // userDescription, not userName.
    missingId: {
      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvSliderFollowers;
      TextView tvSliderFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderFollowers == null) {
        break missingId;
      }

      id = R.id.tvSliderFollowersCount;
      TextView tvSliderFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderFollowersCount == null) {
        break missingId;
      }

      id = R.id.userDescription;
      TextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, only after all five children were found.
      return new ItemExpertsSliderBinding((RelativeLayout) rootView, profileImage,
          tvSliderFollowers, tvSliderFollowersCount, userDescription, userName);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
