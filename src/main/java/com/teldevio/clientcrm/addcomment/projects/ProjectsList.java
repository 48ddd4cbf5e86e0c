/*
 * Gson model for one project record. Each field is bound to its JSON key by @SerializedName, which
 * also maps snake_case keys to the camelCase field names. @Expose only matters if the Gson
 * instance excludes fields without it. Numeric values such as cost, rate, hours and progress are
 * kept as strings, so callers must parse them before doing arithmetic. The members key fills a
 * nested list of Member entries.
 */
package com.teldevio.clientcrm.addcomment.projects;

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
    /**
     * Holds a status code as text rather than a number, so comparisons elsewhere must be string
     * comparisons.
     */
    @SerializedName("status")
    @Expose
    private String status;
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
     * Declared as Object, so Gson picks the Java type from the JSON value: a String for a string,
     * a Double for a number, null for JSON null, and a map for an object.
     */
    @SerializedName("deadline")
    @Expose
    private Object deadline;
    @SerializedName("project_created")
    @Expose
    private String projectCreated;
    /**
     * Typed as Object like deadline, so the runtime type again depends on what the JSON holds.
     */
    @SerializedName("date_finished")
    @Expose
    private Object dateFinished;
    /**
     * Kept as a string even though it reads as a number; a value such as "40" must be parsed
     * before comparing or summing.
     */
    @SerializedName("progress")
    @Expose
    private String progress;
    @SerializedName("progress_from_tasks")
    @Expose
    private String progressFromTasks;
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
     * Starts as null, and Gson only replaces it when the JSON has a members key. When the key is
     * absent, getMembers returns null rather than an empty list.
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

    /**
     * Returns whatever Gson created, so callers must check the runtime type before casting.
     */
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
     * Returns the stored list itself, so changes made through it also change this project.
     */
    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

}
