/*
 * Gson fills each field from the JSON key named in its @SerializedName, and a key missing from the
 * answer leaves that field null. The getters hand the values back exactly as read, with no
 * conversion. All values, the ids and the date included, are held as strings.
 */
package com.teldevio.clientcrm.model.notidata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification; noti_type is "task", "comment", "discussion" or "ticket".
 */
public class NotiDataList {

    @SerializedName("from_fullname")
    @Expose
    private String fromFullname;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The date is the server's text, unparsed; any formatting into a user-facing form is left to
     * whoever reads it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("project_name")
    @Expose
    private String projectName;
    @SerializedName("noti_type")
    @Expose
    private String notiType;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("task_id")
    @Expose
    private String taskId;
    @SerializedName("project_task_id")
    @Expose
    private String projectTaskId;

    public String getFromFullname() {
        return fromFullname;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getNotiType() {
        return notiType;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getProjectTaskId() {
        return projectTaskId;
    }
}
