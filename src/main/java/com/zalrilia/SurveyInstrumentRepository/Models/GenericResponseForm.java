/*
 * Models a general reply made of an id, two message texts, an error text and a Boolean exception
 * flag, each filled by Gson from the key in its annotation.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericResponseForm {

    @SerializedName("Messages")
    @Expose
    private String Messages;
    /**
     * Boxed Boolean stays null when the key is absent, so a check like if (getException()) throws
     * NullPointerException on such a reply; compare with Boolean.TRUE instead.
     */
    @SerializedName("IsException")
    @Expose
    private Boolean IsException;
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Msg")
    @Expose
    private String Msg;
    @SerializedName("err")
    @Expose
    private String err;

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    /**
     * Gson binds fields, so this getter's name has no effect on which JSON key is read.
     */
    public Boolean getException() {
        return IsException;
    }

    public void setException(Boolean isException) {
        IsException = isException;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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
