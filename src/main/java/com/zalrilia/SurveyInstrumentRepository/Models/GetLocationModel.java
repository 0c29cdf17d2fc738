/*
 * Wraps a JSON reply whose "res" array becomes a list of LocationModel entries, beside an "err"
 * text.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationModel {

    @SerializedName("err")
    @Expose
    private String err;
    /**
     * Null, not empty, when "res" is missing, so callers must check before iterating.
     */
    @SerializedName("res")
    @Expose
    private List<LocationModel> res = null;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<LocationModel> getRes() {
        return res;
    }

    public void setRes(List<LocationModel> res) {
        this.res = res;
    }

}
