/*
 * Binds the comment row layout, whose root is a CardView, to fourteen typed fields: five image
 * views (one a CircleImageView), three RelativeLayouts, an AutoLinkTextView and five TextViews.
 * Both inflate methods end in bind, and bind either fills every field or throws, so a constructed
 * instance never holds a null field. Any view that needs this row's children should go through
 * bind, or through inflate, which calls bind, rather than through the private constructor.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.autolink.AutoLinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentsListCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCommentsImage;

  @NonNull
  public final ImageView ivDocFileImage;

  @NonNull
  public final ImageView ivPdfFileImage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as CircleImageView from the de.hdodenhof library. The view under ivProfile in the layout
   * must be that class or a subclass, or bind throws ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RelativeLayout relativeFile;

  @NonNull
  public final RelativeLayout rlAudioPlayPause;

  @NonNull
  public final RelativeLayout rlFileIcon;

  /**
   * Typed as the project's AutoLinkTextView, so the same class rule applies to the view under
   * tvCommentDesc.
   */
  @NonNull
  public final AutoLinkTextView tvCommentDesc;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvNotSent;

  @NonNull
  public final TextView txtFileType;

  @NonNull
  public final TextView txtPdfFileName;

  private CommentsListCellBinding(@NonNull CardView rootView, @NonNull ImageView ivCommentsImage,
      @NonNull ImageView ivDocFileImage, @NonNull ImageView ivPdfFileImage,
      @NonNull ImageView ivPlay, @NonNull CircleImageView ivProfile,
      @NonNull RelativeLayout relativeFile, @NonNull RelativeLayout rlAudioPlayPause,
      @NonNull RelativeLayout rlFileIcon, @NonNull AutoLinkTextView tvCommentDesc,
      @NonNull TextView tvCommentName, @NonNull TextView tvCommentTime,
      @NonNull TextView tvNotSent, @NonNull TextView txtFileType, @NonNull TextView txtPdfFileName) {
    this.rootView = rootView;
    this.ivCommentsImage = ivCommentsImage;
    this.ivDocFileImage = ivDocFileImage;
    this.ivPdfFileImage = ivPdfFileImage;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.relativeFile = relativeFile;
    this.rlAudioPlayPause = rlAudioPlayPause;
    this.rlFileIcon = rlFileIcon;
    this.tvCommentDesc = tvCommentDesc;
    this.tvCommentName = tvCommentName;
    this.tvCommentTime = tvCommentTime;
    this.tvNotSent = tvNotSent;
    this.txtFileType = txtFileType;
    this.txtPdfFileName = txtPdfFileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to building a row with no container. Without a parent, the root's layout attributes
    // from the XML are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the check below. A parent passed with attachToParent false still
    // supplies layout params, which is the usual case for list rows.
    View root = inflater.inflate(R.layout.comments_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsListCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run in field order, each storing its id first. If rlFileIcon is
    // missing, seven lookups succeed, the eighth breaks with id set to R.id.rlFileIcon, and the
    // last six are never searched.
    missingId: {
      id = R.id.ivCommentsImage;
      ImageView ivCommentsImage = rootView.findViewById(id);
      if (ivCommentsImage == null) {
        break missingId;
      }

      id = R.id.ivDocFileImage;
      ImageView ivDocFileImage = rootView.findViewById(id);
      if (ivDocFileImage == null) {
        break missingId;
      }

      id = R.id.ivPdfFileImage;
      ImageView ivPdfFileImage = rootView.findViewById(id);
      if (ivPdfFileImage == null) {
        break missingId;
      }

      // The resource ids here are iv_play and, below, rl_audio_play_pause, while the fields are
      // ivPlay and rlAudioPlayPause. Renaming either id in the layout means changing these
      // constants.
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.relativeFile;
      RelativeLayout relativeFile = rootView.findViewById(id);
      if (relativeFile == null) {
        break missingId;
      }

      id = R.id.rl_audio_play_pause;
      RelativeLayout rlAudioPlayPause = rootView.findViewById(id);
      if (rlAudioPlayPause == null) {
        break missingId;
      }

      id = R.id.rlFileIcon;
      RelativeLayout rlFileIcon = rootView.findViewById(id);
      if (rlFileIcon == null) {
        break missingId;
      }

      id = R.id.tvCommentDesc;
      AutoLinkTextView tvCommentDesc = rootView.findViewById(id);
      if (tvCommentDesc == null) {
        break missingId;
      }

      id = R.id.tvCommentName;
      TextView tvCommentName = rootView.findViewById(id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tvCommentTime;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tvNotSent;
      TextView tvNotSent = rootView.findViewById(id);
      if (tvNotSent == null) {
        break missingId;
      }

      id = R.id.txtFileType;
      TextView txtFileType = rootView.findViewById(id);
      if (txtFileType == null) {
        break missingId;
      }

      id = R.id.txtPdfFileName;
      TextView txtPdfFileName = rootView.findViewById(id);
      if (txtPdfFileName == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException.
      return new CommentsListCellBinding((CardView) rootView, ivCommentsImage, ivDocFileImage,
          ivPdfFileImage, ivPlay, ivProfile, relativeFile, rlAudioPlayPause, rlFileIcon,
          tvCommentDesc, tvCommentName, tvCommentTime, tvNotSent, txtFileType, txtPdfFileName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
