/*
 * Gson fills all fields, ids included, as strings, and a missing key leaves its field null.
 */
package com.teldevio.clientcrm.model.discusion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One discussion; its keys are the ones the create/update body sends.
 */
public class DiscussionListItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as a String, so using it as a visibility flag means converting the text first.
     */
    @SerializedName("show_to_customer")
    @Expose
    private String showToCustomer;
    @SerializedName("datecreated")
    @Expose
    private String datecreated;
    /**
     * staff_id and contact_id are read as separate keys; this class does not show which one a
     * given discussion carries.
     */
    @SerializedName("staff_id")
    @Expose
    private String staffId;
    @SerializedName("contact_id")
    @Expose
    private String contactId;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getShowToCustomer() {
        return showToCustomer;
    }

    public String getDatecreated() {
        return datecreated;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getContactId() {
        return contactId;
    }
}
