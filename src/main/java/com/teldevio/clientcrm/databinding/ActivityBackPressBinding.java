/*
 * Binds a layout whose root LinearLayout holds a FrameLayout container, a back image and a title.
 * Both inflate overloads end in bind, which looks up these three ids in order and builds the
 * binding only when all are found. The first missing one is reported by resource name in a
 * NullPointerException.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ActivityBackPressBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout; it is the same object that was given to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgBackPress;

  @NonNull
  public final TextView tvTitle;

  private ActivityBackPressBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imgBackPress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgBackPress = imgBackPress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_back_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackPressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is container, imgBackPress, tvTitle; if container is missing, the other two are
    // never looked up.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgBackPress;
      ImageView imgBackPress = rootView.findViewById(id);
      if (imgBackPress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityBackPressBinding((LinearLayout) rootView, container, imgBackPress,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
