/*
 * Gives the login screen's code direct fields for five views: the email and password fields, the
 * login-type spinner, the login button and the forgot-password text. Instances come only from the
 * static methods, because the constructor is private. Either inflate overload inflates
 * activity_login without attaching it, adds it to the parent when asked, and passes the root to
 * bind. bind looks up each view by id in a fixed order and builds the binding only once all five
 * are found.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

/**
 * Binding for the login layout: the email and password fields, the login type spinner, the login
 * button and the forgot-password text.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final Spinner spLogType;

  @NonNull
  public final TextView tvForgotPass;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etEmail, @NonNull EditText etPass, @NonNull Spinner spLogType,
      @NonNull TextView tvForgotPass) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.spLogType = spLogType;
    this.tvForgotPass = tvForgotPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the root's layout params, while the
    // attaching itself is done separately just below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the first id that was missing. For
    // example, if only tvForgotPass is absent, the error names tvForgotPass's resource.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPass;
      EditText etPass = rootView.findViewById(id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.spLogType;
      Spinner spLogType = rootView.findViewById(id);
      if (spLogType == null) {
        break missingId;
      }

      id = R.id.tvForgotPass;
      TextView tvForgotPass = rootView.findViewById(id);
      if (tvForgotPass == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a LinearLayout still
      // fails the cast here.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etEmail, etPass,
          spLogType, tvForgotPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
