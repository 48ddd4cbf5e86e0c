/*
 * Holds one record decoded by Gson from a JSON object. Each field is bound to a JSON key through
 * @SerializedName, and the nested project_data, comments and attachments values are built into
 * ProjectData, Comment and Attachment objects in the same way. Every member is a plain getter or
 * setter with no checks or conversion, so the object holds exactly what the JSON carried. A key
 * missing from the input leaves its field null, and most scalar values arrive as text. The lists
 * and nested objects handed out by the getters are the stored instances themselves, so any change
 * a caller makes through them is seen by every other holder of this record.
 */
package com.teldevio.clientcrm.model.commentsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor and then assigns the fields
 * directly by reflection. The setters are not called during decoding, so logic added to a setter
 * does not apply to parsed data.
 */
public class CommentsData {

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
     * Kept as a String, like most scalars here. Gson stores a JSON number or boolean in a String
     * field as its text, so a value 2 arrives as "2" and callers must parse it before doing
     * arithmetic. Integer.parseInt throws NumberFormatException on null or on non-numeric text.
     */
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("dateadded")
    @Expose
    private String dateadded;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("duedate")
    @Expose
    private String duedate;
    /**
     * Typed Object, as are recurringType, isRecurringFrom and lastRecurringDate, so Gson picks the
     * Java type from the JSON value itself. A JSON null gives null, a string gives a String, a
     * number gives a Double and a nested object gives a map. Readers must check the runtime type
     * before casting.
     */
    @SerializedName("datefinished")
    @Expose
    private Object datefinished;
    @SerializedName("addedfrom")
    @Expose
    private String addedfrom;
    @SerializedName("is_added_from_contact")
    @Expose
    private String isAddedFromContact;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("recurring_type")
    @Expose
    private Object recurringType;
    @SerializedName("repeat_every")
    @Expose
    private String repeatEvery;
    @SerializedName("recurring")
    @Expose
    private String recurring;
    @SerializedName("is_recurring_from")
    @Expose
    private Object isRecurringFrom;
    @SerializedName("cycles")
    @Expose
    private String cycles;
    @SerializedName("total_cycles")
    @Expose
    private String totalCycles;
    @SerializedName("custom_recurring")
    @Expose
    private String customRecurring;
    @SerializedName("last_recurring_date")
    @Expose
    private Object lastRecurringDate;
    @SerializedName("rel_id")
    @Expose
    private String relId;
    @SerializedName("rel_type")
    @Expose
    private String relType;
    @SerializedName("is_public")
    @Expose
    private String isPublic;
    @SerializedName("billable")
    @Expose
    private String billable;
    @SerializedName("billed")
    @Expose
    private String billed;
    @SerializedName("invoice_id")
    @Expose
    private String invoiceId;
    @SerializedName("hourly_rate")
    @Expose
    private String hourlyRate;
    @SerializedName("milestone")
    @Expose
    private String milestone;
    @SerializedName("kanban_order")
    @Expose
    private String kanbanOrder;
    @SerializedName("milestone_order")
    @Expose
    private String milestoneOrder;
    @SerializedName("visible_to_client")
    @Expose
    private String visibleToClient;
    @SerializedName("deadline_notified")
    @Expose
    private String deadlineNotified;
    @SerializedName("milestone_name")
    @Expose
    private String milestoneName;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList of Comment and
     * setComments only accepts that class. The explicit null matches the default value. The field
     * stays null, not empty, when the key is absent or sent as null, so callers must check it
     * before iterating.
     */
    @SerializedName("comments")
    @Expose
    private ArrayList<Comment> comments = null;
    /**
     * When project_data is absent or null, this stays null. A chain such as
     * getProjectData().getSettings() therefore needs a check at each level.
     */
    @SerializedName("project_data")
    @Expose
    private ProjectData projectData;
    /**
     * Because the element type is Object, each entry is decoded by Gson's generic rules. For
     * example, a numeric id 5 inside assignees_ids reads back as the Double 5.0, and an object
     * entry becomes a map.
     */
    @SerializedName("assignees")
    @Expose
    private List<Object> assignees = null;
    @SerializedName("assignees_ids")
    @Expose
    private List<Object> assigneesIds = null;
    @SerializedName("followers")
    @Expose
    private List<Object> followers = null;
    @SerializedName("followers_ids")
    @Expose
    private List<Object> followersIds= null;
    /**
     * Unlike the neighbouring untyped lists, each JSON object in this array is decoded into an
     * Attachment instance.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments = null;
    @SerializedName("timesheets")
    @Expose
    private List<Object> timesheets = null;
    @SerializedName("checklist_items")
    @Expose
    private List<Object> checklistItems = null;

    /**
     * The accessors store and return references as given, with no validation, trimming or copying.
     * Passing null to a setter clears that field.
     */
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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDateadded() {
        return dateadded;
    }

