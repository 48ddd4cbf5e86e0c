/*
 * Gson model with the same JSON keys and types as Attachment, minus comment_file_id. Comment uses
 * it for its "attachments" key, so that key holds a single object and not a list. The class has
 * plain getters and setters with no logic.
 */
package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachments {

    /**
     * As in Attachment, ids and flags arrive as strings and are never parsed here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("rel_id")
    @Expose
    private String relId;
    @SerializedName("rel_type")
    @Expose
    private String relType;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("filetype")
    @Expose
    private String filetype;
    @SerializedName("visible_to_customer")
    @Expose
    private String visibleToCustomer;
    @SerializedName("attachment_key")
    @Expose
    private String attachmentKey;
    /**
     * These three are typed Object, so their runtime type follows the JSON value: String, Double,
     * a map or null.
     */
    @SerializedName("external")
    @Expose
    private Object external;
    @SerializedName("external_link")
    @Expose
    private Object externalLink;
    @SerializedName("thumbnail_link")
    @Expose
    private Object thumbnailLink;
    @SerializedName("staffid")
    @Expose
    private String staffid;
    @SerializedName("contact_id")
    @Expose
    private String contactId;
    @SerializedName("task_comment_id")
    @Expose
    private String taskCommentId;
    /**
     * Stored as a raw string, not a date.
     */
    @SerializedName("dateadded")
    @Expose
    private String dateadded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getRelType() {
        return relType;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getVisibleToCustomer() {
        return visibleToCustomer;
    }

    public void setVisibleToCustomer(String visibleToCustomer) {
        this.visibleToCustomer = visibleToCustomer;
    }

    public String getAttachmentKey() {
        return attachmentKey;
    }

    public void setAttachmentKey(String attachmentKey) {
        this.attachmentKey = attachmentKey;
    }

    public Object getExternal() {
        return external;
    }

    public void setExternal(Object external) {
        this.external = external;
    }

    public Object getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(Object externalLink) {
        this.externalLink = externalLink;
    }

    public Object getThumbnailLink() {
        return thumbnailLink;
    }

    public void setThumbnailLink(Object thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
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

    public String getTaskCommentId() {
        return taskCommentId;
    }

    public void setTaskCommentId(String taskCommentId) {
        this.taskCommentId = taskCommentId;
    }

    public String getDateadded() {
        return dateadded;
    }

    public void setDateadded(String dateadded) {
        this.dateadded = dateadded;
    }

}
