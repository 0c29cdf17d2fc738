/*
 * Wraps a reply as an error string under "err" and one DashboardCount under "res"; either stays
 * null when its key is missing from the JSON.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class dash {

    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("res")
    @Expose
    private DashboardCount res = null;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public DashboardCount getRes() {
        return res;
    }

    public void setRes(DashboardCount res) {
        this.res = res;
    }

}
