/*
 * Pairs one Pool with a list of SaveReports entries under the JSON keys "Pool" and "Peoples", as
 * Gson reads or writes them; Gson can build it through the no-args constructor.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveGridModel {

    @SerializedName("Pool")
    @Expose
    private Pool pool;

    /**
     * A JSON [] gives an empty list here, while a missing key leaves null.
     */
    @SerializedName("Peoples")
    @Expose
    private List<SaveReports> peoples = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SaveGridModel() {
    }

    public List<SaveReports> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<SaveReports> peoples) {
        this.peoples = peoples;
    }

    public Pool getPool() {
        return pool;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

}
