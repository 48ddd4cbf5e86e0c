/*
 * Gson fills status, message and data from the answer's keys of those names. Unlike NotiData, data
 * stays null rather than empty when the key is absent, so a caller of getData must check for null
 * before iterating.
 */
package com.teldevio.clientcrm.model.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the client project list: the projects under "data".
 */
public class ProjectsData {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ProjectsList> data = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ProjectsList> getData() {
        return data;
    }
}
