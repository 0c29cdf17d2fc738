/*
 * Collects one household person's answers from the survey form into an object that Gson serializes
 * into a request body. Every field has a setter and none has a getter, so the object only flows
 * outward. Each JSON key is the field's SerializedName string, whatever the Java field or setter
 * is called, and fields left unset stay null.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A household person as the form saves it.
 */
public class SaveReports {

    /**
     * Ties the person to a grid. It is boxed, so it stays null rather than 0 if setGridId is never
     * called.
     */
    @SerializedName("GridId")
    @Expose
    private Integer gridId;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    @SerializedName("Gender")
    @Expose
    private String gender;

    /**
     * DOB is plain text with no date format enforced, so whatever string the form passes is sent
     * unchanged.
     */
    @SerializedName("DOB")
    @Expose
    private String dob;

    /**
     * CNICType and CNIC are independent strings, and nothing here checks that they agree or checks
     * their length.
     */
    @SerializedName("CNICType")
    @Expose
    private String cnicType;

    @SerializedName("CNIC")
    @Expose
    private String cnic;

    /**
     * ContectNo and AlternateNo3 are text, which keeps the leading zeros and plus signs that a
     * numeric type would drop.
     */
    @SerializedName("ContectNo")
    @Expose
    private String contectNo;

    @SerializedName("AlternateNo3")
    @Expose
    private String alternateNo3;

    @SerializedName("District")
    @Expose
    private String district;

    @SerializedName("Occupation")
    @Expose
    private String occupation;

    @SerializedName("HomeAddress")
    @Expose
    private String homeAddress;

    @SerializedName("WorkAddress")
    @Expose
    private String workAddress;

    @SerializedName("CompanyName")
    @Expose
    private String companyName;

    @SerializedName("CloseFriend")
    @Expose
    private String closeFriend;

    /**
     * Person1 to Person3 are three fixed slots rather than a list, so a fourth contact has no
     * field.
     */
    @SerializedName("Person1")
    @Expose
    private String person1;

    @SerializedName("Person2")
    @Expose
    private String person2;

    @SerializedName("Person3")
    @Expose
    private String person3;

    @SerializedName("VistCrodedPlace")
    @Expose
    private String vistCrodedPlace;

    @SerializedName("PeopleSpoke10M")
    @Expose
    private String peopleSpoke10M;

    /**
     * Consent, ConsentReason and OtherConsent are set separately, and nothing here links the
     * reason fields to the consent value.
     */
    @SerializedName("Consent")
    @Expose
    private String consent;

    @SerializedName("ConsentReason")
    @Expose
    private String consentReason;

    @SerializedName("OtherConsent")
    @Expose
    private String otherConsent;

    /**
     * HavePositiveTest and IsVaccinated are strings rather than booleans, so the exact text the
     * caller sets is what gets sent.
     */
    @SerializedName("HavePositiveTest")
    @Expose
    private String havePositiveTest;

    /**
     * Free text like DOB, and set independently of HavePositiveTest.
     */
    @SerializedName("PositiveTestDate")
    @Expose
    private String positiveTestDate;

    @SerializedName("IsVaccinated")
    @Expose
    private String isVaccinated;

    /**
     * Boxed Doubles, so coordinates stay null unless they are set.
     */
    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    /**
     * Serialized under the key Longitute, which differs from the Longitude key that GridModel
     * uses; code handling both payloads must use each key as written.
     */
    @SerializedName("Longitute")
    @Expose
    private Double longitute;

    public void setGridId(Integer gridId) {
        this.gridId = gridId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Setter names such as setDOB need not match the field names, because Gson reads the fields
     * directly.
     */
    public void setDOB(String dob) {
        this.dob = dob;
    }

    public void setCNICType(String cnicType) {
        this.cnicType = cnicType;
    }

    public void setCNIC(String cnic) {
        this.cnic = cnic;
    }

    public void setContectNo(String contectNo) {
        this.contectNo = contectNo;
    }

    public void setAlternateNo3(String alternateNo3) {
        this.alternateNo3 = alternateNo3;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCloseFriend(String closeFriend) {
        this.closeFriend = closeFriend;
    }

    public void setPerson1(String person1) {
        this.person1 = person1;
    }

    public void setPerson2(String person2) {
        this.person2 = person2;
    }

    public void setPerson3(String person3) {
        this.person3 = person3;
    }

    public void setVistCrodedPlace(String vistCrodedPlace) {
        this.vistCrodedPlace = vistCrodedPlace;
    }

    public void setPeopleSpoke10M(String peopleSpoke10M) {
        this.peopleSpoke10M = peopleSpoke10M;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }

    public void setConsentReason(String consentReason) {
        this.consentReason = consentReason;
    }

    public void setOtherConsent(String otherConsent) {
        this.otherConsent = otherConsent;
    }

    public void setHavePositiveTest(String havePositiveTest) {
        this.havePositiveTest = havePositiveTest;
    }

    public void setPositiveTestDate(String positiveTestDate) {
        this.positiveTestDate = positiveTestDate;
    }

    public void setIsVaccinated(String isVaccinated) {
        this.isVaccinated = isVaccinated;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitute(Double longitute) {
        this.longitute = longitute;
    }
}
