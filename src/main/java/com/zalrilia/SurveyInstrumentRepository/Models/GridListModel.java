/*
 * Holds a reply listing GridModel rows under "res", together with the error, message and exception
 * fields that the other reply models here also carry.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GridListModel {
    /**
     * The setter stores the given list itself, so later changes to that list show through getRes.
     */
    @SerializedName("res")
    @Expose
    private List<GridModel> res;
    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("Msg")
    @Expose
    private String Msg;
    @SerializedName("Messages")
    @Expose
    private String Messages;
    /**
     * Null when the key is absent; unboxing it in a condition throws, so test it against
     * Boolean.TRUE.
     */
    @SerializedName("IsException")
    @Expose
    private Boolean IsException;

    public List<GridModel> getRes() {
        return res;
    }

    public void setRes(List<GridModel> res) {
        this.res = res;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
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
}
