/*
 * Carries one respondent's travel answers as an outgoing Gson payload. It is filled through
 * setters only and serialized under the JSON keys given in each SerializedName.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Travel part of the questionnaire of one person.
 */
public class TravelModel {

    /**
     * Links these answers to a respondent. It is boxed, so it stays null if setRespondentId is
     * never called.
     */
    @SerializedName("RespondentId")
    @Expose
    private Integer respondentId;

    @SerializedName("TravelHistory")
    @Expose
    private String travelHistory;

    /**
     * Country and DomesticTaval are separate strings, so a caller may fill either one, both or
     * neither.
     */
    @SerializedName("Country")
    @Expose
    private String country;

    @SerializedName("DomesticTaval")
    @Expose
    private String domesticTaval;

    @SerializedName("EnteryPoint")
    @Expose
    private String enteryPoint;

    /**
     * Stored as a string rather than a boolean, so the caller's text is sent unchanged.
     */
    @SerializedName("SelfIsolationFor14Days")
    @Expose
    private String selfIsolationFor14Days;

    public void setRespondentId(Integer respondentId) {
        this.respondentId = respondentId;
    }

    public void setTravelHistory(String travelHistory) {
        this.travelHistory = travelHistory;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDomesticTaval(String domesticTaval) {
        this.domesticTaval = domesticTaval;
    }

    public void setEnteryPoint(String enteryPoint) {
        this.enteryPoint = enteryPoint;
    }

    public void setSelfIsolationFor14Days(String selfIsolationFor14Days) {
        this.selfIsolationFor14Days = selfIsolationFor14Days;
    }
}
