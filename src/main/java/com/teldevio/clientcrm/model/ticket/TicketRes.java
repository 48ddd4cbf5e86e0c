package com.teldevio.clientcrm.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a project's ticket list: the tickets under "data".
 */
public class TicketRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<TicketList> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<TicketList> getData() {
        return data;
    }
}
