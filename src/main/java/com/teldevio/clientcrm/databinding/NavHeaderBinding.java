/*
 * Binds the nav_header layout, whose root is a RelativeLayout, into typed final fields for a
 * LinearLayout, a header text and a nested RelativeLayout. The root is also exposed a second time
 * as navHeaderRelativeLayout. Both inflate overloads funnel into bind, which checks each looked-up
 * child for null in a fixed order. The first id that is missing stops it with a
 * NullPointerException that carries that id's resource name.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelImage;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout navHeaderRelativeLayout;

  @NonNull
  public final TextView navHeaderText;

  @NonNull
  public final RelativeLayout navSubheaderRelativeLayout;

  private NavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cancelImage,
      @NonNull RelativeLayout navHeaderRelativeLayout, @NonNull TextView navHeaderText,
      @NonNull RelativeLayout navSubheaderRelativeLayout) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.navHeaderRelativeLayout = navHeaderRelativeLayout;
    this.navHeaderText = navHeaderText;
    this.navSubheaderRelativeLayout = navSubheaderRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches the view. A true attachToParent
    // relies on the non-null parent that addView below needs.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_image;
      LinearLayout cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      // Taken from the root between lookups and needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout, but only after cancel_image was
      // found.
      RelativeLayout navHeaderRelativeLayout = (RelativeLayout) rootView;

      id = R.id.nav_header_text;
      TextView navHeaderText = rootView.findViewById(id);
      if (navHeaderText == null) {
        break missingId;
      }

      id = R.id.nav_subheader_relativeLayout;
      RelativeLayout navSubheaderRelativeLayout = rootView.findViewById(id);
      if (navSubheaderRelativeLayout == null) {
        break missingId;
      }

      return new NavHeaderBinding((RelativeLayout) rootView, cancelImage, navHeaderRelativeLayout,
          navHeaderText, navSubheaderRelativeLayout);
    }
    // Lookup order is cancel_image, nav_header_text, then nav_subheader_relativeLayout, so when
    // several are absent only the earliest one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
