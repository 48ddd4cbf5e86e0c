/*
 * Gson model for a reply holding a message and a Boolean status; without accessors, only
 * reflection reaches the fields.
 */
package com.teldevio.clientcrm.addcomment.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectsData {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private Boolean status;
}
