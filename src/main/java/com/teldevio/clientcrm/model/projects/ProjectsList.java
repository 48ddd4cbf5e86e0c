/*
 * Holds one project record as Gson reads it from, or writes it to, JSON. Each field's
 * @SerializedName gives its JSON key, and @Expose keeps the field when Gson is set to skip
 * unannotated fields. Values are kept as received, so numeric and date fields stay strings that
 * callers must parse. The getters and setters only read or replace fields, with no checks or
 * conversions.
 */
package com.teldevio.clientcrm.model.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectsList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The JSON key clientid has no underscore while billing_type does; the SerializedName values
     * must match the server's exact spelling, whatever the Java names are.
     */
    @SerializedName("clientid")
    @Expose
    private String clientid;
    @SerializedName("billing_type")
    @Expose
    private String billingType;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * deadline is typed Object, so Gson keeps whatever JSON shape arrives: null, a String, a
     * number as Double, an object as a map, or an array as a list. Callers must check its runtime
     * type before casting.
     */
    @SerializedName("deadline")
    @Expose
    private Object deadline;
    @SerializedName("project_created")
    @Expose
    private String projectCreated;
    /**
     * dateFinished is Object for the same reason as deadline, so it may hold null or any of Gson's
     * generic types.
     */
    @SerializedName("date_finished")
    @Expose
    private Object dateFinished;
    /**
     * progress and progressFromTasks arrive as text; to use them as numbers, parse them and handle
     * NumberFormatException for empty or non-numeric values.
     */
    @SerializedName("progress")
    @Expose
    private String progress;
    @SerializedName("progress_from_tasks")
    @Expose
    private String progressFromTasks;
    /**
     * projectCost, projectRatePerHour and estimatedHours are also strings; turning them into
     * numbers is the caller's job.
     */
    @SerializedName("project_cost")
    @Expose
    private String projectCost;
    @SerializedName("project_rate_per_hour")
    @Expose
    private String projectRatePerHour;
    @SerializedName("estimated_hours")
    @Expose
    private String estimatedHours;
    @SerializedName("addedfrom")
    @Expose
    private String addedfrom;
    /**
     * members starts null and stays null when the JSON has no members key, so getMembers can
     * return null rather than an empty list.
     */
    @SerializedName("members")
    @Expose
    private List<Member> members = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Object getDeadline() {
        return deadline;
    }

    public void setDeadline(Object deadline) {
        this.deadline = deadline;
    }

    public String getProjectCreated() {
        return projectCreated;
    }

    public void setProjectCreated(String projectCreated) {
        this.projectCreated = projectCreated;
    }

    public Object getDateFinished() {
        return dateFinished;
    }

    public void setDateFinished(Object dateFinished) {
        this.dateFinished = dateFinished;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getProgressFromTasks() {
        return progressFromTasks;
    }

    public void setProgressFromTasks(String progressFromTasks) {
        this.progressFromTasks = progressFromTasks;
    }

    public String getProjectCost() {
        return projectCost;
    }

    public void setProjectCost(String projectCost) {
        this.projectCost = projectCost;
    }

    public String getProjectRatePerHour() {
        return projectRatePerHour;
    }

    public void setProjectRatePerHour(String projectRatePerHour) {
        this.projectRatePerHour = projectRatePerHour;
    }

    public String getEstimatedHours() {
        return estimatedHours;
    }

    public void setEstimatedHours(String estimatedHours) {
        this.estimatedHours = estimatedHours;
    }

    public String getAddedfrom() {
        return addedfrom;
    }

    public void setAddedfrom(String addedfrom) {
        this.addedfrom = addedfrom;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<Member> getMembers() {
        return members;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
    }

}
