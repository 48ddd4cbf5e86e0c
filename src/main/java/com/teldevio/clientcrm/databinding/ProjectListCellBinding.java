/*
 * Binds the project_list_cell layout, a CardView root holding three TextViews, into typed final
 * fields. Either inflate overload inflates the layout and calls bind, which can also wrap a tree
 * inflated elsewhere. bind looks up tvName, tvStart and tvStatus in that order and throws a
 * NullPointerException naming the first one missing. Otherwise it builds the instance through the
 * private constructor.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ProjectListCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStatus;

  private ProjectListCellBinding(@NonNull CardView rootView, @NonNull TextView tvName,
      @NonNull TextView tvStart, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true relies on addView below and a
    // non-null parent.
    View root = inflater.inflate(R.layout.project_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ProjectListCellBinding((CardView) rootView, tvName, tvStart, tvStatus);
    }
    // Example: with tvStart absent, tvName is found, then id holds R.id.tvStart at the break, so
    // the message ends with tvStart's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
