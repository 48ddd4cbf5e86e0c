/*
 * Wraps the audio player dialog layout, whose root is a CardView, and holds two image views, a
 * SeekBar, a RelativeLayout and a title text view as final fields. The one-argument inflate calls
 * the three-argument one, which inflates the layout and then calls bind. bind can also be applied
 * to a view inflated elsewhere.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class AudioPlayerDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout relativeAlertDialog;

  @NonNull
  public final SeekBar seekBarAudio;

  @NonNull
  public final TextView txtAlertTitle;

  private AudioPlayerDialogBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout relativeAlertDialog,
      @NonNull SeekBar seekBarAudio, @NonNull TextView txtAlertTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.relativeAlertDialog = relativeAlertDialog;
    this.seekBarAudio = seekBarAudio;
    this.txtAlertTitle = txtAlertTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true the root is added below with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.audio_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order close, play, container, seek bar, title. The first null breaks out
    // with id still holding that view's id: a missing seek bar reports seekBarAudio, and the title
    // is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.relativeAlertDialog;
      RelativeLayout relativeAlertDialog = rootView.findViewById(id);
      if (relativeAlertDialog == null) {
        break missingId;
      }

      id = R.id.seekBarAudio;
      SeekBar seekBarAudio = rootView.findViewById(id);
      if (seekBarAudio == null) {
        break missingId;
      }

      id = R.id.txtAlertTitle;
      TextView txtAlertTitle = rootView.findViewById(id);
      if (txtAlertTitle == null) {
        break missingId;
      }

      // Each child was already cast to its field type when it was assigned, so a view of the wrong
      // class under one of these ids throws ClassCastException earlier. Only the root's CardView
      // cast can fail here.
      return new AudioPlayerDialogBinding((CardView) rootView, ivClose, ivPlay, relativeAlertDialog,
          seekBarAudio, txtAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
