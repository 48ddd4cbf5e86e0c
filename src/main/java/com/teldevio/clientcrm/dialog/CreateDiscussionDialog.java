/*
 * Shows a modal dialog for a discussion's subject, its description and a checkbox for customer
 * visibility, and serves both to create and to edit. The item passed to the constructor decides
 * the mode. A null item leaves the fields empty and keeps the layout's own labels. A non-null item
 * pre-fills the fields and relabels the title and the save button for updating. In either mode,
 * saving dismisses the dialog and then hands the texts and the checkbox state to
 * OnCreateDiscussion.onSaveClicked.
 */
package com.teldevio.clientcrm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.listener.OnCreateDiscussion;
import com.teldevio.clientcrm.model.discusion.DiscussionListItem;

public class CreateDiscussionDialog {

    Dialog dialog;
    /**
     * The item being edited, or null for a new discussion; only showDialog reads it.
     */
    DiscussionListItem discussionListItem;

    public CreateDiscussionDialog(DiscussionListItem discussionListItem){
        this.discussionListItem=discussionListItem;
    }

    public void showDialog(final Context context, final OnCreateDiscussion onCreateDiscussion) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.create_discussion_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView tvTitle=dialog.findViewById(R.id.txtAlertTitle);
        final Button btnSave = dialog.findViewById(R.id.btnAdd);
        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final EditText etSubject=dialog.findViewById(R.id.et_discuss_subject);
        final EditText etDescription=dialog.findViewById(R.id.etDiscussDisc);
        final CheckBox checkBox=dialog.findViewById(R.id.cbVisible);

        if (discussionListItem!=null){
            etSubject.setText(discussionListItem.getSubject());
            etDescription.setText(discussionListItem.getDescription());

            // Only a value equal to "0" clears the box, and any other value, including an empty
            // one, checks it. getShowToCustomer must not return null here.
            if (discussionListItem.getShowToCustomer().equalsIgnoreCase("0")){
                checkBox.setChecked(false);
            }else {
                checkBox.setChecked(true);
            }

            btnSave.setText("UPDATE");
            tvTitle.setText("Update Discussion");
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the service dialog, the texts are not trimmed, so a field holding only "
                // " has length 1 and passes the check.
                if (etSubject.getText().length()>0 && etDescription.getText().length()>0){
                    dialog.dismiss();
                    onCreateDiscussion.onSaveClicked(etSubject.getText().toString(), etDescription.getText().toString(), checkBox.isChecked());
                }else {
                    Toast.makeText(context, "Enter subject and description.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the callback.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
