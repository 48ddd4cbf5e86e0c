package com.teldevio.clientcrm.model.notidata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the notification list. "data" starts empty, so an answer without the key reads as
 * no notifications.
 */
public class NotiData {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<NotiDataList> data = new ArrayList<>();

    public Boolean getStatus() {
        return status;
    }

    public List<NotiDataList> getData() {
        return data;
    }
}
