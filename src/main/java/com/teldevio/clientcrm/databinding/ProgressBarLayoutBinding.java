/*
 * Binds progress_bar_layout, a RelativeLayout root holding a SpinKitView from the spinkit library,
 * into typed final fields. The root is exposed both through getRoot and as the linearlayout field.
 * Both inflate overloads end in bind, which checks only spin_kit and throws, naming it, if that
 * view is absent.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.teldevio.clientcrm.R;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linearlayout;

  @NonNull
  public final SpinKitView spinKit;

  private ProgressBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linearlayout, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call; attaching happens through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Cast happens before the labeled block, so a root that is not a RelativeLayout throws
    // ClassCastException before spin_kit is looked up.
    RelativeLayout linearlayout = (RelativeLayout) rootView;

    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      return new ProgressBarLayoutBinding((RelativeLayout) rootView, linearlayout, spinKit);
    }
    // Reached only when spin_kit is absent, since it is the one id this binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
