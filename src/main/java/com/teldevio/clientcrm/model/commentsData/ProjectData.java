/*
 * Holds the project sub-object of a CommentsData record as Gson decodes it, including its own
 * nested Settings and ClientData objects. Fields are filled by reflection during parsing. The
 * accessors only read and replace references, so no value is checked, converted or defaulted: an
 * absent key leaves null, and cost, rate, hours and progress stay as text.
 */
package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reached through CommentsData.getProjectData. Any nested key may be missing, so a caller walking
 * down to settings or client data must handle null at each step.
 */
public class ProjectData {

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
     * deadline and dateFinished are Object while startDate and projectCreated are String, so date
     * fields in one record come back as different Java types. An unset date sent as JSON null
     * yields null, and a string date yields a String that needs a cast.
     */
    @SerializedName("deadline")
    @Expose
    private Object deadline;
    @SerializedName("project_created")
    @Expose
    private String projectCreated;
    @SerializedName("date_finished")
    @Expose
    private Object dateFinished;
    @SerializedName("progress")
    @Expose
    private String progress;
    @SerializedName("progress_from_tasks")
    @Expose
    private String progressFromTasks;
    /**
     * Money and time figures are strings: a JSON 1500.50 arrives as "1500.50". Any parsing into a
     * number must first handle null, since an absent key leaves the field null.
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
     * Entries are untyped, so JSON objects inside arrive as maps and numbers as Double. The field
     * is null when the key is absent.
     */
    @SerializedName("shared_vault_entries")
    @Expose
    private List<Object> sharedVaultEntries = null;
    /**
     * Decoded into Settings, whose flags are all kept as text.
     */
    @SerializedName("settings")
    @Expose
    private Settings settings;
    @SerializedName("client_data")
    @Expose
    private ClientData clientData;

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
     * Returns the stored list itself, so changes through it are seen by this object and by
     * anything else holding the same list.
     */
    public List<Object> getSharedVaultEntries() {
        return sharedVaultEntries;
    }

    public void setSharedVaultEntries(List<Object> sharedVaultEntries) {
        this.sharedVaultEntries = sharedVaultEntries;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * Returns the nested instance directly, or null if client_data was missing from the JSON.
     */
    public ClientData getClientData() {
        return clientData;
    }

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }


}
