/*
 * Describes one location record: an id, text codes and names, population and household figures
 * kept as strings, an area type, a latitude and longitude pair, a record status flag and a Meters
 * value. Gson fills each field from the key in its annotation, and nothing here validates or
 * converts the values.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationModel {

    /**
     * Integer rather than int, so a missing "Id" key leaves null instead of 0.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("cond_no")
    @Expose
    private String condNo;
    @SerializedName("District")
    @Expose
    private String district;
    @SerializedName("Town")
    @Expose
    private String town;
    @SerializedName("UC")
    @Expose
    private String uC;
    @SerializedName("block_code")
    @Expose
    private String blockCode;
    /**
     * Population and household arrive as text; parse them before doing any arithmetic.
     */
    @SerializedName("population")
    @Expose
    private String population;
    @SerializedName("house_hold")
    @Expose
    private String houseHold;
    @SerializedName("AreaType")
    @Expose
    private String areaType;
    /**
     * Double, so a missing coordinate is null; unboxing latitude or longitude into a double throws
     * when that key was absent.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    /**
     * The key is spelled "longitute" and the getter and setter carry the same spelling; changing
     * the annotation string changes which key fills this field.
     */
    @SerializedName("longitute")
    @Expose
    private Double longitute;
    @SerializedName("RecordStatus")
    @Expose
    private Boolean recordStatus;

    /**
     * Unlike the boxed fields, Meters is a primitive float, so a reply without the key leaves
     * 0.0f, which cannot be told apart from a real zero value.
     */
    @SerializedName("Meters")
    @Expose
    private float Meters;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCondNo() {
        return condNo;
    }

    public void setCondNo(String condNo) {
        this.condNo = condNo;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Getter and setter keep the upper-case UC form while the field is uC; only the annotation
     * ties it to the JSON key.
     */
    public String getUC() {
        return uC;
    }

    public void setUC(String uC) {
        this.uC = uC;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getHouseHold() {
        return houseHold;
    }

    public void setHouseHold(String houseHold) {
        this.houseHold = houseHold;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitute() {
        return longitute;
    }

    public void setLongitute(Double longitute) {
        this.longitute = longitute;
    }

    public Boolean getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(Boolean recordStatus) {
        this.recordStatus = recordStatus;
    }

    public float getMeters() {
        return Meters;
    }

    public void setMeters(float meters) {
        Meters = meters;
    }
}
