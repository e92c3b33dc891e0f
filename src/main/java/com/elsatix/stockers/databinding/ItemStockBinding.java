/*
 * Holds typed references to the views of the item_stock layout so that callers can read and set
 * them without repeated id lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind finds each required child by id, casts the root to CardView, and hands every
 * reference to the private constructor. Callers then reach the views through the public final
 * fields and reach the card through getRoot. The references never change once bind succeeds, and a
 * missing child makes bind throw rather than return a partly filled object.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

/**
 * Implementing ViewBinding lets code that accepts any binding get this item's root through
 * getRoot.
 */
public final class ItemStockBinding implements ViewBinding {
  /**
   * This is the card the layout inflates to, and it is the same object as stockItem, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is assigned once in the constructor, from a view that bind has confirmed
   * exists, so none is null after construction.
   */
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
  public final TextView comments;

  @NonNull
  public final LinearLayout commentsLinear;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final TextView datePosted;

  /**
   * The three dividers are held as plain View, so only View methods such as setVisibility can be
   * called on them without a cast.
   */
  @NonNull
  public final View dividerDuration;

  @NonNull
  public final View dividerPostedBy;

  @NonNull
  public final View dividerTarget;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView editPost;

  @NonNull
  public final ImageView joinAdminRoom;

  @NonNull
  public final ImageView joinChatRoom;

  @NonNull
  public final ImageView likeIt;

  @NonNull
  public final TextView likes;

  @NonNull
  public final RelativeLayout likesLinear;

  @NonNull
  public final TextView postByName;

  @NonNull
  public final LinearLayout priceLinear;

  @NonNull
  public final ImageView shareCall;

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

  /**
   * This card is not found by id: bind takes it from the root itself, so it refers to the same
   * CardView that getRoot returns.
   */
  @NonNull
  public final CardView stockItem;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stopLoss;

  @NonNull
  public final TextView target;

  @NonNull
  public final LinearLayout targetLinear;

  /**
   * The tv-prefixed TextViews are looked up by their own ids, apart from the unprefixed ones with
   * similar names (buyAt and tvBuyAt, for example), so each pair holds two separately found views.
   */
  @NonNull
  public final TextView tvBuyAt;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvCmp;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvJoinAdminRoom;

  @NonNull
  public final TextView tvJoinChatRoom;

  @NonNull
  public final TextView tvPostedBy;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvstatus;

  /**
   * The constructor is private, so a binding can only be built through bind, called directly or
   * via inflate, and bind checks every argument first.
   */
  private ItemStockBinding(@NonNull CardView rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout adminLinear,
      @NonNull TextView buyAt, @NonNull TextView callType, @NonNull TextView cmp,
      @NonNull TextView comments, @NonNull LinearLayout commentsLinear,
      @NonNull LinearLayout dateLinear, @NonNull TextView datePosted,
      @NonNull View dividerDuration, @NonNull View dividerPostedBy, @NonNull View dividerTarget,
      @NonNull TextView duration, @NonNull ImageView editPost, @NonNull ImageView joinAdminRoom,
      @NonNull ImageView joinChatRoom, @NonNull ImageView likeIt, @NonNull TextView likes,
      @NonNull RelativeLayout likesLinear, @NonNull TextView postByName,
      @NonNull LinearLayout priceLinear, @NonNull ImageView shareCall,
      @NonNull RelativeLayout shortTermData, @NonNull TextView state,
      @NonNull LinearLayout statusLinear, @NonNull LinearLayout stockCallDetails,
      @NonNull LinearLayout stockDetails, @NonNull CardView stockItem, @NonNull TextView stockName,
      @NonNull TextView stopLoss, @NonNull TextView target, @NonNull LinearLayout targetLinear,
      @NonNull TextView tvBuyAt, @NonNull TextView tvCallType, @NonNull TextView tvCmp,
      @NonNull TextView tvComments, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvJoinAdminRoom, @NonNull TextView tvJoinChatRoom,
      @NonNull TextView tvPostedBy, @NonNull TextView tvStopLoss, @NonNull TextView tvTarget,
      @NonNull TextView tvstatus) {
    // Fields, parameters, bind's lookups and bind's constructor call all follow the same order, so
    // adding a view means extending all four in step.
    this.rootView = rootView;
    this.action = action;
    this.actionLayout = actionLayout;
    this.adminLinear = adminLinear;
    this.buyAt = buyAt;
    this.callType = callType;
    this.cmp = cmp;
    this.comments = comments;
    this.commentsLinear = commentsLinear;
    this.dateLinear = dateLinear;
    this.datePosted = datePosted;
    this.dividerDuration = dividerDuration;
    this.dividerPostedBy = dividerPostedBy;
    this.dividerTarget = dividerTarget;
    this.duration = duration;
    this.editPost = editPost;
    this.joinAdminRoom = joinAdminRoom;
    this.joinChatRoom = joinChatRoom;
    this.likeIt = likeIt;
    this.likes = likes;
    this.likesLinear = likesLinear;
    this.postByName = postByName;
    this.priceLinear = priceLinear;
    this.shareCall = shareCall;
    this.shortTermData = shortTermData;
    this.state = state;
    this.statusLinear = statusLinear;
    this.stockCallDetails = stockCallDetails;
    this.stockDetails = stockDetails;
    this.stockItem = stockItem;
    this.stockName = stockName;
    this.stopLoss = stopLoss;
    this.target = target;
    this.targetLinear = targetLinear;
    this.tvBuyAt = tvBuyAt;
    this.tvCallType = tvCallType;
    this.tvCmp = tvCmp;
    this.tvComments = tvComments;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvJoinAdminRoom = tvJoinAdminRoom;
    this.tvJoinChatRoom = tvJoinChatRoom;
    this.tvPostedBy = tvPostedBy;
    this.tvStopLoss = tvStopLoss;
    this.tvTarget = tvTarget;
    this.tvstatus = tvstatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView on every call; this is the view to add to a container.
    return rootView;
  }

