/*
 * Gives typed references to the views of R.layout.app_bar_main under a ConstraintLayout root: an
 * AppBarLayout, a Toolbar, three ImageViews and a FrameLayout. inflate passes the new tree to
 * bind, which resolves the six ids in a fixed order. bind throws a NullPointerException naming the
 * first one that is absent; otherwise the private constructor stores the views in final fields.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.teldevio.clientcrm.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout containers;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView moreLeft;

  /**
   * Declared as the AppCompat Toolbar, so the view at R.id.toolbar must be that class or a
   * subclass of it, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout containers, @NonNull ImageView imgNotifications,
      @NonNull ImageView imgSearch, @NonNull ImageView moreLeft, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.containers = containers;
    this.imgNotifications = imgNotifications;
    this.imgSearch = imgSearch;
    this.moreLeft = moreLeft;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup, so whichever lookup returns null decides the id named in the
    // exception after the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.containers;
      FrameLayout containers = rootView.findViewById(id);
      if (containers == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = rootView.findViewById(id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.moreLeft;
      ImageView moreLeft = rootView.findViewById(id);
      if (moreLeft == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new AppBarMainBinding((ConstraintLayout) rootView, appbar, containers,
          imgNotifications, imgSearch, moreLeft, toolbar);
    }
    // For example, if the search icon is missing, id is R.id.img_search and the message ends in
    // :id/img_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
