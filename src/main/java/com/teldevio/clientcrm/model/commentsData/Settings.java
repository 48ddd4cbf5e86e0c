/*
 * Holds the per-feature flags from a project's settings object, each one a Gson-mapped String with
 * a matching getter and setter. No flag is interpreted here. The class keeps the text exactly as
 * the JSON gave it, so a JSON true arrives as "true" and a JSON 1 as "1", and an absent key leaves
 * null. Deciding whether a feature is on is left to callers, who must compare the strings
 * themselves and treat null as a separate case.
 */
package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No field has a default, so a Settings decoded from an empty JSON object has every flag null.
 * equals and hashCode are not overridden, so two instances holding the same flags still compare
 * unequal.
 */
public class Settings {

    /**
     * A single String, not a list. If the JSON holds an array or object for this key, Gson throws
     * a JsonSyntaxException instead of filling the field, and the parse of the whole enclosing
     * record fails.
     */
    @SerializedName("available_features")
    @Expose
    private String availableFeatures;
    /**
     * When testing a flag, call equals on the expected literal rather than on the field. A null
     * flag then yields false instead of throwing a NullPointerException.
     */
    @SerializedName("view_tasks")
    @Expose
    private String viewTasks;
    @SerializedName("create_tasks")
    @Expose
    private String createTasks;
    @SerializedName("edit_tasks")
    @Expose
    private String editTasks;
    @SerializedName("comment_on_tasks")
    @Expose
    private String commentOnTasks;
    @SerializedName("view_task_comments")
    @Expose
    private String viewTaskComments;
    @SerializedName("view_task_attachments")
    @Expose
    private String viewTaskAttachments;
    @SerializedName("view_task_checklist_items")
    @Expose
    private String viewTaskChecklistItems;
    @SerializedName("upload_on_tasks")
    @Expose
    private String uploadOnTasks;
    @SerializedName("view_task_total_logged_time")
    @Expose
    private String viewTaskTotalLoggedTime;
    @SerializedName("view_finance_overview")
    @Expose
    private String viewFinanceOverview;
    @SerializedName("upload_files")
    @Expose
    private String uploadFiles;
    @SerializedName("open_discussions")
    @Expose
    private String openDiscussions;
    @SerializedName("view_milestones")
    @Expose
    private String viewMilestones;
    @SerializedName("view_gantt")
    @Expose
    private String viewGantt;
    @SerializedName("view_timesheets")
    @Expose
    private String viewTimesheets;
    @SerializedName("view_activity_log")
    @Expose
    private String viewActivityLog;
    @SerializedName("view_team_members")
    @Expose
    private String viewTeamMembers;
    @SerializedName("hide_tasks_on_main_tasks_table")
    @Expose
    private String hideTasksOnMainTasksTable;

    /**
     * Values are returned and replaced as-is, so surrounding spaces or letter case from the JSON
     * survive into comparisons.
     */
    public String getAvailableFeatures() {
        return availableFeatures;
    }

    public void setAvailableFeatures(String availableFeatures) {
        this.availableFeatures = availableFeatures;
    }

    public String getViewTasks() {
        return viewTasks;
    }

    public void setViewTasks(String viewTasks) {
        this.viewTasks = viewTasks;
    }

    public String getCreateTasks() {
        return createTasks;
    }

    public void setCreateTasks(String createTasks) {
        this.createTasks = createTasks;
    }

    public String getEditTasks() {
        return editTasks;
    }

    public void setEditTasks(String editTasks) {
        this.editTasks = editTasks;
    }

    public String getCommentOnTasks() {
        return commentOnTasks;
    }

    public void setCommentOnTasks(String commentOnTasks) {
        this.commentOnTasks = commentOnTasks;
    }

    public String getViewTaskComments() {
        return viewTaskComments;
    }

    public void setViewTaskComments(String viewTaskComments) {
        this.viewTaskComments = viewTaskComments;
    }

    public String getViewTaskAttachments() {
        return viewTaskAttachments;
    }

    public void setViewTaskAttachments(String viewTaskAttachments) {
        this.viewTaskAttachments = viewTaskAttachments;
    }

    public String getViewTaskChecklistItems() {
        return viewTaskChecklistItems;
    }

    public void setViewTaskChecklistItems(String viewTaskChecklistItems) {
        this.viewTaskChecklistItems = viewTaskChecklistItems;
    }

    public String getUploadOnTasks() {
        return uploadOnTasks;
    }

    public void setUploadOnTasks(String uploadOnTasks) {
        this.uploadOnTasks = uploadOnTasks;
    }

    /**
     * Like the other flags, an absent key here gives null rather than any value meaning off.
     */
    public String getViewTaskTotalLoggedTime() {
        return viewTaskTotalLoggedTime;
    }

    public void setViewTaskTotalLoggedTime(String viewTaskTotalLoggedTime) {
        this.viewTaskTotalLoggedTime = viewTaskTotalLoggedTime;
    }

    public String getViewFinanceOverview() {
        return viewFinanceOverview;
    }

    public void setViewFinanceOverview(String viewFinanceOverview) {
        this.viewFinanceOverview = viewFinanceOverview;
    }

    public String getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(String uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public String getOpenDiscussions() {
        return openDiscussions;
    }

    public void setOpenDiscussions(String openDiscussions) {
        this.openDiscussions = openDiscussions;
    }

    public String getViewMilestones() {
        return viewMilestones;
    }

    public void setViewMilestones(String viewMilestones) {
        this.viewMilestones = viewMilestones;
    }

    public String getViewGantt() {
        return viewGantt;
    }

    public void setViewGantt(String viewGantt) {
        this.viewGantt = viewGantt;
    }

    public String getViewTimesheets() {
        return viewTimesheets;
    }

    public void setViewTimesheets(String viewTimesheets) {
        this.viewTimesheets = viewTimesheets;
    }

    public String getViewActivityLog() {
        return viewActivityLog;
    }

    public void setViewActivityLog(String viewActivityLog) {
        this.viewActivityLog = viewActivityLog;
    }

    public String getViewTeamMembers() {
        return viewTeamMembers;
    }

    public void setViewTeamMembers(String viewTeamMembers) {
        this.viewTeamMembers = viewTeamMembers;
    }

    public String getHideTasksOnMainTasksTable() {
        return hideTasksOnMainTasksTable;
    }

    /**
     * Setters change only this instance. Because Gson writes fields directly while parsing, checks
     * added here will not run on decoded settings.
     */
    public void setHideTasksOnMainTasksTable(String hideTasksOnMainTasksTable) {
        this.hideTasksOnMainTasksTable = hideTasksOnMainTasksTable;
    }

}
