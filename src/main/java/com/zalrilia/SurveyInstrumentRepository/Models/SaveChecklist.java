/*
 * Holds one checklist record as flat public fields that Gson reads from and writes to JSON, each
 * field bound to the key named in its @SerializedName. Every field is a String or Integer, so a
 * key missing from the JSON leaves its field null, and by default Gson drops null fields when
 * writing. Each field can be used directly or through its getter and setter; both reach the same
 * field, with no checks or conversion.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveChecklist  {
    @SerializedName("CreatedBy")
    @Expose
    public String CreatedBy;
    @SerializedName("Remarks")
    @Expose
    public String Remarks;
    /**
     * Sync is text: Gson turns a JSON true into "true" and a JSON 1 into "1", so callers compare
     * strings, not booleans.
     */
    @SerializedName("Sync")
    @Expose
    public String Sync;
    @SerializedName("Text5")
    @Expose
    public String Text5;
    /**
     * The JSON key is "Id" but the Java field is ServerID, so the JSON text carries "Id" while
     * Java code uses ServerID; changing the annotation changes the key. As an Integer it stays
     * null when the key is missing, and unboxing it to int then throws NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    public Integer ServerID;
    /**
     * Also an Integer, so a missing MasterID arrives as null rather than 0.
     */
    @SerializedName("MasterID")
    @Expose
    public Integer MasterID;
    @SerializedName("Name")
    @Expose
    public String Name;
    @SerializedName("InputType")
    @Expose
    public String InputType;
    @SerializedName("Text1")
    @Expose
    public String Text1;
    @SerializedName("Text2")
    @Expose
    public String Text2;
    @SerializedName("Text3")
    @Expose
    public String Text3;
    @SerializedName("Text4")
    @Expose
    public String Text4;
    @SerializedName("FacilityType")
    @Expose
    public String FacilityType;

    @SerializedName("FormType")
    @Expose
    public String FormType;

    @SerializedName("Answer")
    @Expose
    public String Answer;

    @SerializedName("Posting")
    @Expose
    public String Posting;

    @SerializedName("Attendance")
    @Expose
    public String Attendance;

    /**
     * Target and Balance are kept as strings, so a value of 25 arrives as "25" and must be parsed
     * before any arithmetic; non-numeric text from the JSON passes through unchanged.
     */
    @SerializedName("Target")
    @Expose
    public String Target;

    @SerializedName("Balance")
    @Expose
    public String Balance;


    public String getText5() {
        return Text5;
    }

    /**
     * Stores the argument in Text5, not in Target, whatever the parameter is called.
     */
    public void setText5(String target) {
        this.Text5 = target;
    }

    public String getSync() {
        return Sync;
    }

    public void setSync(String sync) {
        this.Sync = sync;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public Integer getMasterID() {
        return MasterID;
    }

    public void setMasterID(Integer masterID) {
        MasterID = masterID;
    }

    public Integer getServerID() {
        return ServerID;
    }

    public void setServerID(Integer serverID) {
        ServerID = serverID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getInputType() {
        return InputType;
    }

    public void setInputType(String inputType) {
        this.InputType = inputType;
    }

    public String getText1() {
        return Text1;
    }

    public void setText1(String text1) {
        this.Text1 = text1;
    }

    public String getText2() {
        return Text2;
    }

    public void setText2(String text2) {
        this.Text2 = text2;
    }

    public String getText3() {
        return Text3;
    }

    public void setText3(String text3) {
        this.Text3 = text3;
    }

    public String getText4() {
        return Text4;
    }

    public void setText4(String text4) {
        this.Text4 = text4;
    }

    public String getFacilityType() {
        return FacilityType;
    }

    public void setFacilityType(String facilityType) {
        this.FacilityType = facilityType;
    }

    public String getFormType() {
        return FormType;
    }

    public void setFormType(String formType) {
        this.FormType = formType;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        this.Answer = answer;
    }

    public String getPosting() {
        return Posting;
    }

    public void setPosting(String posting) {
        this.Posting = posting;
    }

    public String getAttendance() {
        return Attendance;
    }

    public void setAttendance(String attendance) {
        this.Attendance = attendance;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        this.Target = target;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        this.Balance = balance;
    }
}
