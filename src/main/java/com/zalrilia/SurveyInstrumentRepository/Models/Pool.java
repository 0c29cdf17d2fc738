/*
 * Mirrors one pool record from JSON, spanning creation, receipt, lab status, reporting,
 * verification, result, deletion and update details. Gson maps each field from the key in its
 * annotation; dates and times stay raw strings and ids are boxed Integer, so absent keys leave
 * null. The class does no validation or conversion, so formats and consistency between related
 * fields depend on whoever produced the JSON.
 */
package com.zalrilia.SurveyInstrumentRepository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pool {
    /**
     * Boxed Integer, so an absent "Id" reads as null, and unboxing it into an int throws.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * The key is spelled "SampelType" and the accessors follow it; only the annotation string must
     * match the JSON key, so changing that spelling there would leave this field null on replies
     * that use the current key.
     */
    @SerializedName("SampelType")
    @Expose
    private String sampelType;
    @SerializedName("LabId")
    @Expose
    private Integer labId;
    /**
     * Stored as text, not a date type; comparing these strings orders dates correctly only if the
     * text uses a fixed-width, year-first format.
     */
    @SerializedName("CreationDate")
    @Expose
    private String creationDate;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("SampleStatus")
    @Expose
    private String sampleStatus;
    /**
     * Separate from CreationDate; each date field maps to its own key and none is derived from
     * another.
     */
    @SerializedName("SampleRecevingDateTime")
    @Expose
    private String sampleRecevingDateTime;
    /**
     * Spelled "SampleRecievedBy" here and "SampleRecevingDateTime" above; each annotation must
     * stay exactly as its JSON key.
     */
    @SerializedName("SampleRecievedBy")
    @Expose
    private String sampleRecievedBy;
    /**
     * Lab status, remarks, date and changer form a group that this class never keeps in step;
     * setting labStatus alone leaves the other three unchanged.
     */
    @SerializedName("LabStatus")
    @Expose
    private String labStatus;
    @SerializedName("LabRemarks")
    @Expose
    private String labRemarks;
    @SerializedName("LabStatusDate")
    @Expose
    private String labStatusDate;
    @SerializedName("LabStatusChangeBy")
    @Expose
    private String labStatusChangeBy;
    /**
     * The report fields are likewise independent strings, and "ReportDiscription" must keep that
     * spelling to match the key.
     */
    @SerializedName("ReportStatus")
    @Expose
    private String reportStatus;
    @SerializedName("ReportDiscription")
    @Expose
    private String reportDiscription;
    @SerializedName("ReportRemarks")
    @Expose
    private String reportRemarks;
    @SerializedName("Examination")
    @Expose
    private String examination;
    /**
     * Boxed, so null when no kit id was sent.
     */
    @SerializedName("KitId")
    @Expose
    private Integer kitId;
    @SerializedName("ResultDate")
    @Expose
    private String resultDate;
    @SerializedName("ResultUpdatedBy")
    @Expose
    private String resultUpdatedBy;
    /**
     * Integer rather than Boolean, so any number can arrive, not just 0 or 1; callers should
     * compare numbers, and null means the key was absent.
     */
    @SerializedName("SampleSentToLab")
    @Expose
    private Integer sampleSentToLab;
    @SerializedName("SampleSendingDate")
    @Expose
    private String sampleSendingDate;
    @SerializedName("LastLogId")
    @Expose
    private Integer lastLogId;
    /**
     * Boxed Boolean, so null, true and false are three distinct states, and if
     * (getReportVerified()) throws on a reply without the key.
     */
    @SerializedName("ReportVerified")
    @Expose
    private Boolean reportVerified;
    @SerializedName("VerifiedBy")
    @Expose
    private String verifiedBy;
    /**
     * Held as Integer like the other ids, so it can be null.
     */
    @SerializedName("OldPatientId")
    @Expose
    private Integer oldPatientId;
    /**
     * Barcode and identification are kept as strings, and "SampleIdentifecation" keeps the key's
     * spelling.
     */
    @SerializedName("SampleBarCode")
    @Expose
    private String sampleBarCode;
    @SerializedName("SampleIdentifecation")
    @Expose
    private String sampleIdentifecation;
    @SerializedName("ClusterType")
    @Expose
    private String clusterType;

    /**
     * Deletion exists here only as data: the flag, its date and the deleter sit side by side, and
     * nothing in this class filters or hides a record whose isDelete is true.
     */
    @SerializedName("IsDelete")
    @Expose
    private Boolean isDelete;
    @SerializedName("DeletionDate")
    @Expose
    private String deletionDate;
    @SerializedName("DeletedBy")
    @Expose
    private String deletedBy;
    /**
     * The update fields are plain strings set independently of the creation fields.
     */
    @SerializedName("UpdationDate")
    @Expose
    private String updationDate;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    /**
     * A distinct key from "CreationDate"; both may be present and nothing here reconciles them.
     */
    @SerializedName("CreationDateTime")
    @Expose
    private String creationDateTime;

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

    public Integer getLabId() {
        return labId;
    }

    public void setLabId(Integer labId) {
        this.labId = labId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSampleStatus() {
        return sampleStatus;
    }

    public void setSampleStatus(String sampleStatus) {
        this.sampleStatus = sampleStatus;
    }

    public String getSampleRecevingDateTime() {
        return sampleRecevingDateTime;
    }

    public void setSampleRecevingDateTime(String sampleRecevingDateTime) {
        this.sampleRecevingDateTime = sampleRecevingDateTime;
    }

    public String getSampleRecievedBy() {
        return sampleRecievedBy;
    }

    public void setSampleRecievedBy(String sampleRecievedBy) {
        this.sampleRecievedBy = sampleRecievedBy;
    }

    public String getLabStatus() {
        return labStatus;
    }

    public void setLabStatus(String labStatus) {
        this.labStatus = labStatus;
    }

    public String getLabRemarks() {
        return labRemarks;
    }

    public void setLabRemarks(String labRemarks) {
        this.labRemarks = labRemarks;
    }

    public String getLabStatusDate() {
        return labStatusDate;
    }

    public void setLabStatusDate(String labStatusDate) {
        this.labStatusDate = labStatusDate;
    }

    public String getLabStatusChangeBy() {
        return labStatusChangeBy;
    }

    public void setLabStatusChangeBy(String labStatusChangeBy) {
        this.labStatusChangeBy = labStatusChangeBy;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportDiscription() {
        return reportDiscription;
    }

    public void setReportDiscription(String reportDiscription) {
        this.reportDiscription = reportDiscription;
    }

    public String getReportRemarks() {
        return reportRemarks;
    }

    public void setReportRemarks(String reportRemarks) {
        this.reportRemarks = reportRemarks;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public Integer getKitId() {
        return kitId;
    }

    public void setKitId(Integer kitId) {
        this.kitId = kitId;
    }

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getResultUpdatedBy() {
        return resultUpdatedBy;
    }

    public void setResultUpdatedBy(String resultUpdatedBy) {
        this.resultUpdatedBy = resultUpdatedBy;
    }

    public Integer getSampleSentToLab() {
        return sampleSentToLab;
    }

    public void setSampleSentToLab(Integer sampleSentToLab) {
        this.sampleSentToLab = sampleSentToLab;
    }

    public String getSampleSendingDate() {
        return sampleSendingDate;
    }

    public void setSampleSendingDate(String sampleSendingDate) {
        this.sampleSendingDate = sampleSendingDate;
    }

    public Integer getLastLogId() {
        return lastLogId;
    }

    public void setLastLogId(Integer lastLogId) {
        this.lastLogId = lastLogId;
    }

    public Boolean getReportVerified() {
        return reportVerified;
    }

    public void setReportVerified(Boolean reportVerified) {
        this.reportVerified = reportVerified;
    }

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public Integer getOldPatientId() {
        return oldPatientId;
    }

    public void setOldPatientId(Integer oldPatientId) {
        this.oldPatientId = oldPatientId;
    }

    public String getSampleBarCode() {
        return sampleBarCode;
    }

    public void setSampleBarCode(String sampleBarCode) {
        this.sampleBarCode = sampleBarCode;
    }

    public String getSampleIdentifecation() {
        return sampleIdentifecation;
    }

    public void setSampleIdentifecation(String sampleIdentifecation) {
        this.sampleIdentifecation = sampleIdentifecation;
    }

    public String getClusterType() {
        return clusterType;
    }

    public void setClusterType(String clusterType) {
        this.clusterType = clusterType;
    }

    /**
     * Named getIsDelete, unlike the getException style used elsewhere; Gson binds fields, so the
     * name matters only to Java callers.
     */
    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getDeletionDate() {
        return deletionDate;
    }

    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    public String getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    /**
     * Stores the string as given, with no format check.
     */
    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }
}
