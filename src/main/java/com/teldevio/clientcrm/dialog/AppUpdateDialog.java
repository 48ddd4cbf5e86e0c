/*
 * Shows a modal, untitled dialog that the back key or an outside tap cannot close, so its OK
 * button is the only way out. Tapping OK dismisses the dialog and then calls OnOkClicked.
 */
package com.teldevio.clientcrm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.listener.OnOkClicked;

public class AppUpdateDialog {

    Dialog dialog;

    public void showDialog(final Context context, final OnOkClicked onOkClicked) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss comes before the callback, so anything the callback starts finds the
                // dialog already closed.
                dialog.dismiss();
                onOkClicked.onOkClicked();
            }
        });

        dialog.show();
    }



}
