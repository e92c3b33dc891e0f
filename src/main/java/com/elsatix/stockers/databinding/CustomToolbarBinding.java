/*
 * Gives typed access to the custom_toolbar layout, whose root is an AppCompat Toolbar holding
 * image views and text views. inflate builds that tree and delegates to bind, which looks up seven
 * children by ID. bind returns the instance only if all seven lookups succeed, and otherwise
 * throws, naming the first one missing.
 */
package com.elsatix.stockers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsatix.stockers.R;

public final class CustomToolbarBinding implements ViewBinding {
  /**
   * The Toolbar at the top of the layout. myToolBar holds the same object.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView allNotification;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Toolbar myToolBar;

  @NonNull
  public final TextView toolbarHeader;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final ImageView toolbarLogout;

  @NonNull
  public final ImageView toolbarSettings;

  @NonNull
  public final TextView usersCount;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView allNotification,
      @NonNull TextView appVersion, @NonNull Toolbar myToolBar, @NonNull TextView toolbarHeader,
      @NonNull ImageView toolbarLogo, @NonNull ImageView toolbarLogout,
      @NonNull ImageView toolbarSettings, @NonNull TextView usersCount) {
    this.rootView = rootView;
    this.allNotification = allNotification;
    this.appVersion = appVersion;
    this.myToolBar = myToolBar;
    this.toolbarHeader = toolbarHeader;
    this.toolbarLogo = toolbarLogo;
    this.toolbarLogout = toolbarLogout;
    this.toolbarSettings = toolbarSettings;
    this.usersCount = usersCount;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the Toolbar itself; attachment, when
    // requested, happens through parent.addView.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break from this block leaves it naming the child
    // that was not found.
    missingId: {
      id = R.id.allNotification;
      ImageView allNotification = ViewBindings.findChildViewById(rootView, id);
      if (allNotification == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // The root is the toolbar, so this is a cast, not a search. It sits between lookups, so a
      // missing allNotification or appVersion is reported before a wrong root type is, and a
      // non-Toolbar root then throws ClassCastException.
      Toolbar myToolBar = (Toolbar) rootView;

      // Snake-case IDs such as toolbar_header map to camelCase fields such as toolbarHeader.
      id = R.id.toolbar_header;
      TextView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_logout;
      ImageView toolbarLogout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogout == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      ImageView toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      id = R.id.usersCount;
      TextView usersCount = ViewBindings.findChildViewById(rootView, id);
      if (usersCount == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView and myToolBar receive the same
      // Toolbar.
      return new CustomToolbarBinding((Toolbar) rootView, allNotification, appVersion, myToolBar,
          toolbarHeader, toolbarLogo, toolbarLogout, toolbarSettings, usersCount);
    }
    // Example: if the layout lacks usersCount, all earlier lookups pass, id ends as
    // R.id.usersCount, and its full resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
