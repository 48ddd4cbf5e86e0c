package com.teldevio.clientcrm.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the token fetch: the app token is data[0].token.
 */
public class TokenResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<TokenData> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<TokenData> getData() {
        return data;
    }

    /**
     * One entry of "data", holding the token sent as the authtoken header.
     */
    public static class TokenData {

        @SerializedName("token")
        @Expose
        private String token;

        public String getToken() {
            return token;
        }
    }
}
