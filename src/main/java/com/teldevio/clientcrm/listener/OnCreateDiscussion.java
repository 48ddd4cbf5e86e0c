package com.teldevio.clientcrm.listener;

/**
 * Save tapped in the create/update discussion dialog.
 */
public interface OnCreateDiscussion {
    void onSaveClicked(String subject, String description, boolean isVisible);
}
