/*
 * Holds the reply that ServerCalls.LogIn parses from the login request. It has getters only, so
 * Gson fills every field from the JSON keys named in each SerializedName.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Token call: the access token and the user's details.
 */
public class LoginResponse {

    /**
     * The token comes back here without any prefix, and ServerCalls.token() adds "Bearer " when it
     * builds each request header.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("Role")
    @Expose
    private String role;

    @SerializedName("HFCode")
    @Expose
    private String hfCode;

    @SerializedName("UserId")
    @Expose
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRole() {
        return role;
    }

    public String getHFCode() {
        return hfCode;
    }

    public String getUserId() {
        return userId;
    }
}
