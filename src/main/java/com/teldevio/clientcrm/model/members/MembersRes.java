package com.teldevio.clientcrm.model.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the member list: the staff who can be assigned, under "members".
 */
public class MembersRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("members")
    @Expose
    private List<MembersList> members = null;

    public Boolean getStatus() {
        return status;
    }

    public List<MembersList> getMembers() {
        return members;
    }
}
