/*
 * Holds version and setting values that Gson reads from JSON, all as strings, with getters and
 * setters that read and write each field directly.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {

    /**
     * Kept as a String, so compareTo orders it as text: "10" sorts before "9". A numeric
     * comparison needs each part parsed first.
     */
    @SerializedName("App_Version")
    @Expose
    private String appVersion;

    /**
     * The JSON key "PrivateHF" fills PrivateHospital, so the wire name differs from the Java name;
     * the same holds for "App_Version", "Geo_LVL" and "Country".
     */
    @SerializedName("PrivateHF")
    @Expose
    private String PrivateHospital;

    public String getPublicApp() {
        return PublicApp;
    }

    public void setPublicApp(String publicApp) {
        PublicApp = publicApp;
    }

    @SerializedName("PublicApp")
    @Expose
    private String PublicApp;

    public String getSSIRApp() {
        return SSIRApp;
    }

    public void setSSIRApp(String SSIRApp) {
        this.SSIRApp = SSIRApp;
    }

    @SerializedName("SSIRApp")
    @Expose
    private String SSIRApp;

    public String getPrivateHospital() {
        return PrivateHospital;
    }

    public void setPrivateHospital(String privateHospital) {
        PrivateHospital = privateHospital;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getGeoLVL() {
        return geoLVL;
    }

    public void setGeoLVL(String geoLVL) {
        this.geoLVL = geoLVL;
    }

    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("Geo_LVL")
    @Expose
    private String geoLVL;

}
