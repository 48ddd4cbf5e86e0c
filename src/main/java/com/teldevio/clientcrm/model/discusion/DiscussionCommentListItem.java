/*
 * Gson fills every field from the key named in its annotation, and only getters are offered, so
 * values cannot change after parsing. Each field stays null when its key is missing.
 */
package com.teldevio.clientcrm.model.discusion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One discussion comment. "created" is epoch milliseconds as a string.
 */
public class DiscussionCommentListItem {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as text, so it must be parsed to a number before use, and a missing key gives null.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * The three file fields come from separate keys; nothing here ties them together, so each may
     * be set or null on its own.
     */
    @SerializedName("file_mime_type")
    @Expose
    private String fileMimeType;
    @SerializedName("file_url")
    @Expose
    private String fileUrl;
    @SerializedName("file_name")
    @Expose
    private String fileName;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getFullname() {
        return fullname;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getContent() {
        return content;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
