/*
 * Groups one ClinicModel under the JSON key "C" and one TravelModel under "T", read and written by
 * Gson through the annotations; a missing key leaves its field null.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class tcModel {


    @SerializedName("C")
    @Expose
    private ClinicModel clinicModel;
    @SerializedName("T")
    @Expose
    private TravelModel travelModel;

    public ClinicModel getClinicModel() {
        return clinicModel;
    }

    public void setClinicModel(ClinicModel clinicModel) {
        this.clinicModel = clinicModel;
    }

    public TravelModel getTravelModel() {
        return travelModel;
    }

    public void setTravelModel(TravelModel travelModel) {
        this.travelModel = travelModel;
    }

}
