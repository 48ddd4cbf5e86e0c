package com.teldevio.clientcrm.model.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a project's "members" list (a staff member); nothing reads it.
 */
public class Member {

    @SerializedName("staffid")
    @Expose
    private String staffid;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;

    public String getStaffid() {
        return staffid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
