/*
 * Binds discussion comments into RecyclerView rows, each showing time, author name, avatar, an
 * HTML body with tappable phone, email and URL links, and at most one attachment picked by MIME
 * type. onBindViewHolder first hides every attachment view, then reveals the one that matches and
 * wires its tap to a fullscreen zoomable image dialog, an AudioPlayerDialog, or an ACTION_VIEW
 * intent. The list given to the constructor is kept by reference, so insertItem appends to it and
 * getDataList returns that same list. Because the view type equals the position, each row gets its
 * own pool of holders.
 */
package com.teldevio.clientcrm.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.autolink.AutoLinkItem;
import com.teldevio.clientcrm.autolink.AutoLinkTextView;
import com.teldevio.clientcrm.autolink.MODE_EMAIL;
import com.teldevio.clientcrm.autolink.MODE_PHONE;
import com.teldevio.clientcrm.autolink.MODE_URL;
import com.teldevio.clientcrm.autolink.Mode;
import com.teldevio.clientcrm.dialog.AudioPlayerDialog;
import com.teldevio.clientcrm.model.discusion.DiscussionCommentListItem;
import com.teldevio.clientcrm.utils.NewZoomableImageView;
import com.teldevio.clientcrm.utils.UtilClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DiscussionCommentsAdpater extends RecyclerView.Adapter<DiscussionCommentsAdpater.MyViewHolder> {
    /**
     * Shared with the caller: insertItem adds to this same list, and getDataList hands it back.
     */
    private List<DiscussionCommentListItem> dataList;
    private Context context;

    public DiscussionCommentsAdpater(Context context,ArrayList<DiscussionCommentListItem> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_list_cell, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DiscussionCommentListItem comment = dataList.get(position);
        holder.tvCommentTime.setText(UtilClass.getMilliToDate(comment.getCreated()));
        Linkify.addLinks(holder.tvCommentDesc, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        try {
            // isNotNullOrEmpty is true only for a non-null, non-empty name, so only then is a name
            // shown. getFirstCapLatter turns "anna" into "Anna" but a one-letter name into "".
            if (isNotNullOrEmpty(comment.getFullname())) {
                holder.tvCommentName.setText(getFirstCapLatter(""+comment.getFullname()));
            } else if (isNotNullOrEmpty(comment.getFullname())) {
                holder.tvCommentName.setText(getFirstCapLatter(""+comment.getFullname()));
            } else {
                // getFirstCapLatter("") returns "", so this clears the name a recycled row may
                // still hold from an earlier comment.
                holder.tvCommentName.setText(getFirstCapLatter(""));
            }
            if (comment.getProfilePictureUrl() != null) {
                Glide.with(context).load(comment.getProfilePictureUrl()).apply(UtilClass.getRequestOptions(context)).into(holder.ivProfile);
            }
            // A recycled row may still show an earlier comment's attachment, so all three start
            // hidden.
            holder.ivCommentsImage.setVisibility(View.GONE);
            holder.rlAudioPlay.setVisibility(View.GONE);
            holder.relativeFile.setVisibility(View.GONE);
            if(comment.getFileMimeType()!=null) {
                // Each match is exact and ignores case. Any other MIME type shows no attachment.
                boolean isImage = comment.getFileMimeType().equalsIgnoreCase("image/jpeg");
                boolean isVideo = comment.getFileMimeType().equalsIgnoreCase("video/mp4");
                boolean isAudio = comment.getFileMimeType().equalsIgnoreCase("audio/mpeg");
                boolean isPdf =comment.getFileMimeType().equalsIgnoreCase("application/pdf");
                boolean isOfficeDoc = comment.getFileMimeType().equalsIgnoreCase("application/vnd.openxmlformats-officedoc");

                if (isImage) {
                    holder.ivCommentsImage.setVisibility(View.VISIBLE);
                    holder.relativeFile.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.GONE);
                    Glide.with(context).load(comment.getFileUrl()).into(holder.ivCommentsImage);
                } else if (isAudio || isVideo) {
                    holder.ivCommentsImage.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.VISIBLE);
                    holder.relativeFile.setVisibility(View.GONE);
                } else if (isPdf) {
                    holder.ivCommentsImage.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.GONE);
                    holder.relativeFile.setVisibility(View.VISIBLE);
                    holder.ivDocFileImage.setVisibility(View.GONE);
                    holder.ivPdfFileImage.setVisibility(View.VISIBLE);
                    String pdfUrl = comment.getFileUrl();
                    // Keeps the text after the last '/', e.g. "host/files/report.pdf" gives
                    // "report.pdf"; with no '/' lastIndexOf gives -1, so the start is 0 and the
                    // whole string is kept.
                    String pdfFileName = pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1, pdfUrl.length());
                    holder.txtPdfFileName.setText(pdfFileName);
                } else if (isOfficeDoc) {
                    holder.ivCommentsImage.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.GONE);
                    holder.relativeFile.setVisibility(View.VISIBLE);
                    holder.ivDocFileImage.setVisibility(View.VISIBLE);
                    holder.ivPdfFileImage.setVisibility(View.GONE);
                    // Office documents take their label from getFileName rather than the URL,
                    // trimmed at the last '/' the same way.
                    String docName = comment.getFileName();
                    String docFileName = docName.substring(docName.lastIndexOf('/') + 1, docName.length());
                    holder.txtPdfFileName.setText(docFileName);
                }
                // Set whenever a MIME type exists, but ivCommentsImage is visible only for images,
                // so only image rows can reach this tap.
                holder.ivCommentsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItemImageDialog(comment.getFileUrl());
                    }
                });
                // Captured once as final so the play and file listeners below can both use it.
                final String fileUrl = comment.getFileUrl();
                holder.iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AudioPlayerDialog audioPlayerDialog = new AudioPlayerDialog();
                        audioPlayerDialog.showDialog(context, fileUrl);
                    }
                });
                holder.relativeFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the file URL to whatever app handles it. If no app can,
                        // startActivity throws ActivityNotFoundException and a toast is shown
                        // instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app to open this file", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Html.fromHtml turns the comment's HTML markup into styled text before the auto-link
            // view scans it.
            holder.tvCommentDesc.setText(Html.fromHtml(comment.getContent()));

            // Implements a Kotlin function type from Java, so invoke must return Unit.INSTANCE.
            // Each link mode is a singleton object and is compared with equals against its
            // INSTANCE.
            holder.tvCommentDesc.onAutoLinkClick(new Function1<AutoLinkItem, Unit>() {
                @Override
                public Unit invoke(AutoLinkItem autoLinkItem) {

                    Mode mode = autoLinkItem.getMode();
                    if (mode.equals(MODE_URL.INSTANCE)) {
                        try {
                            Log.e("TAG", "invoke: URL " + mode);

                            String url = autoLinkItem.getOriginalText();
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            Intent open = new Intent(Intent.ACTION_VIEW);
                            open.setData(Uri.parse(url));
                            // The chooser lets the user pick the app each time rather than using a
                            // default.
                            Intent browserChooser = Intent.createChooser(open, "Choose browser");
                            context.startActivity(browserChooser);
                        } catch (Exception e) {
                            Toast.makeText(context, "Not a valid url", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mode.equals(MODE_PHONE.INSTANCE)) {
                        try {
                            Log.e("TAG", "invoke: PHONE " + mode);
                            //Open native phone
                            Intent phone = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            phone.setData(Uri.parse("tel:" + autoLinkItem.getOriginalText()));
                            context.startActivity(phone);
                        } catch (Exception e) {
                            Toast.makeText(context, "Not a valid number", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mode.equals(MODE_EMAIL.INSTANCE)) {
                        try {
                            Log.e("TAG", "invoke: EMAIL " + mode);

                            // An ACTION_SEND with the message/rfc822 type, the address in
                            // EXTRA_EMAIL and an empty subject and body, offered through a chooser
                            // of mail apps.
                            Intent send = new Intent(Intent.ACTION_SEND);
                            String[] recipients = {autoLinkItem.getOriginalText()};
                            send.putExtra(Intent.EXTRA_EMAIL, recipients);
                            send.putExtra(Intent.EXTRA_SUBJECT, "");
                            send.putExtra(Intent.EXTRA_TEXT, "");
                            send.setType("message/rfc822");
                            context.startActivity(Intent.createChooser(send, "Choose an Email client :"));
                        } catch (Exception e) {
                            Toast.makeText(context, "Not a valid email", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only when s is non-null and has at least one character.
     */
    private boolean isNotNullOrEmpty(String s) {
        return s != null && !s.isEmpty() ;
    }
    /**
     * Shows the image full screen in a NewZoomableImageView. Since setCancelable(false) stops the
     * back key and outside taps from dismissing it, the ic_back view is the only way out.
     */
    private void openItemImageDialog(String imageUrlRaw) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.show();
        // Runs after show() so the window exists.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The content view is set after show() and the layout call, and the views are looked up in
        // it only after that.
        dialog.setContentView(R.layout.dialog_open_item_image);

        NewZoomableImageView ivContent = dialog.findViewById(R.id.iv_content);
        try {
            // A Glide load failure is printed, and the dialog stays open with no image.
            Glide.with(context).load(imageUrlRaw).into(ivContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Null and strings shorter than two characters give "". Otherwise only the first character is
     * upper-cased (default locale) and the rest is kept as it is.
     */
    private String getFirstCapLatter(String s) {
        if (s != null && s.length() > 1) {
            String firstChar = s.substring(0, 1).toUpperCase();
            return firstChar + s.substring(1);
        } else {
            return "";
        }
  }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Ids equal positions, so an item's id follows its place in the list, not the item itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A distinct view type per position means RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Caches the row's views once per inflated row so binding avoids repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCommentTime;
        TextView tvCommentName;
        AutoLinkTextView tvCommentDesc;
        ImageView ivCommentsImage;
        ImageView ivProfile;
        RelativeLayout rlAudioPlay;
        ImageView iv_play;
        RelativeLayout relativeFile;
        TextView txtPdfFileName;
        ImageView ivPdfFileImage, ivDocFileImage;
        SeekBar seekBarAudio;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvCommentName = itemView.findViewById(R.id.tvCommentName);
            tvCommentDesc = itemView.findViewById(R.id.tvCommentDesc);
            ivCommentsImage = itemView.findViewById(R.id.ivCommentsImage);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            rlAudioPlay = itemView.findViewById(R.id.rl_audio_play_pause);
            iv_play = itemView.findViewById(R.id.iv_play);
            relativeFile = itemView.findViewById(R.id.relativeFile);
            txtPdfFileName = itemView.findViewById(R.id.txtPdfFileName);
            ivPdfFileImage = itemView.findViewById(R.id.ivPdfFileImage);
            ivDocFileImage = itemView.findViewById(R.id.ivDocFileImage);
            seekBarAudio = itemView.findViewById(R.id.seekBarAudio);
            // Registers phone, email and URL detection once per holder. These are the modes that
            // onAutoLinkClick in onBindViewHolder checks for.
            tvCommentDesc.addAutoLinkMode(
                    MODE_PHONE.INSTANCE,
                    MODE_EMAIL.INSTANCE,
                    MODE_URL.INSTANCE);
        }
    }

    /**
     * Appends to the end and notifies that single index, e.g. with 3 items the new one lands at
     * index 3 and only that row is bound.
     */
    public void insertItem(DiscussionCommentListItem newItem) {
        dataList.add(newItem);
        this.notifyItemInserted(dataList.size() - 1);
    }

    public List<DiscussionCommentListItem> getDataList() {
        return dataList;
    }
}
