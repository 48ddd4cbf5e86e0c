/*
 * Binds the main_cat_list layout into typed final fields: a LinearLayout root, a home icon, four
 * LinearLayout rows and a version text. Both inflate overloads inflate the layout and hand it to
 * bind, which also accepts a tree inflated elsewhere. bind resolves the six child views in a fixed
 * order and throws on the first id it cannot find, so a built instance never holds a null view.
 * The root is exposed twice, through getRoot and through catListLayout.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class MainCatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout catListLayout;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final LinearLayout llDashboard;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final TextView versionCode;

  private MainCatListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout catListLayout,
      @NonNull ImageView icHome, @NonNull LinearLayout llDashboard, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNews, @NonNull LinearLayout llWebsite, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.catListLayout = catListLayout;
    this.icHome = icHome;
    this.llDashboard = llDashboard;
    this.llLogout = llLogout;
    this.llNews = llNews;
    this.llWebsite = llWebsite;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's XML layout attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the manual addView below does the attaching, so bind runs
    // on the inflated root either way.
    View root = inflater.inflate(R.layout.main_cat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCatListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view message. It needs no null check because the root always exists.
      LinearLayout catListLayout = (LinearLayout) rootView;

      id = R.id.ic_home;
      ImageView icHome = rootView.findViewById(id);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.ll_dashboard;
      LinearLayout llDashboard = rootView.findViewById(id);
      if (llDashboard == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = rootView.findViewById(id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_website;
      LinearLayout llWebsite = rootView.findViewById(id);
      if (llWebsite == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = rootView.findViewById(id);
      if (versionCode == null) {
        break missingId;
      }

      return new MainCatListBinding((LinearLayout) rootView, catListLayout, icHome, llDashboard,
          llLogout, llNews, llWebsite, versionCode);
    }
    // Example: if ll_news is absent, the three earlier lookups succeed, and id holds R.id.ll_news
    // when the break fires. The thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
