/*
 * Gson fills id and name from the JSON keys; with no setters, a field stays null when its key is
 * absent.
 */
package com.teldevio.clientcrm.model.adminProject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "projects_status"; nothing reads it.
 */
public class AdminProjectStatus {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
