package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "client_data" object of a task's project; nothing reads it.
 */
public class ClientData {

    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("company")
    @Expose
    private String company;

    public String getUserid() {
        return userid;
    }

    public String getCompany() {
        return company;
    }
}
