/*
 * Binds the ticket_list_cell layout, a CardView root holding an update button, a LinearLayout and
 * three TextViews, into typed final fields. Both inflate overloads inflate the layout and hand the
 * tree to bind, which also works on a tree inflated elsewhere. bind resolves btnTicketUpdate,
 * llDetails, tvTicketDate, tvTicketMessage and tvTicketSubject in that order. If any is missing,
 * it throws a NullPointerException naming the first one and never builds the instance.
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

public final class TicketListCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnTicketUpdate;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketMessage;

  @NonNull
  public final TextView tvTicketSubject;

  /**
   * Private, so only bind creates instances, and only after all five lookups succeed.
   */
  private TicketListCellBinding(@NonNull CardView rootView, @NonNull Button btnTicketUpdate,
      @NonNull LinearLayout llDetails, @NonNull TextView tvTicketDate,
      @NonNull TextView tvTicketMessage, @NonNull TextView tvTicketSubject) {
    this.rootView = rootView;
    this.btnTicketUpdate = btnTicketUpdate;
    this.llDetails = llDetails;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketMessage = tvTicketMessage;
    this.tvTicketSubject = tvTicketSubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true attachToParent is handled by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ticket_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketListCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnTicketUpdate;
      Button btnTicketUpdate = rootView.findViewById(id);
      if (btnTicketUpdate == null) {
        break missingId;
      }

      // The same id constant as in the task list cell, found here only within this tree.
      id = R.id.llDetails;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = rootView.findViewById(id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketMessage;
      TextView tvTicketMessage = rootView.findViewById(id);
      if (tvTicketMessage == null) {
        break missingId;
      }

      id = R.id.tvTicketSubject;
      TextView tvTicketSubject = rootView.findViewById(id);
      if (tvTicketSubject == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, a failure the id checks
      // do not cover.
      return new TicketListCellBinding((CardView) rootView, btnTicketUpdate, llDetails,
          tvTicketDate, tvTicketMessage, tvTicketSubject);
    }
    // Example: with tvTicketMessage and tvTicketSubject both absent, the break fires at
    // tvTicketMessage first, so only that id's full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
