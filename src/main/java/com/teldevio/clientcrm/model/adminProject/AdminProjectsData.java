package com.teldevio.clientcrm.model.adminProject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the staff project list: projects and their status counts under "data".
 */
public class AdminProjectsData {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AdminProject data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AdminProject getData() {
        return data;
    }
}
