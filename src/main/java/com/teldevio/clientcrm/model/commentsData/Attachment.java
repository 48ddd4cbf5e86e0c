/*
 * Gson model for one file attached to a comment. @SerializedName maps each snake_case JSON key to
 * a Java field, and the class has plain getters and setters with no logic. Every field is a String
 * except external, externalLink and thumbnailLink. Those three are typed Object, so Gson keeps
 * whatever JSON value arrives: a string stays a String, a number becomes a Double, and a nested
 * object becomes a map. It carries the same keys as Attachments plus comment_file_id.
 */
package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    /**
     * The one field that Attachments lacks; its accessors come last in this class.
     */
    @SerializedName("comment_file_id")
    @Expose
    private String commentFileId;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as raw strings, and nothing here parses them, so callers compare or convert them
     * themselves.
     */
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
    /**
     * Kept as the server's text rather than a boolean, so callers must compare its string value.
     */
    @SerializedName("visible_to_customer")
    @Expose
    private String visibleToCustomer;
    @SerializedName("attachment_key")
    @Expose
    private String attachmentKey;
    /**
     * Callers must check the runtime type before using this value, because it may be null, a
     * String, a Double or a map.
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
    /**
     * staffid and contactId are separate fields, and nothing in this class ties them together.
     */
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
     * Kept as a raw string and not parsed into a date type.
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

    public String getCommentFileId() {
        return commentFileId;
    }

    public void setCommentFileId(String commentFileId) {
        this.commentFileId = commentFileId;
    }

}
