/*
 * Gson maps the keys staffid, firstname and lastname onto camel-case fields. Each may be null, so
 * joining the names for display needs a check.
 */
package com.teldevio.clientcrm.model.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff member who can be assigned a ticket.
 */
public class MembersList {

    @SerializedName("staffid")
    @Expose
    private String staffId;
    @SerializedName("firstname")
    @Expose
    private String firstName;
    @SerializedName("lastname")
    @Expose
    private String lastName;

    public String getStaffId() {
        return staffId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
