/*
 * Binds the task_list_cell layout, a CardView root holding a button, a LinearLayout and three
 * TextViews, into typed final fields. Callers get an instance from either inflate overload or from
 * bind on a tree they already hold. bind resolves the five children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Because of that check, every field of a
 * built instance is non-null.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class TaskListCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStartDate;

  @NonNull
  public final TextView tvTaskStatus;

  /**
   * Private, so each argument reaching it has already been checked against null by bind.
   */
  private TaskListCellBinding(@NonNull CardView rootView, @NonNull Button btnUpdate,
      @NonNull LinearLayout llDetails, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskStartDate, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.llDetails = llDetails;
    this.tvTaskName = tvTaskName;
    this.tvTaskStartDate = tvTaskStartDate;
    this.tvTaskStatus = tvTaskStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater pick suitable layout params. Attaching happens below and
    // throws with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.task_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // R.id.llDetails is also looked up by the ticket list cell binding, but findViewById
      // searches only this root and its descendants, so the two layouts do not clash.
      id = R.id.llDetails;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskStartDate;
      TextView tvTaskStartDate = rootView.findViewById(id);
      if (tvTaskStartDate == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new TaskListCellBinding((CardView) rootView, btnUpdate, llDetails, tvTaskName,
          tvTaskStartDate, tvTaskStatus);
    }
    // Example: if tvTaskStartDate is missing, btnUpdate, llDetails and tvTaskName are found first,
    // and id holds R.id.tvTaskStartDate when the break fires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
