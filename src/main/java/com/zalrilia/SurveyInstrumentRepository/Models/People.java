/*
 * Read-only Gson model of one listed person, with getters only, so nothing in it is ever set by
 * the app itself.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person recorded in a grid, as the server lists it.
 */
public class People {

    /**
     * Stays null when the reply has no Id key, so unboxing it needs a check.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("CNIC")
    @Expose
    private String cnic;

    @SerializedName("ContectNo")
    @Expose
    private String contectNo;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCNIC() {
        return cnic;
    }

    public String getContectNo() {
        return contectNo;
    }
}
