/*
 * Binds the discussion row layout, whose root is a CardView, to two Buttons, two LinearLayouts and
 * three TextViews held in final fields. Both inflate methods end in bind, and bind can also wrap a
 * row view inflated elsewhere. bind finds all seven children once, so callers read the fields
 * instead of searching again, and the instance is either complete or never built.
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

public final class DiscussionListCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDisDelete;

  @NonNull
  public final Button btnDisUpdate;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llEditDisc;

  @NonNull
  public final TextView tvDisMessage;

  @NonNull
  public final TextView tvDisSubject;

  @NonNull
  public final TextView tvTDisDate;

  private DiscussionListCellBinding(@NonNull CardView rootView, @NonNull Button btnDisDelete,
      @NonNull Button btnDisUpdate, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llEditDisc, @NonNull TextView tvDisMessage,
      @NonNull TextView tvDisSubject, @NonNull TextView tvTDisDate) {
    this.rootView = rootView;
    this.btnDisDelete = btnDisDelete;
    this.btnDisUpdate = btnDisUpdate;
    this.llDetails = llDetails;
    this.llEditDisc = llEditDisc;
    this.tvDisMessage = tvDisMessage;
    this.tvDisSubject = tvDisSubject;
    this.tvTDisDate = tvTDisDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching happens by hand below, and
    // only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.discussion_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionListCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in field order, each storing its id first. If llEditDisc is missing,
    // the two buttons and llDetails are found, the fourth lookup breaks with id set to
    // R.id.llEditDisc, and the three text views are never searched.
    missingId: {
      id = R.id.btnDisDelete;
      Button btnDisDelete = rootView.findViewById(id);
      if (btnDisDelete == null) {
        break missingId;
      }

      id = R.id.btnDisUpdate;
      Button btnDisUpdate = rootView.findViewById(id);
      if (btnDisUpdate == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llEditDisc;
      LinearLayout llEditDisc = rootView.findViewById(id);
      if (llEditDisc == null) {
        break missingId;
      }

      id = R.id.tvDisMessage;
      TextView tvDisMessage = rootView.findViewById(id);
      if (tvDisMessage == null) {
        break missingId;
      }

      id = R.id.tvDisSubject;
      TextView tvDisSubject = rootView.findViewById(id);
      if (tvDisSubject == null) {
        break missingId;
      }

      id = R.id.tvTDisDate;
      TextView tvTDisDate = rootView.findViewById(id);
      if (tvTDisDate == null) {
        break missingId;
      }

      // Each child already had its type checked when it was assigned. Here only the root's cast to
      // CardView can still throw ClassCastException.
      return new DiscussionListCellBinding((CardView) rootView, btnDisDelete, btnDisUpdate,
          llDetails, llEditDisc, tvDisMessage, tvDisSubject, tvTDisDate);
    }
    // id still holds the id from the failed lookup, and getResourceName turns it into its readable
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
