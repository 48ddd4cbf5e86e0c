/*
 * Collects the six views of R.layout.activity_ticket_list under its LinearLayout root: a button, a
 * ConstraintLayout, a LinearLayout, a RecyclerView and two text views. Callers use inflate to
 * build the tree, or bind to wrap a tree they already have. bind checks each id in order and
 * throws a NullPointerException naming the first one it cannot find. So once construction
 * succeeds, no field is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ActivityTicketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNewTickets;

  @NonNull
  public final ConstraintLayout llTaskList;

  @NonNull
  public final LinearLayout llnoData2;

  @NonNull
  public final RecyclerView rvTicketList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTktProjectName;

  /**
   * Private, so that only bind, after all six lookups have succeeded, can create an instance.
   */
  private ActivityTicketListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNewTickets, @NonNull ConstraintLayout llTaskList,
      @NonNull LinearLayout llnoData2, @NonNull RecyclerView rvTicketList, @NonNull TextView tvDesc,
      @NonNull TextView tvTktProjectName) {
    this.rootView = rootView;
    this.btnNewTickets = btnNewTickets;
    this.llTaskList = llTaskList;
    this.llnoData2 = llnoData2;
    this.rvTicketList = rvTicketList;
    this.tvDesc = tvDesc;
    this.tvTktProjectName = tvTktProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // ll_task_list and tv_desc are also bound by other layouts; findViewById searches only under
    // rootView, so this binding gets the views of its own tree.
    missingId: {
      id = R.id.btnNewTickets;
      Button btnNewTickets = rootView.findViewById(id);
      if (btnNewTickets == null) {
        break missingId;
      }

      id = R.id.ll_task_list;
      ConstraintLayout llTaskList = rootView.findViewById(id);
      if (llTaskList == null) {
        break missingId;
      }

      id = R.id.llnoData2;
      LinearLayout llnoData2 = rootView.findViewById(id);
      if (llnoData2 == null) {
        break missingId;
      }

      id = R.id.rv_ticket_list;
      RecyclerView rvTicketList = rootView.findViewById(id);
      if (rvTicketList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tktProjectName;
      TextView tvTktProjectName = rootView.findViewById(id);
      if (tvTktProjectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTicketListBinding((LinearLayout) rootView, btnNewTickets, llTaskList,
          llnoData2, rvTicketList, tvDesc, tvTktProjectName);
    }
    // The message names only the first missing view; for example, a missing project-name text view
    // gives a name ending in :id/tv_tktProjectName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
