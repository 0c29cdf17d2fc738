/*
 * Carries one respondent's clinical answers as an outgoing Gson payload, filled through setters
 * only and serialized under the JSON keys named in each SerializedName.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Clinical part of the questionnaire of one person.
 */
public class ClinicModel {

    /**
     * Only the SerializedName strings decide the JSON keys, so Java fields can be renamed freely
     * while editing these strings changes the payload.
     */
    @SerializedName("RespondentId")
    @Expose
    private Integer respondentId;

    @SerializedName("Symptoms")
    @Expose
    private String symptoms;

    @SerializedName("PreExisitingCondition")
    @Expose
    private String preExisitingCondition;

    @SerializedName("ConfirmedCaseInContect")
    @Expose
    private Integer confirmedCaseInContect;

    public void setRespondentId(Integer respondentId) {
        this.respondentId = respondentId;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setPreExisitingCondition(String preExisitingCondition) {
        this.preExisitingCondition = preExisitingCondition;
    }

    public void setConfirmedCaseInContect(Integer confirmedCaseInContect) {
        this.confirmedCaseInContect = confirmedCaseInContect;
    }
}
