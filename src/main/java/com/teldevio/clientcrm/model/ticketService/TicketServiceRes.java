package com.teldevio.clientcrm.model.ticketService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the service list, and of adding a service: all services under "data".
 */
public class TicketServiceRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<TicketServiceList> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<TicketServiceList> getData() {
        return data;
    }
}
