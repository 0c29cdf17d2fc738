/*
 * Models a reply that Gson fills from JSON: an error text, an exception flag, a message, and two
 * lists, one of TehsilDistrictResponse under "Data" and one of PositivePool under "res". Each key
 * absent from the JSON leaves its field null.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class poolGetModel {

    @SerializedName("err")
    @Expose
    private String err;

    /**
     * Boolean, not boolean: when "IsException" is missing this is null, and an if on
     * getException() or getIsException() then throws NullPointerException;
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("IsException")
    @Expose
    private Boolean isException;

    @SerializedName("Messages")
    @Expose
    private String messages;
    @SerializedName("Data")
    @Expose
    private List<TehsilDistrictResponse> data = null;

    @SerializedName("res")
    @Expose
    private List<PositivePool> res = null;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    /**
     * This pair and getIsException/setIsException read and write the same isException field.
     */
    public Boolean getException() {
        return isException;
    }

    public void setException(Boolean exception) {
        isException = exception;
    }

    public List<PositivePool> getRes() {
        return res;
    }

    public void setRes(List<PositivePool> res) {
        this.res = res;
    }

    public Boolean getIsException() {
        return isException;
    }

    public void setIsException(Boolean isException) {
        this.isException = isException;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public List<TehsilDistrictResponse> getData() {
        return data;
    }

    public void setData(List<TehsilDistrictResponse> data) {
        this.data = data;
    }
}