    public void setDateadded(String dateadded) {
        this.dateadded = dateadded;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public Object getDatefinished() {
        return datefinished;
    }

    public void setDatefinished(Object datefinished) {
        this.datefinished = datefinished;
    }

    public String getAddedfrom() {
        return addedfrom;
    }

    public void setAddedfrom(String addedfrom) {
        this.addedfrom = addedfrom;
    }

    public String getIsAddedFromContact() {
        return isAddedFromContact;
    }

    public void setIsAddedFromContact(String isAddedFromContact) {
        this.isAddedFromContact = isAddedFromContact;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getRecurringType() {
        return recurringType;
    }

    public void setRecurringType(Object recurringType) {
        this.recurringType = recurringType;
    }

    public String getRepeatEvery() {
        return repeatEvery;
    }

    public void setRepeatEvery(String repeatEvery) {
        this.repeatEvery = repeatEvery;
    }

    public String getRecurring() {
        return recurring;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public Object getIsRecurringFrom() {
        return isRecurringFrom;
    }

    public void setIsRecurringFrom(Object isRecurringFrom) {
        this.isRecurringFrom = isRecurringFrom;
    }

    public String getCycles() {
        return cycles;
    }

    public void setCycles(String cycles) {
        this.cycles = cycles;
    }

    public String getTotalCycles() {
        return totalCycles;
    }

    public void setTotalCycles(String totalCycles) {
        this.totalCycles = totalCycles;
    }

    public String getCustomRecurring() {
        return customRecurring;
    }

    public void setCustomRecurring(String customRecurring) {
        this.customRecurring = customRecurring;
    }

    public Object getLastRecurringDate() {
        return lastRecurringDate;
    }

    public void setLastRecurringDate(Object lastRecurringDate) {
        this.lastRecurringDate = lastRecurringDate;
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

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getBillable() {
        return billable;
    }

    public void setBillable(String billable) {
        this.billable = billable;
    }

    public String getBilled() {
        return billed;
    }

    public void setBilled(String billed) {
        this.billed = billed;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(String hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public String getMilestone() {
        return milestone;
    }

    public void setMilestone(String milestone) {
        this.milestone = milestone;
    }

    public String getKanbanOrder() {
        return kanbanOrder;
    }

    public void setKanbanOrder(String kanbanOrder) {
        this.kanbanOrder = kanbanOrder;
    }

    public String getMilestoneOrder() {
        return milestoneOrder;
    }

    public void setMilestoneOrder(String milestoneOrder) {
        this.milestoneOrder = milestoneOrder;
    }

    public String getVisibleToClient() {
        return visibleToClient;
    }

    public void setVisibleToClient(String visibleToClient) {
        this.visibleToClient = visibleToClient;
    }

    public String getDeadlineNotified() {
        return deadlineNotified;
    }

    public void setDeadlineNotified(String deadlineNotified) {
        this.deadlineNotified = deadlineNotified;
    }

    /**
     * Returns the live list, so adding to or removing from it alters this record directly.
     * setComments likewise keeps the caller's list itself.
     */
    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    /**
     * These untyped lists hand back Gson's generic values (String, Double or map entries). Code
     * reading them must cast each element after checking its class.
     */
    public List<Object> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<Object> assignees) {
        this.assignees = assignees;
    }

    public List<Object> getAssigneesIds() {
        return assigneesIds;
    }

    public void setAssigneesIds(List<Object> assigneesIds) {
        this.assigneesIds = assigneesIds;
    }

    public List<Object> getFollowers() {
        return followers;
    }

    public void setFollowers(List<Object> followers) {
        this.followers = followers;
    }

    public List<Object> getFollowersIds() {
        return followersIds;
    }

    public void setFollowersIds(List<Object> followersIds) {
        this.followersIds = followersIds;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<Object> getTimesheets() {
        return timesheets;
    }

    public void setTimesheets(List<Object> timesheets) {
        this.timesheets = timesheets;
    }

    public List<Object> getChecklistItems() {
        return checklistItems;
    }

    public void setChecklistItems(List<Object> checklistItems) {
        this.checklistItems = checklistItems;
    }

    /**
     * milestoneName is declared before comments but its accessors come last. Gson matches fields
     * by key, not by position, so this placement has no effect on decoding.
     */
    public String getMilestoneName() {
        return milestoneName;
    }

    public void setMilestoneName(String milestoneName) {
        this.milestoneName = milestoneName;
    }

    /**
     * Returns the shared nested instance. Edits made through it, such as setSettings, are visible
     * to everyone holding this CommentsData.
     */
    public ProjectData getProjectData() {
        return projectData;
    }

    public void setProjectData(ProjectData projectData) {
        this.projectData = projectData;
    }
}