  @NonNull
  public static ItemStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build the root's layout params. The
    // root's XML width and height are therefore not turned into LayoutParams until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attach is always false, so the inflater uses the parent only to
    // build the root's layout params. Attaching happens separately below, so inflate returns the
    // inflated root for bind rather than the parent.
    View root = inflater.inflate(R.layout.item_stock, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout. rootView must be a CardView, or the casts
   * below fail with ClassCastException.
   */
  @NonNull
  public static ItemStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, and reaching
    // the return inside means every lookup succeeded. id is set before each lookup, so after a
    // break it still holds the id that was not found.
    missingId: {
      id = R.id.action;
      // findChildViewById searches the views under rootView for the id and yields null when none
      // matches. Its result is cast to the declared type, so a view of a different class with this
      // id throws ClassCastException instead of taking the missing-id path.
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

      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.commentsLinear;
      LinearLayout commentsLinear = ViewBindings.findChildViewById(rootView, id);
      if (commentsLinear == null) {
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
      View dividerDuration = ViewBindings.findChildViewById(rootView, id);
      if (dividerDuration == null) {
        break missingId;
      }

      id = R.id.dividerPostedBy;
      View dividerPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (dividerPostedBy == null) {
        break missingId;
      }

      id = R.id.dividerTarget;
      View dividerTarget = ViewBindings.findChildViewById(rootView, id);
      if (dividerTarget == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.editPost;
      ImageView editPost = ViewBindings.findChildViewById(rootView, id);
      if (editPost == null) {
        break missingId;
      }

      id = R.id.joinAdminRoom;
      ImageView joinAdminRoom = ViewBindings.findChildViewById(rootView, id);
      if (joinAdminRoom == null) {
        break missingId;
      }

      id = R.id.joinChatRoom;
      ImageView joinChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (joinChatRoom == null) {
        break missingId;
      }

      id = R.id.likeIt;
      ImageView likeIt = ViewBindings.findChildViewById(rootView, id);
      if (likeIt == null) {
        break missingId;
      }

      id = R.id.likes;
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.likesLinear;
      RelativeLayout likesLinear = ViewBindings.findChildViewById(rootView, id);
      if (likesLinear == null) {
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

      id = R.id.shareCall;
      ImageView shareCall = ViewBindings.findChildViewById(rootView, id);
      if (shareCall == null) {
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

      // No lookup is made here, because the card is the root itself. This step can never take the
      // missing-id path and fails only if the root is not a CardView.
      CardView stockItem = (CardView) rootView;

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

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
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

      id = R.id.tvJoinAdminRoom;
      TextView tvJoinAdminRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinAdminRoom == null) {
        break missingId;
      }

      id = R.id.tvJoinChatRoom;
      TextView tvJoinChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinChatRoom == null) {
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

      // The root is cast again for the rootView argument, so rootView and stockItem receive the
      // same object.
      return new ItemStockBinding((CardView) rootView, action, actionLayout, adminLinear, buyAt,
          callType, cmp, comments, commentsLinear, dateLinear, datePosted, dividerDuration,
          dividerPostedBy, dividerTarget, duration, editPost, joinAdminRoom, joinChatRoom, likeIt,
          likes, likesLinear, postByName, priceLinear, shareCall, shortTermData, state, statusLinear,
          stockCallDetails, stockDetails, stockItem, stockName, stopLoss, target, targetLinear,
          tvBuyAt, tvCallType, tvCmp, tvComments, tvDate, tvDuration, tvJoinAdminRoom,
          tvJoinChatRoom, tvPostedBy, tvStopLoss, tvTarget, tvstatus);
    }
    // This line is reached only after a break. id is the first id, in lookup order, that was
    // missing. For example, if actionLayout is absent, the lookups stop there and the message
    // gives its full resource name, without checking later ids such as stockName.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so callers that catch that type also catch a
    // missing view. Only the first missing id is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
