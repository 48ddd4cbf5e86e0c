package com.teldevio.clientcrm.listener;

/**
 * OK tapped in the app-update dialog.
 */
public interface OnOkClicked {
    void onOkClicked();
}
