/*
 * Wraps the file_image_chooser_dialog layout so callers reach its four buttons through typed final
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass the
 * result to bind, and bind can also take a tree inflated elsewhere. bind looks up each child by id
 * and throws a NullPointerException naming the first id it cannot find. Only then does it call the
 * private constructor, so every instance holds non-null views.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class FileImageChooserDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDocument;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonOk1;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private FileImageChooserDialogBinding(@NonNull CardView rootView, @NonNull Button btnDocument,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull Button buttonOk1) {
    this.rootView = rootView;
    this.btnDocument = btnDocument;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.buttonOk1 = buttonOk1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FileImageChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileImageChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params that suit that
    // container. Attaching is always done by hand below, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.file_image_chooser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileImageChooserDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnDocument;
      Button btnDocument = rootView.findViewById(id);
      if (btnDocument == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_ok1;
      Button buttonOk1 = rootView.findViewById(id);
      if (buttonOk1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new FileImageChooserDialogBinding((CardView) rootView, btnDocument, buttonCancel,
          buttonOk, buttonOk1);
    }
    // Example: if button_ok is absent, the lookups for btnDocument and button_cancel succeed, and
    // id still holds R.id.button_ok when the break fires. The message then ends with that id's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
