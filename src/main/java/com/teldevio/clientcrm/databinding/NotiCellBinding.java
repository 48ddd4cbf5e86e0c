/*
 * Binds the noti_cell layout, a LinearLayout root holding four TextViews, into typed final fields.
 * Callers inflate it through either inflate overload or pass an existing tree to bind. bind looks
 * up the four children in order and throws on the first missing one, naming its id. Otherwise it
 * hands all four to the private constructor, so the fields are never null.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class NotiCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotiDate;

  @NonNull
  public final TextView tvNotiTitle;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Private, so instances exist only after bind has checked each view against null.
   */
  private NotiCellBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvNotiDate, @NonNull TextView tvNotiTitle,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvNotiDate = tvNotiDate;
    this.tvNotiTitle = tvNotiTitle;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.noti_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotiDate;
      TextView tvNotiDate = rootView.findViewById(id);
      if (tvNotiDate == null) {
        break missingId;
      }

      id = R.id.tvNotiTitle;
      TextView tvNotiTitle = rootView.findViewById(id);
      if (tvNotiTitle == null) {
        break missingId;
      }

      id = R.id.tvProject_name;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, which the id
      // checks do not catch.
      return new NotiCellBinding((LinearLayout) rootView, tvDescription, tvNotiDate, tvNotiTitle,
          tvProjectName);
    }
    // Example: if tvNotiTitle is missing, tvDescription and tvNotiDate are found first. id then
    // holds R.id.tvNotiTitle, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
