package com.teldevio.clientcrm.model.discusion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a discussion's comment list: the comments under "data", oldest first.
 */
public class DiscussionCommentListRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<DiscussionCommentListItem> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<DiscussionCommentListItem> getData() {
        return data;
    }
}
