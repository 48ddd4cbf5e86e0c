package com.teldevio.clientcrm.listener;

/**
 * Add tapped in the add-service dialog, with the trimmed service name.
 */
public interface OnAddClicked {
    void onAddClicked(String serviceName);
}
