package com.teldevio.clientcrm.model.tasklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a project's task list: the tasks under "data".
 */
public class TaskList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<TaskDataList> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<TaskDataList> getData() {
        return data;
    }
}
