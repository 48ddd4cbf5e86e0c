/*
 * Shows a modal, untitled dialog with one text field and passes the trimmed entry to an
 * OnAddClicked callback. Each call to showDialog builds a new Dialog and stores it in the shared
 * field that both click listeners dismiss. Because the dialog is not cancelable, the back key and
 * outside taps leave it open, so only the two buttons close it.
 */
package com.teldevio.clientcrm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.listener.OnAddClicked;

public class AddTicketServiceDialog {

    /**
     * Holds the dialog most recently built by showDialog; the listeners dismiss whatever this
     * field refers to when they are clicked.
     */
    Dialog dialog;

    public void showDialog(final Context context, final OnAddClicked onAddClicked) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_ticket_service_dialog);
        // Clears the window's default background so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button btnAdd = dialog.findViewById(R.id.btnAdd);
        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final EditText etService=dialog.findViewById(R.id.etService);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before the callback runs. An empty or blank field keeps
                // it open and shows a toast, and the callback is not called.
                if (etService.getText().toString().trim().length()>0){
                    dialog.dismiss();
                    // The text is read and trimmed again after dismissing, so "  Wi-Fi  " reaches
                    // the callback as "Wi-Fi".
                    onAddClicked.onAddClicked(etService.getText().toString().trim());
                }else {
                    Toast.makeText(context,"Enter your service.", Toast.LENGTH_SHORT).show();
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
