/*
 * Gson fills status and the list from the response.
 */
package com.teldevio.clientcrm.model.discusion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a project's discussion list: the discussions under "data".
 */
public class DiscussionListRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Starts null and stays null when the key is missing, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DiscussionListItem> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<DiscussionListItem> getData() {
        return data;
    }
}
