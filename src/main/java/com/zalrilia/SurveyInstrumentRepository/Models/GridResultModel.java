/*
 * Pairs a single GridModel under "res" with a People object under "person", plus the error,
 * message and exception fields of a reply.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GridResultModel {

    /**
     * The key is lowercase "person" while the message keys are capitalised; each annotation string
     * must match its JSON key exactly, case included, or the field stays null.
     */
    @SerializedName("person")
    @Expose
    private People person;
    @SerializedName("res")
    @Expose
    private GridModel res;
    @SerializedName("Messages")
    @Expose
    private String Messages;
    @SerializedName("IsException")
    @Expose
    private Boolean IsException;
    @SerializedName("Msg")
    @Expose
    private String Msg;
    @SerializedName("err")
    @Expose
    private String err;

    public People getPerson() {
        return person;
    }

    public void setPerson(People person) {
        this.person = person;
    }

    public GridModel getRes() {
        return res;
    }

    public void setRes(GridModel res) {
        this.res = res;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    /**
     * Returns the boxed flag, which may be null; the getter name does not affect JSON mapping
     * since Gson binds fields.
     */
    public Boolean getException() {
        return IsException;
    }

    public void setException(Boolean isException) {
        IsException = isException;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
