/*
 * Binds the dialog layout R.layout.add_ticket_service_dialog, whose root is a CardView, to its two
 * AppCompatButtons, an EditText, a RelativeLayout and a title TextView. inflate builds the tree,
 * and bind finds each view by id. bind throws a NullPointerException naming the first view that is
 * missing, so any binding that exists holds all five views.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class AddTicketServiceDialogBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, the type that bind casts the root to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final EditText etService;

  @NonNull
  public final RelativeLayout relativeAlertDialog;

  @NonNull
  public final TextView txtAlertTitle;

  private AddTicketServiceDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatButton btnCancel, @NonNull EditText etService,
      @NonNull RelativeLayout relativeAlertDialog, @NonNull TextView txtAlertTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.etService = etService;
    this.relativeAlertDialog = relativeAlertDialog;
    this.txtAlertTitle = txtAlertTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTicketServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTicketServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added afterwards, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.add_ticket_service_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTicketServiceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in the order btnAdd, btnCancel, etService, relativeAlertDialog,
    // txtAlertTitle, and the first missing one ends the block with its id left in id.
    missingId: {
      id = R.id.btnAdd;
      AppCompatButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etService;
      EditText etService = rootView.findViewById(id);
      if (etService == null) {
        break missingId;
      }

      id = R.id.relativeAlertDialog;
      RelativeLayout relativeAlertDialog = rootView.findViewById(id);
      if (relativeAlertDialog == null) {
        break missingId;
      }

      id = R.id.txtAlertTitle;
      TextView txtAlertTitle = rootView.findViewById(id);
      if (txtAlertTitle == null) {
        break missingId;
      }

      // The layout's root element must be a CardView, or this cast throws ClassCastException.
      return new AddTicketServiceDialogBinding((CardView) rootView, btnAdd, btnCancel, etService,
          relativeAlertDialog, txtAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
