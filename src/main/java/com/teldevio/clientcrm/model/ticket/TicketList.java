/*
 * Gson fills the ten string fields and the attachment list from JSON. The Parcelable half then
 * copies the same eleven values into a Parcel and back, so a ticket can cross an Intent unchanged.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with
 * matching read and write calls. CREATOR is how Android rebuilds the object on the receiving side.
 */
package com.teldevio.clientcrm.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ticket. Parcelable, as the update screen gets it in an Intent; the attachment list
 * ("attachments", held as attacements) crosses the Parcel too.
 */
public class TicketList implements Parcelable {

    @SerializedName("ticketid")
    @Expose
    private String ticketid;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("contactid")
    @Expose
    private String contactid;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("assigned")
    @Expose
    private String assigned;
    /**
     * Stays null when the answer has no "attachments" key, and that null survives the Parcel round
     * trip as null rather than becoming an empty list.
     */
    @SerializedName("attachments")
    @Expose
    private List<TicketAttachment> attacements = null;

    public String getTicketid() {
        return ticketid;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getContactid() {
        return contactid;
    }

    public String getUserid() {
        return userid;
    }

    public String getPriority() {
        return priority;
    }

    public String getService() {
        return service;
    }

    public String getAssigned() {
        return assigned;
    }

    public List<TicketAttachment> getAttacements() {
        return attacements;
    }

    /**
     * Gson uses this no-argument constructor; the Parcel constructor below is only for
     * unparcelling.
     */
    public TicketList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TicketList(Parcel in) {
        ticketid = in.readString();
        projectId = in.readString();
        subject = in.readString();
        message = in.readString();
        date = in.readString();
        contactid = in.readString();
        userid = in.readString();
        priority = in.readString();
        service = in.readString();
        assigned = in.readString();
        // Rebuilds each attachment with TicketAttachment.CREATOR. If writeTypedList wrote a null
        // list, this returns null.
        attacements = in.createTypedArrayList(TicketAttachment.CREATOR);
    }

    /**
     * Each value is written at a fixed position. A field added here but not at the same position
     * in the Parcel constructor shifts every later read: with priority missing, for example,
     * priority would receive the service text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketid);
        dest.writeString(projectId);
        dest.writeString(subject);
        dest.writeString(message);
        dest.writeString(date);
        dest.writeString(contactid);
        dest.writeString(userid);
        dest.writeString(priority);
        dest.writeString(service);
        dest.writeString(assigned);
        // Writes the list's size and then each attachment's own writeToParcel. A null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(attacements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it reads a TicketList out of an
     * Intent extra, so it must keep that name and stay public.
     */
    public static final Creator<TicketList> CREATOR = new Creator<TicketList>() {
        @Override
        public TicketList createFromParcel(Parcel in) {
            return new TicketList(in);
        }

        @Override
        public TicketList[] newArray(int size) {
            return new TicketList[size];
        }
    };
}
