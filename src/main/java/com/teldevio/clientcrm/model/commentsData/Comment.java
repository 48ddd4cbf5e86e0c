/*
 * Gson model for one comment: its ids, text, author names and image, an attachment indicator, one
 * attachment object and a staff full name. The class holds only fields with plain getters and
 * setters, so all meaning comes from the server's JSON.
 */
package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("dateadded")
    @Expose
    private String dateadded;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * name2 and lastname2 are mapped separately from firstname and lastname, and no accessor
     * combines the two pairs.
     */
    @SerializedName("name2")
    @Expose
    private String name2;
    @SerializedName("lastname2")
    @Expose
    private String lastname2;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("staffid")
    @Expose
    private String staffid;
    @SerializedName("contact_id")
    @Expose
    private String contactId;

    /**
     * The Java name differs from the JSON key "attachmentsdata". Because the field is an int, a
     * missing key leaves 0, and a value Gson cannot read as a number makes the whole parse fail.
     */
    @SerializedName("attachmentsdata")
    @Expose
    private int haveAttachement;

    /**
     * A single object rather than a list, so a JSON array under "attachments" makes Gson fail the
     * parse.
     */
    @SerializedName("attachments")
    @Expose
    private Attachments attachments;

    @SerializedName("file_id")
    @Expose
    private String fileId;
    /**
     * Typed Object, so callers must check for null and for the runtime type before reading it as
     * text.
     */
    @SerializedName("staff_full_name")
    @Expose
    private Object staffFullName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateadded() {
        return dateadded;
    }

    public void setDateadded(String dateadded) {
        this.dateadded = dateadded;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getLastname2() {
        return lastname2;
    }

    public void setLastname2(String lastname2) {
        this.lastname2 = lastname2;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public Object getStaffFullName() {
        return staffFullName;
    }

    public void setStaffFullName(Object staffFullName) {
        this.staffFullName = staffFullName;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachments attachments) {
        this.attachments = attachments;
    }

    public int getHaveAttachement() {
        return haveAttachement;
    }

    public void setHaveAttachement(int haveAttachement) {
        this.haveAttachement = haveAttachement;
    }
}
