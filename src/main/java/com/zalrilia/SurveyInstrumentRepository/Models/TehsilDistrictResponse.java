/*
 * Carries one record of seven string values that Gson maps to and from the JSON keys named in the
 * annotations. The reply models poolGetModel and poolGetPersonModel hold lists of it under their
 * "Data" key, and Gson can build each entry through the no-args constructor.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TehsilDistrictResponse {
    /**
     * Id is a String, so Gson reads a JSON number such as 12 as the text "12"; ids are then
     * compared with equals, not ==.
     */
    @SerializedName("Id")
    @Expose
    private String Id;


    public String getLabName() {
        return LabName;
    }

    public void setLabName(String labName) {
        LabName = labName;
    }

    /**
     * PoolCount is text, so a count of 10 arrives as "10" and needs parsing before arithmetic.
     */
    public String getPoolCount() {
        return PoolCount;
    }

    public void setPoolCount(String poolCount) {
        PoolCount = poolCount;
    }

    public String getSampleBarCode() {
        return SampleBarCode;
    }

    public void setSampleBarCode(String sampleBarCode) {
        SampleBarCode = sampleBarCode;
    }

    @SerializedName("LabName")
    @Expose
    private String LabName;

    @SerializedName("PoolCount")
    @Expose
    private String PoolCount;

    @SerializedName("SampleBarCode")
    @Expose
    private String SampleBarCode;

    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("ParentCategoryCode")
    @Expose
    private String ParentCategoryCode;

    /**
     * No args constructor for use in serialization
     *
     */
    public TehsilDistrictResponse() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getParentCategoryCode() {
        return ParentCategoryCode;
    }

    public void setParentCategoryCode(String parentCategoryCode) {
        this.ParentCategoryCode = parentCategoryCode;
    }

}
