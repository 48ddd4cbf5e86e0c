/*
 * Binds the notification screen's layout, R.layout.activity_notification, to three typed view
 * references and its LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * llnoData3, rv_notification and tv_desc in that order. bind throws on the first one that is
 * absent, so every field of a returned binding is set.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llnoData3;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvDesc;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llnoData3, @NonNull RecyclerView rvNotification,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llnoData3 = llnoData3;
    this.rvNotification = rvNotification;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here, and attaching is done separately.
    // That attach step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Only a full set of three successful lookups reaches the constructor; any break jumps
    // straight to the error below, with id still holding the id of the failed lookup.
    missingId: {
      id = R.id.llnoData3;
      LinearLayout llnoData3 = rootView.findViewById(id);
      if (llnoData3 == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = rootView.findViewById(id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNotificationBinding((LinearLayout) rootView, llnoData3, rvNotification,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
