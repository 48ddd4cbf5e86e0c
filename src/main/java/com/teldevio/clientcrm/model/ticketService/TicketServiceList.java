/*
 * Gson maps the JSON keys serviceid and name onto the two fields. The getters return them
 * unchanged, and an absent key reads as null.
 */
package com.teldevio.clientcrm.model.ticketService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket service.
 */
public class TicketServiceList {

    @SerializedName("serviceid")
    @Expose
    private String serviceId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }
}
