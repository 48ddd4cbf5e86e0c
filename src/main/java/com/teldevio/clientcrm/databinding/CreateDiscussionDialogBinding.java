/*
 * Wraps the discussion creation dialog layout, whose root is a CardView, and exposes two
 * AppCompatButtons, a CheckBox, two EditTexts, a RelativeLayout and three TextViews as final
 * fields. Callers inflate the layout through inflate, or pass an existing root to bind. Either way
 * bind resolves all nine children in one pass and either returns a complete binding or throws. The
 * fields are final and the instance keeps no other state.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class CreateDiscussionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CheckBox cbVisible;

  @NonNull
  public final EditText etDiscussDisc;

  @NonNull
  public final EditText etDiscussSubject;

  @NonNull
  public final RelativeLayout relativeAlertDialog;

  @NonNull
  public final TextView tvDiscussDescription;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView txtAlertTitle;

  private CreateDiscussionDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull CheckBox cbVisible, @NonNull EditText etDiscussDisc,
      @NonNull EditText etDiscussSubject, @NonNull RelativeLayout relativeAlertDialog,
      @NonNull TextView tvDiscussDescription, @NonNull TextView tvSubject,
      @NonNull TextView txtAlertTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cbVisible = cbVisible;
    this.etDiscussDisc = etDiscussDisc;
    this.etDiscussSubject = etDiscussSubject;
    this.relativeAlertDialog = relativeAlertDialog;
    this.tvDiscussDescription = tvDiscussDescription;
    this.tvSubject = tvSubject;
    this.txtAlertTitle = txtAlertTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDiscussionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout attributes from the XML are ignored
    // by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDiscussionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done with addView below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.create_discussion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDiscussionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field order, with id updated before each one. If etDiscussDisc is
    // missing, the two buttons and the CheckBox are found, the fourth lookup breaks with id set to
    // R.id.etDiscussDisc, and the remaining five views are not searched.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbVisible;
      CheckBox cbVisible = rootView.findViewById(id);
      if (cbVisible == null) {
        break missingId;
      }

      id = R.id.etDiscussDisc;
      EditText etDiscussDisc = rootView.findViewById(id);
      if (etDiscussDisc == null) {
        break missingId;
      }

      // These ids use snake case (et_discuss_subject, tv_discuss_description, tv_subject) while
      // the fields use camel case, so each field maps to its id only through this line.
      id = R.id.et_discuss_subject;
      EditText etDiscussSubject = rootView.findViewById(id);
      if (etDiscussSubject == null) {
        break missingId;
      }

      id = R.id.relativeAlertDialog;
      RelativeLayout relativeAlertDialog = rootView.findViewById(id);
      if (relativeAlertDialog == null) {
        break missingId;
      }

      id = R.id.tv_discuss_description;
      TextView tvDiscussDescription = rootView.findViewById(id);
      if (tvDiscussDescription == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.txtAlertTitle;
      TextView txtAlertTitle = rootView.findViewById(id);
      if (txtAlertTitle == null) {
        break missingId;
      }

      // The root view itself must be a CardView, or this cast throws ClassCastException instead of
      // returning a binding.
      return new CreateDiscussionDialogBinding((CardView) rootView, btnCancel, btnSave, cbVisible,
          etDiscussDisc, etDiscussSubject, relativeAlertDialog, tvDiscussDescription, tvSubject,
          txtAlertTitle);
    }
    // id holds the id from the failed lookup, and getResourceName turns it into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
