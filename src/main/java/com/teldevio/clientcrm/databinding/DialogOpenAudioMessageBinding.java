/*
 * Wraps the audio message dialog layout, whose root is a RelativeLayout, and holds a back image, a
 * play image, a SeekBar and the root again as typed fields. inflate hands the root to bind, which
 * looks up the three children and fails on the first one absent.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class DialogOpenAudioMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekBarAudio;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind sets both from the root.
   */
  @NonNull
  public final RelativeLayout view;

  private DialogOpenAudioMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icBack, @NonNull ImageView ivPlay, @NonNull SeekBar seekBarAudio,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.ivPlay = ivPlay;
    this.seekBarAudio = seekBarAudio;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added with
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenAudioMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run for ic_back, iv_play and seekBarAudio in that order. A missing iv_play leaves id
    // at R.id.iv_play, and seekBarAudio is never searched.
    missingId: {
      id = R.id.ic_back;
      AppCompatImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seekBarAudio;
      SeekBar seekBarAudio = rootView.findViewById(id);
      if (seekBarAudio == null) {
        break missingId;
      }

      // The root is used directly, with no lookup, so this entry never leads to the missing-id
      // exception. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout view = (RelativeLayout) rootView;

      return new DialogOpenAudioMessageBinding((RelativeLayout) rootView, icBack, ivPlay,
          seekBarAudio, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
