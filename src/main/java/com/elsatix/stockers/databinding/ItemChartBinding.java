/*
 * Gives typed access to the item_chart layout, whose root is a CardView holding an admin
 * LinearLayout, an image, two image views and several text views. inflate builds the tree from the
 * layout and passes its root to bind. bind resolves nine children by ID and wraps the root. It
 * either returns an instance with every field non-null or throws a NullPointerException naming the
 * first ID not found. getRoot returns the CardView that a host inserts into its own view tree.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class ItemChartBinding implements ViewBinding {
  /**
   * The CardView at the top of the inflated item. chartItem refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout adminLinear;

  @NonNull
  public final TextView chartComments;

  @NonNull
  public final TextView chartDate;

  @NonNull
  public final ImageView chartImage;

  @NonNull
  public final CardView chartItem;

  @NonNull
  public final TextView chartPostByName;

  @NonNull
  public final ImageView joinAdminRoom;

  @NonNull
  public final TextView tvChartComments;

  @NonNull
  public final TextView tvChartDate;

  @NonNull
  public final TextView tvPostedBy;

  /**
   * Private: bind is the only caller, and it passes views that have already been checked for null.
   */
  private ItemChartBinding(@NonNull CardView rootView, @NonNull LinearLayout adminLinear,
      @NonNull TextView chartComments, @NonNull TextView chartDate, @NonNull ImageView chartImage,
      @NonNull CardView chartItem, @NonNull TextView chartPostByName,
      @NonNull ImageView joinAdminRoom, @NonNull TextView tvChartComments,
      @NonNull TextView tvChartDate, @NonNull TextView tvPostedBy) {
    this.rootView = rootView;
    this.adminLinear = adminLinear;
    this.chartComments = chartComments;
    this.chartDate = chartDate;
    this.chartImage = chartImage;
    this.chartItem = chartItem;
    this.chartPostByName = chartPostByName;
    this.joinAdminRoom = joinAdminRoom;
    this.tvChartComments = tvChartComments;
    this.tvChartDate = tvChartDate;
    this.tvPostedBy = tvPostedBy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater. This keeps the return value as the card
    // itself, while the parent, if given, still supplies layout parameters. Attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches run in declaration order, each after id is set. A null result breaks out of this
    // block with id naming the missing view, and later IDs are skipped.
    missingId: {
      id = R.id.adminLinear;
      // The search covers the root's descendants only; the root's own ID is never matched here.
      LinearLayout adminLinear = ViewBindings.findChildViewById(rootView, id);
      if (adminLinear == null) {
        break missingId;
      }

      id = R.id.chartComments;
      TextView chartComments = ViewBindings.findChildViewById(rootView, id);
      if (chartComments == null) {
        break missingId;
      }

      id = R.id.chartDate;
      TextView chartDate = ViewBindings.findChildViewById(rootView, id);
      if (chartDate == null) {
        break missingId;
      }

      id = R.id.chartImage;
      ImageView chartImage = ViewBindings.findChildViewById(rootView, id);
      if (chartImage == null) {
        break missingId;
      }

      // The root is the card, so it is cast rather than searched. Because this happens after four
      // lookups, a missing adminLinear, chartComments, chartDate or chartImage is reported before
      // a wrong root type. A non-CardView root throws ClassCastException.
      CardView chartItem = (CardView) rootView;

      id = R.id.chartPostByName;
      TextView chartPostByName = ViewBindings.findChildViewById(rootView, id);
      if (chartPostByName == null) {
        break missingId;
      }

      id = R.id.joinAdminRoom;
      ImageView joinAdminRoom = ViewBindings.findChildViewById(rootView, id);
      if (joinAdminRoom == null) {
        break missingId;
      }

      id = R.id.tvChartComments;
      TextView tvChartComments = ViewBindings.findChildViewById(rootView, id);
      if (tvChartComments == null) {
        break missingId;
      }

      id = R.id.tvChartDate;
      TextView tvChartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDate == null) {
        break missingId;
      }

      id = R.id.tvPostedBy;
      TextView tvPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPostedBy == null) {
        break missingId;
      }

      // Reached only when all nine searches returned views. The root is passed both as rootView
      // and as chartItem.
      return new ItemChartBinding((CardView) rootView, adminLinear, chartComments, chartDate,
          chartImage, chartItem, chartPostByName, joinAdminRoom, tvChartComments, tvChartDate,
          tvPostedBy);
    }
    // Example: if tvChartDate is missing, the earlier seven lookups succeed, id is left as
    // R.id.tvChartDate, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
