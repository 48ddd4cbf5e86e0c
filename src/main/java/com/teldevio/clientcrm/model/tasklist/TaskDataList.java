/*
 * Carries one task record that Gson fills from JSON by the SerializedName keys, and that Android
 * can pass between components as a Parcelable. Values are held as received: ids, counts, flags and
 * dates are all strings, and the fields whose JSON shape varies are typed Object. Parcelling runs
 * through writeToParcel, which writes the String fields one by one. CREATOR then hands the parcel
 * to the protected constructor, which reads them back in the same order. Only the String fields
 * take part in that round trip; the Object fields are left out of it.
 */
package com.teldevio.clientcrm.model.tasklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel, so there is no no-arg constructor. Outside a
 * parcel, instances come from reflective creation such as Gson's.
 */
public class TaskDataList implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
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
     * datefinished is Object, so Gson stores a JSON null as null, a string as String and a number
     * as Double. The field is not written to the parcel, so it is null in a copy rebuilt from one.
     */
    @SerializedName("datefinished")
    @Expose
    private Object datefinished;
    @SerializedName("addedfrom")
    @Expose
    private String addedfrom;
    /**
     * isAddedFromContact is held as text, not boolean, so any test on it compares strings.
     */
    @SerializedName("is_added_from_contact")
    @Expose
    private String isAddedFromContact;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * recurringType, repeatEvery, isRecurringFrom and lastRecurringDate are Object for the same
     * reason as datefinished. They are likewise absent from the parcel.
     */
    @SerializedName("recurring_type")
    @Expose
    private Object recurringType;
    @SerializedName("repeat_every")
    @Expose
    private Object repeatEvery;
    @SerializedName("recurring")
    @Expose
    private String recurring;
    @SerializedName("is_recurring_from")
    @Expose
    private Object isRecurringFrom;
    /**
     * cycles and totalCycles are strings; compare them only after parsing, since text order puts
     * "10" before "9".
     */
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
    /**
     * kanbanOrder and milestoneOrder are strings too, so sorting on them directly gives text
     * order, e.g. "12" before "3"; parse them before sorting.
     */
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

    /**
     * The accessors below only return or replace a field; none validate, trim or convert. The
     * Object getters return whatever Gson produced.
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

    /**
     * Returns null for any instance rebuilt from a parcel, since writeToParcel never writes this
     * field.
     */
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

    public Object getRepeatEvery() {
        return repeatEvery;
    }

    public void setRepeatEvery(Object repeatEvery) {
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

    /**
     * Like the other Object fields, this one is null after a parcel round trip, even if Gson had
     * filled it.
     */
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
     * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel keeps no
     * field names, so adding, removing or moving a field on one side only shifts every later value
     * into the wrong field. A null written by writeString comes back here as null.
     */
    protected TaskDataList(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        priority = in.readString();
        dateadded = in.readString();
        startdate = in.readString();
        duedate = in.readString();
        addedfrom = in.readString();
        isAddedFromContact = in.readString();
        status = in.readString();
        recurring = in.readString();
        cycles = in.readString();
        totalCycles = in.readString();
        customRecurring = in.readString();
        relId = in.readString();
        relType = in.readString();
        isPublic = in.readString();
        billable = in.readString();
        billed = in.readString();
        invoiceId = in.readString();
        hourlyRate = in.readString();
        milestone = in.readString();
        kanbanOrder = in.readString();
        milestoneOrder = in.readString();
        visibleToClient = in.readString();
        deadlineNotified = in.readString();
    }

    /**
     * Writes the 26 String fields in a fixed order that the constructor above mirrors. The five
     * Object fields are skipped, so addedfrom follows duedate directly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(priority);
        dest.writeString(dateadded);
        dest.writeString(startdate);
        dest.writeString(duedate);
        dest.writeString(addedfrom);
        dest.writeString(isAddedFromContact);
        dest.writeString(status);
        dest.writeString(recurring);
        dest.writeString(cycles);
        dest.writeString(totalCycles);
        dest.writeString(customRecurring);
        dest.writeString(relId);
        dest.writeString(relType);
        dest.writeString(isPublic);
        dest.writeString(billable);
        dest.writeString(billed);
        dest.writeString(invoiceId);
        dest.writeString(hourlyRate);
        dest.writeString(milestone);
        dest.writeString(kanbanOrder);
        dest.writeString(milestoneOrder);
        dest.writeString(visibleToClient);
        dest.writeString(deadlineNotified);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator through the public static field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<TaskDataList> CREATOR = new Creator<TaskDataList>() {
        @Override
        public TaskDataList createFromParcel(Parcel in) {
            // Delegates to the parcel constructor, which reads the strings in the order they were
            // written.
            return new TaskDataList(in);
        }

        @Override
        public TaskDataList[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new TaskDataList[size];
        }
    };
}
