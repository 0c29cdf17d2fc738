/*
 * Lets one reply type accept a list of People under either "res" or "Data", plus message, error
 * and exception fields. Each key fills its own list, so callers choose which getter to read.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PeopleModel {

    @SerializedName("res")
    @Expose
    private List<People> res = null;

    /**
     * Independent of res: a reply carrying only "Data" leaves res null, and the reverse, so code
     * reading one list alone can miss the entries.
     */
    @SerializedName("Data")
    @Expose
    private List<People> Data = null;

    @SerializedName("Messages")
    @Expose
    private String Messages;
    @SerializedName("IsException")
    @Expose
    private Boolean IsException;
    @SerializedName("err")
    @Expose
    private String err;

    public List<People> getData() {
        return Data;
    }

    public void setData(List<People> data) {
        Data = data;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    public Boolean getException() {
        return IsException;
    }

    public void setException(Boolean isException) {
        IsException = isException;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<People> getRes() {
        return res;
    }

    public void setRes(List<People> res) {
        this.res = res;
    }
}
