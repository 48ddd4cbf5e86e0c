package com.teldevio.clientcrm.listener;

/**
 * A discussion row action: clickType "0" edit, "1" delete, "2" open; pos is the row position.
 */
public interface OnClicked {
    void onClicked(String clickType, int pos);
}
