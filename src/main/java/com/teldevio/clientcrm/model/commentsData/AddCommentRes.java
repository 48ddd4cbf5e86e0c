package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of adding a comment: status, message and, for task comments, the new comment.
 */
public class AddCommentRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("comment")
    @Expose
    private Comment comment;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Comment getComment() {
        return comment;
    }
}
