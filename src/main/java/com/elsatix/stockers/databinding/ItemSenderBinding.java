/*
 * Binds the item_sender layout, a RelativeLayout root holding a guideline and name, text and time
 * TextViews, into an object with one final field per child. Callers inflate through the overloads
 * or pass an inflated view to bind. bind finds the four children in order and either returns the
 * filled binding or throws naming the first absent id. Unlike the receiver item, it has no image
 * view, and the root is reachable only through getRoot.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class ItemSenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final TextView senderTime;

  private ItemSenderBinding(@NonNull RelativeLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView senderName, @NonNull TextView senderText, @NonNull TextView senderTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.senderName = senderName;
    this.senderText = senderText;
    this.senderTime = senderTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the item root; attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guideline, senderName, senderText, senderTime. A layout lacking both senderText
    // and senderTime reports only senderText, because the break happens at the first failure.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.senderText;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.senderTime;
      TextView senderTime = ViewBindings.findChildViewById(rootView, id);
      if (senderTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all four children are found; a root of another type
      // fails here with ClassCastException.
      return new ItemSenderBinding((RelativeLayout) rootView, guideline, senderName, senderText,
          senderTime);
    }
    // Converts the failing id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
