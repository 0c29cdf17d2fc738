/*
 * Holds a parsed reply with two JSON keys, "err" as text and "res" as a nested Version object;
 * Gson fills the fields directly and the accessors only read or replace them.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersion {

    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("res")
    @Expose
    private Version res;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public Version getRes() {
        return res;
    }

    public void setRes(Version res) {
        this.res = res;
    }
}
