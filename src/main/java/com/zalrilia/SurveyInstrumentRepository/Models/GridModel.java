/*
 * Describes one grid of a survey location for Gson. Callers set the grid id, area name, GPS pin
 * text and coordinates before sending, while id, area name, count and pin text can be read back
 * from a parsed reply.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A grid of a survey location: its area, description, position and household count.
 */
public class GridModel {

    /**
     * Has no setter, so it is filled only when Gson parses JSON that carries an Id key, and
     * otherwise stays null.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("GridId")
    @Expose
    private Integer gridId;

    @SerializedName("AreaName")
    @Expose
    private String areaName;

    /**
     * Held as text, so callers that need a number must parse it themselves.
     */
    @SerializedName("Count")
    @Expose
    private String count;

    @SerializedName("GPSPIN_Identifecation")
    @Expose
    private String gpspinIdentifecation;

    /**
     * Boxed, so an unset coordinate stays null rather than 0.
     */
    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    public Integer getId() {
        return id;
    }

    public void setGridId(Integer gridId) {
        this.gridId = gridId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCount() {
        return count;
    }

    public String getGPSPIN_Identifecation() {
        return gpspinIdentifecation;
    }

    public void setGPSPIN_Identifecation(String gpspinIdentifecation) {
        this.gpspinIdentifecation = gpspinIdentifecation;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
