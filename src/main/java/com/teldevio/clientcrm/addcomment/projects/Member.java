/*
 * Gson model for one member entry, mapping the JSON keys contact_id, content and taskid. It has no
 * accessors, so only Gson's reflection reads or fills these fields.
 */
package com.teldevio.clientcrm.addcomment.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {
    @SerializedName("contact_id")
    @Expose
    private String contact_id;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("taskid")
    @Expose
    private String taskid;
}
