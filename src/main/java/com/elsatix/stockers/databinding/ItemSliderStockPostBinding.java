/*
 * Holds typed references to the views of the item_slider_stock_post layout, so callers can reach
 * each child without looking it up again. Callers get an instance through inflate, which inflates
 * the layout, optionally attaches it to a parent, and hands the root to bind; bind can also be
 * called directly on a root that is already inflated. bind resolves every required child by ID in
 * a fixed order and builds the instance only when all of them are present. Otherwise it throws,
 * naming the first missing ID. All fields are final and set once in the private constructor, so an
 * instance never changes which views it points to.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

/**
 * Implements ViewBinding, whose getRoot here is narrowed to RelativeLayout. Each public field's
 * declared type matches the type bind assigns from the lookup of the same name.
 */
public final class ItemSliderStockPostBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the exact view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final LinearLayout adminLinear;

  @NonNull
  public final TextView buyAt;

  @NonNull
  public final TextView callType;

  @NonNull
  public final TextView cmp;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final TextView datePosted;

  /**
   * Declared as plain View rather than a widget subclass, because bind assigns its lookup to a
   * View. Callers can only use View methods on it without casting.
   */
  @NonNull
  public final View dividerDuration;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView postByName;

  @NonNull
  public final LinearLayout priceLinear;

  @NonNull
  public final RelativeLayout shortTermData;

  @NonNull
  public final TextView state;

  @NonNull
  public final LinearLayout statusLinear;

  @NonNull
  public final LinearLayout stockCallDetails;

  @NonNull
  public final LinearLayout stockDetails;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stopLoss;

  @NonNull
  public final TextView target;

  @NonNull
  public final LinearLayout targetLinear;

  @NonNull
  public final TextView tvBuyAt;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvCmp;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPostedBy;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvstatus;

  private ItemSliderStockPostBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout adminLinear,
      @NonNull TextView buyAt, @NonNull TextView callType, @NonNull TextView cmp,
      @NonNull LinearLayout dateLinear, @NonNull TextView datePosted,
      @NonNull View dividerDuration, @NonNull TextView duration, @NonNull TextView postByName,
      @NonNull LinearLayout priceLinear, @NonNull RelativeLayout shortTermData,
      @NonNull TextView state, @NonNull LinearLayout statusLinear,
      @NonNull LinearLayout stockCallDetails, @NonNull LinearLayout stockDetails,
      @NonNull TextView stockName, @NonNull TextView stopLoss, @NonNull TextView target,
      @NonNull LinearLayout targetLinear, @NonNull TextView tvBuyAt, @NonNull TextView tvCallType,
      @NonNull TextView tvCmp, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvPostedBy, @NonNull TextView tvStopLoss, @NonNull TextView tvTarget,
      @NonNull TextView tvstatus) {
    this.rootView = rootView;
    this.action = action;
    this.actionLayout = actionLayout;
    this.adminLinear = adminLinear;
    this.buyAt = buyAt;
    this.callType = callType;
    this.cmp = cmp;
    this.dateLinear = dateLinear;
    this.datePosted = datePosted;
    this.dividerDuration = dividerDuration;
    this.duration = duration;
    this.postByName = postByName;
    this.priceLinear = priceLinear;
    this.shortTermData = shortTermData;
    this.state = state;
    this.statusLinear = statusLinear;
    this.stockCallDetails = stockCallDetails;
    this.stockDetails = stockDetails;
    this.stockName = stockName;
    this.stopLoss = stopLoss;
    this.target = target;
    this.targetLinear = targetLinear;
    this.tvBuyAt = tvBuyAt;
    this.tvCallType = tvCallType;
    this.tvCmp = tvCmp;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvPostedBy = tvPostedBy;
    this.tvStopLoss = tvStopLoss;
    this.tvTarget = tvTarget;
    this.tvstatus = tvstatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object stored by the constructor on every call. It is the view that was
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemSliderStockPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached anywhere. Its layout
    // params are resolved without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderStockPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind needs the
    // layout's root. A non-null parent is still passed so the root gets layout params suited to
    // that parent.
    View root = inflater.inflate(R.layout.item_slider_stock_post, parent, false);
    // A caller that sets attachToParent to true must supply a non-null parent. With a null parent,
    // the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs. If a required child turns out to be missing, the
    // exception is thrown while the view stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSliderStockPostBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code
    // after the block. id still holds the ID that failed. For example, if action and actionLayout
    // are found but adminLinear is not, the block ends with id equal to R.id.adminLinear, and the
    // message names that resource.
    missingId: {
      id = R.id.action;
      // ViewBindings.findChildViewById returns null when no descendant of rootView carries the ID.
      // That null is what triggers the break.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.adminLinear;
      LinearLayout adminLinear = ViewBindings.findChildViewById(rootView, id);
      if (adminLinear == null) {
        break missingId;
      }

      id = R.id.buyAt;
      TextView buyAt = ViewBindings.findChildViewById(rootView, id);
      if (buyAt == null) {
        break missingId;
      }

      id = R.id.callType;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.cmp;
      TextView cmp = ViewBindings.findChildViewById(rootView, id);
      if (cmp == null) {
        break missingId;
      }

      id = R.id.dateLinear;
      LinearLayout dateLinear = ViewBindings.findChildViewById(rootView, id);
      if (dateLinear == null) {
        break missingId;
      }

      id = R.id.datePosted;
      TextView datePosted = ViewBindings.findChildViewById(rootView, id);
      if (datePosted == null) {
        break missingId;
      }

      id = R.id.dividerDuration;
      // Looked up as a plain View, so any widget type carrying this ID satisfies the check.
      View dividerDuration = ViewBindings.findChildViewById(rootView, id);
      if (dividerDuration == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.postByName;
      TextView postByName = ViewBindings.findChildViewById(rootView, id);
      if (postByName == null) {
        break missingId;
      }

      id = R.id.priceLinear;
      LinearLayout priceLinear = ViewBindings.findChildViewById(rootView, id);
      if (priceLinear == null) {
        break missingId;
      }

      id = R.id.shortTermData;
      RelativeLayout shortTermData = ViewBindings.findChildViewById(rootView, id);
      if (shortTermData == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.statusLinear;
      LinearLayout statusLinear = ViewBindings.findChildViewById(rootView, id);
      if (statusLinear == null) {
        break missingId;
      }

      id = R.id.stockCallDetails;
      LinearLayout stockCallDetails = ViewBindings.findChildViewById(rootView, id);
      if (stockCallDetails == null) {
        break missingId;
      }

      id = R.id.stockDetails;
      LinearLayout stockDetails = ViewBindings.findChildViewById(rootView, id);
      if (stockDetails == null) {
        break missingId;
      }

      id = R.id.stockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stopLoss;
      TextView stopLoss = ViewBindings.findChildViewById(rootView, id);
      if (stopLoss == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.targetLinear;
      LinearLayout targetLinear = ViewBindings.findChildViewById(rootView, id);
      if (targetLinear == null) {
        break missingId;
      }

      id = R.id.tvBuyAt;
      TextView tvBuyAt = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAt == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      TextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvCmp;
      TextView tvCmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCmp == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPostedBy;
      TextView tvPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPostedBy == null) {
        break missingId;
      }

      id = R.id.tvStopLoss;
      TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvstatus;
      TextView tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvstatus == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all thirty children have been found. A root
      // of another type therefore passes every lookup and then fails with ClassCastException
      // rather than the missing-view error.
      return new ItemSliderStockPostBinding((RelativeLayout) rootView, action, actionLayout,
          adminLinear, buyAt, callType, cmp, dateLinear, datePosted, dividerDuration, duration,
          postByName, priceLinear, shortTermData, state, statusLinear, stockCallDetails,
          stockDetails, stockName, stopLoss, target, targetLinear, tvBuyAt, tvCallType, tvCmp,
          tvDate, tvDuration, tvPostedBy, tvStopLoss, tvTarget, tvstatus);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    // getResourceName turns that integer into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException. Callers that catch NullPointerException
    // will also catch this missing-view error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
