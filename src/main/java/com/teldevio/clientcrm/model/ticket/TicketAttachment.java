/*
 * Writes fileName to a Parcel as one string in writeToParcel, and the Parcel constructor reads it
 * back. The two must stay in step if a field is added. TicketList's createTypedArrayList uses
 * CREATOR to rebuild each entry of its attachment list.
 */
package com.teldevio.clientcrm.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One file of a ticket; "file_name" is the file's absolute URL. Parcelable so it travels inside
 * TicketList.
 */
public class TicketAttachment implements Parcelable {

    @SerializedName("file_name")
    @Expose
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    /**
     * Gson builds the object through this constructor when reading JSON; the Parcel constructor is
     * the separate path used when unparcelling.
     */
    public TicketAttachment() {
    }

    protected TicketAttachment(Parcel in) {
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
    }

    /**
     * 0 means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketAttachment> CREATOR = new Creator<TicketAttachment>() {
        @Override
        public TicketAttachment createFromParcel(Parcel in) {
            return new TicketAttachment(in);
        }

        @Override
        public TicketAttachment[] newArray(int size) {
            return new TicketAttachment[size];
        }
    };
}
