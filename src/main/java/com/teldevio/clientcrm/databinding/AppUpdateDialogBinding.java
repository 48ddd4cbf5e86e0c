/*
 * Wraps the app update dialog layout, whose root is a CardView, and exposes its button, a
 * RelativeLayout and two text views as final fields. Both inflate methods end in bind, and bind
 * can also be called on a view that is already inflated. It looks up every child once, so callers
 * read the fields instead of repeating lookups.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final RelativeLayout relativeAlertDialog;

  @NonNull
  public final TextView txtAlertDesc;

  @NonNull
  public final TextView txtAlertTitle;

  private AppUpdateDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnOk,
      @NonNull RelativeLayout relativeAlertDialog, @NonNull TextView txtAlertDesc,
      @NonNull TextView txtAlertTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.relativeAlertDialog = relativeAlertDialog;
    this.txtAlertDesc = txtAlertDesc;
    this.txtAlertTitle = txtAlertTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the inflater applies the parent's
    // layout params to the root without adding it. Adding happens by hand below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. If btnOk
    // and relativeAlertDialog are found but txtAlertDesc is not, the message names txtAlertDesc
    // and txtAlertTitle is never searched.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.relativeAlertDialog;
      RelativeLayout relativeAlertDialog = rootView.findViewById(id);
      if (relativeAlertDialog == null) {
        break missingId;
      }

      id = R.id.txtAlertDesc;
      TextView txtAlertDesc = rootView.findViewById(id);
      if (txtAlertDesc == null) {
        break missingId;
      }

      id = R.id.txtAlertTitle;
      TextView txtAlertTitle = rootView.findViewById(id);
      if (txtAlertTitle == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException.
      return new AppUpdateDialogBinding((CardView) rootView, btnOk, relativeAlertDialog,
          txtAlertDesc, txtAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
