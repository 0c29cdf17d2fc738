/*
 * Plain Gson model of one sample pool, with a getter and a setter for each field, so it can be
 * parsed from JSON or written back under the keys named in each SerializedName.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositivePool {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("SampelType")
    @Expose
    private String sampelType;
    /**
     * Boxed Integer, so a missing PoolCount stays null, and unboxing it to int without a check
     * throws NullPointerException.
     */
    @SerializedName("PoolCount")
    @Expose
    private Integer poolCount;
    @SerializedName("LabName")
    @Expose
    private String labName;
    /**
     * Kept as the text received, and no barcode format is checked here.
     */
    @SerializedName("SampleBarCode")
    @Expose
    private String sampleBarCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSampelType() {
        return sampelType;
    }

    public void setSampelType(String sampelType) {
        this.sampelType = sampelType;
    }

    public Integer getPoolCount() {
        return poolCount;
    }

    public void setPoolCount(Integer poolCount) {
        this.poolCount = poolCount;
    }

    public String getLabName() {
        return labName;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public String getSampleBarCode() {
        return sampleBarCode;
    }

    public void setSampleBarCode(String sampleBarCode) {
        this.sampleBarCode = sampleBarCode;
    }

}
