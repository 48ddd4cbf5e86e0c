/*
 * Binds a list of comments into RecyclerView rows, each showing the author's name, a profile
 * image, the time, the body text with tappable phone, email and URL links, and at most one
 * attachment. onCreateViewHolder inflates the row layout, and each holder registers its link modes
 * once. onBindViewHolder then fills the row from the comment at that position and wires click
 * handlers that open an image viewer, an audio player dialog, an external viewer, a browser
 * chooser, the dialer or a mail client chooser. The adapter keeps the list it was given, and
 * insertItem appends to it and notifies the view.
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
import com.teldevio.clientcrm.model.commentsData.Comment;
import com.teldevio.clientcrm.utils.NewZoomableImageView;
import com.teldevio.clientcrm.utils.UtilClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CommentsAdpater extends RecyclerView.Adapter<CommentsAdpater.MyViewHolder> {

    /**
     * This is the same list object the constructor received. insertItem adds to it and getDataList
     * hands it out, so changes made through getDataList reach the rows only after the caller
     * notifies the adapter.
     */
    private List<Comment> dataList;
    /**
     * Used for Glide loads, dialogs and toasts, and to start activities from the click handlers.
     */
    private Context context;

    public CommentsAdpater(Context context, ArrayList<Comment> datalist) {
        this.context = context;
        this.dataList = datalist;
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCommentTime;
        TextView tvCommentName;

        AutoLinkTextView tvCommentDesc;
        ImageView ivCommentsImage;
        ImageView ivProfile;
        RelativeLayout rlAudioPlay;
        RelativeLayout relativeFile;
        TextView txtPdfFileName;
        ImageView ivPdfFileImage;
        ImageView ivDocFileImage;
        ImageView iv_play;
        SeekBar seekBarAudio;

        public MyViewHolder(View view) {
            super(view);
            tvCommentTime = view.findViewById(R.id.tvCommentTime);
            tvCommentName = view.findViewById(R.id.tvCommentName);
            tvCommentDesc = view.findViewById(R.id.tvCommentDesc);

            ivCommentsImage = view.findViewById(R.id.ivCommentsImage);
            ivProfile = view.findViewById(R.id.ivProfile);
            rlAudioPlay = view.findViewById(R.id.rl_audio_play_pause);
            iv_play = view.findViewById(R.id.iv_play);
            relativeFile = view.findViewById(R.id.relativeFile);
            txtPdfFileName = view.findViewById(R.id.txtPdfFileName);
            ivPdfFileImage = view.findViewById(R.id.ivPdfFileImage);
            ivDocFileImage = view.findViewById(R.id.ivDocFileImage);
            seekBarAudio = view.findViewById(R.id.seekBarAudio);


            // Modes are registered once per holder, so every later bind of this row reuses them.
            // Taps on text they match reach the callback set in onBindViewHolder.
            tvCommentDesc.addAutoLinkMode(
                    com.teldevio.clientcrm.autolink.MODE_PHONE.INSTANCE,
                    com.teldevio.clientcrm.autolink.MODE_EMAIL.INSTANCE,
                    com.teldevio.clientcrm.autolink.MODE_URL.INSTANCE
            );


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_list_cell, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView gives a holder back only to the
        // position it was made for and never shares it between different rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself. insertItem only appends, so existing rows keep their ids
        // when it is used.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Comment data = dataList.get(position);

        holder.tvCommentTime.setText(data.getDateadded());

        Linkify.addLinks(holder.tvCommentDesc, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);


        // Any exception here stops binding this row at that point. It is only printed, and later
        // fields stay unset.
        try {
            // The name falls back from first name to name2 to an empty string. Null and "" both
            // count as missing, so an empty first name moves on to name2.
            if (isNotNullOrEmpty(data.getFirstname())) {
                holder.tvCommentName.setText(getFirstCapLatter("" + data.getFirstname()));
            } else if (isNotNullOrEmpty(data.getName2())) {
                holder.tvCommentName.setText(getFirstCapLatter("" + data.getName2()));
            } else {
                holder.tvCommentName.setText(getFirstCapLatter(""));
            }

            // With no profile image URL, the ImageView is left as it is.
            if (data.getProfileImage() != null) {
                Glide.with(context)
                        .load(data.getProfileImage())
                        .apply(UtilClass.getRequestOptions(context))
                        .into(holder.ivProfile);
            }

            // A recycled row may still show an earlier comment's attachment, so all three start
            // hidden. They are shown only when have-attachment is 1 and the attachment object,
            // with its file type, is present.
            holder.ivCommentsImage.setVisibility(View.GONE);
            holder.rlAudioPlay.setVisibility(View.GONE);
            holder.relativeFile.setVisibility(View.GONE);
            if (data.getHaveAttachement() == 1 && data.getAttachments() != null && data.getAttachments().getFiletype() != null) {

                // matches needs the whole string and is case-sensitive, while the other checks
                // ignore case. A filetype that fits none of them leaves the attachment views
                // hidden.
                boolean isImage = data.getAttachments().getFiletype().matches("image/jpeg|image/png");
                boolean isVideo = data.getAttachments().getFiletype().equalsIgnoreCase("video/mp4");
                boolean isAudio = data.getAttachments().getFiletype().equalsIgnoreCase("audio/mpeg");

                boolean isPdf = data.getAttachments().getFiletype().equalsIgnoreCase("application/pdf");
                boolean isDocx = data.getAttachments().getFiletype().equalsIgnoreCase("application/vnd.openxmlformats-officedoc");


                if (isImage) {
                    holder.ivCommentsImage.setVisibility(View.VISIBLE);
                    holder.relativeFile.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(data.getAttachments().getFileName())
                            .into(holder.ivCommentsImage);
                } else if (isAudio || isVideo) {
                    // Audio and video share the play row, and both are handed to AudioPlayerDialog
                    // through iv_play.
                    holder.ivCommentsImage.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.VISIBLE);
                    holder.relativeFile.setVisibility(View.GONE);
                } else if (isPdf) {
                    holder.ivCommentsImage.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.GONE);
                    holder.relativeFile.setVisibility(View.VISIBLE);
                    holder.ivDocFileImage.setVisibility(View.GONE);
                    holder.ivPdfFileImage.setVisibility(View.VISIBLE);
                    String fileUrlName = data.getAttachments().getFileName();
                    // Keeps the part after the last '/', e.g. "files/2/report.pdf" gives
                    // "report.pdf". With no '/', lastIndexOf returns -1, so the start is 0 and the
                    // whole string is kept.
                    String fileName = fileUrlName.substring(fileUrlName.lastIndexOf('/') + 1, fileUrlName.length());
                    holder.txtPdfFileName.setText(fileName);

                } else if (isDocx) {
                    // Same as the PDF branch, except the doc icon is shown in place of the PDF
                    // icon.
                    holder.ivCommentsImage.setVisibility(View.GONE);
                    holder.rlAudioPlay.setVisibility(View.GONE);
                    holder.relativeFile.setVisibility(View.VISIBLE);
                    holder.ivDocFileImage.setVisibility(View.VISIBLE);
                    holder.ivPdfFileImage.setVisibility(View.GONE);
                    String fileUrlName = data.getAttachments().getFileName();
                    String fileName = fileUrlName.substring(fileUrlName.lastIndexOf('/') + 1, fileUrlName.length());
                    holder.txtPdfFileName.setText(fileName);
                }

                // These listeners are set whenever a typed attachment exists, even on views left
                // hidden. A hidden view gets no taps, so only the visible one acts.
                holder.ivCommentsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItemImageDialog(data.getAttachments().getFileName());
                    }
                });

                // Read once here and captured by both the play handler and the file handler below.
                String fileName = data.getAttachments().getFileName();
                holder.iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AudioPlayerDialog audioPlayerDialog = new AudioPlayerDialog();
                        // A new dialog is made on each tap, and the attachment name is given to it
                        // as the source.
                        audioPlayerDialog.showDialog(context, fileName);
                    }
                });

                holder.relativeFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The attachment name is parsed as a URI. If no app handles ACTION_VIEW
                        // for it, a toast says so.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileName));
                        try {
                            context.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app to open this file", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }

            // The content is parsed as HTML, so its tags become styling and its entities are
            // decoded rather than shown.
            holder.tvCommentDesc.setText(Html.fromHtml(data.getContent()));
            // The callback gets the tapped item and dispatches on its mode. Each branch starts an
            // outside activity and turns any exception into a toast, so a failed tap shows a
            // message instead of throwing.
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
                            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                            urlIntent.setData(Uri.parse(url));
                            // A chooser is shown, so the user picks the browser on each tap.
                            Intent openInBrowser = Intent.createChooser(urlIntent, "Choose browser");
                            context.startActivity(openInBrowser);
                        } catch (Exception ex) {
                            Toast.makeText(context, "Not a valid url", Toast.LENGTH_SHORT).show();
                        }

                    } else if (mode.equals(MODE_PHONE.INSTANCE)) {
                        try {
                            Log.e("TAG", "invoke: PHONE " + mode);

                            // ACTION_DIAL only fills the dialer with the number; no call starts
                            // until the user confirms there.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + autoLinkItem.getOriginalText()));
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(context, "Not a valid number", Toast.LENGTH_SHORT).show();
                        }

                    } else if (mode.equals(MODE_EMAIL.INSTANCE)) {
                        try {
                            Log.e("TAG", "invoke: EMAIL " + mode);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{autoLinkItem.getOriginalText()});
                            intent.putExtra(Intent.EXTRA_SUBJECT, "");
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                            // The message/rfc822 type asks for apps that handle email messages.
                            // The subject and body start empty, with the tapped address as the
                            // recipient.
                            intent.setType("message/rfc822");
                            context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                        } catch (Exception ex) {
                            Toast.makeText(context, "Not a valid email", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Kotlin's Function1 must return a value, and Unit.INSTANCE stands for none.
                    return Unit.INSTANCE;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNotNullOrEmpty(String value) {
        // Whitespace-only text counts as present; only null or zero length counts as empty.
        if (value == null || value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private void openItemImageDialog(String url) {
        // Shows the image at url full screen in a zoomable view.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps do nothing. The ic_back listener is the
        // only way the dialog closes.
        dialog.setCancelable(false);
        dialog.show();
        // The window is stretched to the full screen after show(), and the layout is set before
        // its views are looked up.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_open_item_image);
        NewZoomableImageView image = dialog.findViewById(R.id.iv_content);
        // An exception thrown while starting the load is only printed, and the dialog stays open
        // with an empty image.
        try {
            Glide.with(context)
                    .load(url)
                    .into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private String getFirstCapLatter(String value) {
        if (value != null && value.length() > 0) {
            // Upper-cases the first character and keeps the rest, e.g. "maria" gives "Maria". Null
            // or "" gives "".
            return value.substring(0, 1).toUpperCase() + value.substring(1);
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that insertItem grows.
        return dataList.size();
    }

    public void insertItem(Comment data) {
        dataList.add(data);
        // Notifies only the new last index, e.g. a list of 4 items gets the new item at index 4.
        notifyItemInserted(dataList.size() - 1);
    }

    public List<Comment> getDataList() {
        // Returns the live list, not a copy.
        return dataList;
    }
}
