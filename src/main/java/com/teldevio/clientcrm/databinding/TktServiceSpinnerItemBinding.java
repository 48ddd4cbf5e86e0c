/*
 * Binds tkt_service_spinner_item, a LinearLayout root holding one TextView, into typed final
 * fields. Both inflate overloads inflate the layout and call bind, which also accepts an existing
 * tree. bind looks up txtSpinnerTktService and throws a NullPointerException naming it if absent;
 * otherwise it builds the instance.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class TktServiceSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSpinnerTktService;

  private TktServiceSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSpinnerTktService) {
    this.rootView = rootView;
    this.txtSpinnerTktService = txtSpinnerTktService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TktServiceSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TktServiceSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tkt_service_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TktServiceSpinnerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.txtSpinnerTktService;
      TextView txtSpinnerTktService = rootView.findViewById(id);
      if (txtSpinnerTktService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TktServiceSpinnerItemBinding((LinearLayout) rootView, txtSpinnerTktService);
    }
    // Reached only when txtSpinnerTktService is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
