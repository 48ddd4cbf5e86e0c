/*
 * Binds the admin home layout's root LinearLayout and six child views to fields. inflate builds
 * the view tree and passes it to bind, which finds the six views by id in order and constructs the
 * binding only when every one is present. Otherwise bind throws, naming the first missing id. The
 * root is cast to LinearLayout, so the layout's root element must be one.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ActivityAdminHomeBinding implements ViewBinding {
  /**
   * rootView and the six public fields are fixed at construction, and none can be null, since bind
   * returns only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout lllayout;

  @NonNull
  public final LinearLayout llnoData;

  @NonNull
  public final RecyclerView rvProjectList;

  @NonNull
  public final TextView tvDesc;

  private ActivityAdminHomeBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout lllayout,
      @NonNull LinearLayout llnoData, @NonNull RecyclerView rvProjectList,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.lllayout = lllayout;
    this.llnoData = llnoData;
    this.rvProjectList = rvProjectList;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only on request, so attachToParent set to true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_admin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always names the view being looked up when a break occurs, which is how the throw below
    // reports the right one; for example, it is R.id.llnoData when only that view is absent.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lllayout;
      LinearLayout lllayout = rootView.findViewById(id);
      if (lllayout == null) {
        break missingId;
      }

      id = R.id.llnoData;
      LinearLayout llnoData = rootView.findViewById(id);
      if (llnoData == null) {
        break missingId;
      }

      id = R.id.rv_project_list;
      RecyclerView rvProjectList = rootView.findViewById(id);
      if (rvProjectList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when rootView is not a LinearLayout, even if all six
      // children were found.
      return new ActivityAdminHomeBinding((LinearLayout) rootView, etSearch, llSearch, lllayout,
          llnoData, rvProjectList, tvDesc);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
