/*
 * Wraps the inflated activity_forfot_password layout so callers reach its submit button as a field
 * instead of looking it up. Both inflate overloads inflate the layout detached, add the root to
 * the parent themselves only when asked, and hand the root to bind. bind finds the button and
 * checks that it exists, and it casts the root to LinearLayout, so it must be given that layout's
 * root view.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

/**
 * Holds the single Button of activity_forfot_password (spelled so). The root is a LinearLayout
 * around it.
 */
public final class ActivityForfotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  private ActivityForfotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForfotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForfotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forfot_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws; the one-argument inflate
      // passes a null parent with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForfotPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, the cast throws ClassCastException here even though the
      // button was found.
      return new ActivityForfotPasswordBinding((LinearLayout) rootView, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
