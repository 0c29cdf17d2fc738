/*
 * Carries five dashboard totals and an "err" text from one JSON object. Every value is typed as
 * String, so any sum or comparison needs the caller to parse it first.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardCount {

    /**
     * Field names start with capitals to mirror the keys, but the annotation, not the field name,
     * decides which JSON key fills each field.
     */
    @SerializedName("Positive")
    @Expose
    private String Positive;
    @SerializedName("Negative")
    @Expose
    private String Negative;
    @SerializedName("Awaited")
    @Expose
    private String Awaited;
    @SerializedName("Pool")
    @Expose
    private String Pool;
    @SerializedName("Sample")
    @Expose
    private String Sample;
    @SerializedName("err")
    @Expose
    private String err;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getPositive() {
        return Positive;
    }

    /**
     * Parameter and field differ only in case, which is why the assignment needs no this prefix;
     * giving the parameter the field's exact name would make it assign to itself.
     */
    public void setPositive(String positive) {
        Positive = positive;
    }

    public String getNegative() {
        return Negative;
    }

    public void setNegative(String negative) {
        Negative = negative;
    }

    public String getAwaited() {
        return Awaited;
    }

    public void setAwaited(String awaited) {
        Awaited = awaited;
    }

    public String getPool() {
        return Pool;
    }

    public void setPool(String pool) {
        Pool = pool;
    }

    public String getSample() {
        return Sample;
    }

    public void setSample(String sample) {
        Sample = sample;
    }
}
