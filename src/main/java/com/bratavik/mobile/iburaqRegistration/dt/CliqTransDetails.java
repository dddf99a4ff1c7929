package com.bratavik.mobile.iburaqRegistration.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One transaction record read from JSON. Every field is a String and stays null when its key is
 * absent.
 */
public class CliqTransDetails implements Serializable {

    /**
     * Kept as text, so no parsing or rounding happens here. Any arithmetic needs the value parsed
     * first.
     */
    @Expose
    @SerializedName("amount")
    private String  amount;

    @Expose
    @SerializedName("cdtrAcct")
    private String  cdtrAcct;

    @Expose
    @SerializedName("cdtrAgt")
    private String  cdtrAgt;

    @Expose
    @SerializedName("cdtrName")
    private String  cdtrName;

    /**
     * Stored exactly as received, with no date parsing or time zone handling.
     */
    @Expose
    @SerializedName("creDtTm")
    private String  creDtTm;

    @Expose
    @SerializedName("currency")
    private String  currency;

    @Expose
    @SerializedName("dbtrAcct")
    private String  dbtrAcct;

    @Expose
    @SerializedName("dbtrAgt")
    private String  dbtrAgt;

    @Expose
    @SerializedName("dbtrName")
    private String  dbtrName;

    @Expose
    @SerializedName("orgnlReqId")
    private String  orgnlReqId;

    @Expose
    @SerializedName("rmtInfo")
    private String  rmtInfo;

    /**
     * Any string is accepted; no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("txnDir")
    private String  txnDir;

    @Expose
    @SerializedName("txnStatus")
    private String  txnStatus;

    /**
     * Received separately from txnStatus. Nothing here keeps the two consistent.
     */
    @Expose
    @SerializedName("txnStatusDesc")
    private String  txnStatusDesc;

    @Expose
    @SerializedName("txnType")
    private String  txnType;

    /**
     * Get the amount attribute
     *
     * @return String - the amount attribute
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Get the cdtrAcct attribute
     *
     * @return String - the cdtrAcct attribute
     */
    public String getCdtrAcct() {
        return cdtrAcct;
    }

    /**
     * Get the cdtrAgt attribute
     *
     * @return String - the cdtrAgt attribute
     */
    public String getCdtrAgt() {
        return cdtrAgt;
    }

    /**
     * Get the cdtrName attribute
     *
     * @return String - the cdtrName attribute
     */
    public String getCdtrName() {
        return cdtrName;
    }

    /**
     * Get the creDtTm attribute
     *
     * @return String - the creDtTm attribute
     */
    public String getCreDtTm() {
        return creDtTm;
    }

    /**
     * Get the currency attribute
     *
     * @return String - the currency attribute
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Get the dbtrAcct attribute
     *
     * @return String - the dbtrAcct attribute
     */
    public String getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Get the dbtrAgt attribute
     *
     * @return String - the dbtrAgt attribute
     */
    public String getDbtrAgt() {
        return dbtrAgt;
    }

    /**
     * Get the dbtrName attribute
     *
     * @return String - the dbtrName attribute
     */
    public String getDbtrName() {
        return dbtrName;
    }

    /**
     * Get the orgnlReqId attribute
     *
     * @return String - the orgnlReqId attribute
     */
    public String getOrgnlReqId() {
        return orgnlReqId;
    }

    /**
     * Get the rmtInfo attribute
     *
     * @return String - the rmtInfo attribute
     */
    public String getRmtInfo() {
        return rmtInfo;
    }

    /**
     * Get the txnDir attribute
     *
     * @return String - the txnDir attribute
     */
    public String getTxnDir() {
        return txnDir;
    }

    /**
     * Get the txnStatus attribute
     *
     * @return String - the txnStatus attribute
     */
    public String getTxnStatus() {
        return txnStatus;
    }

    /**
     * Get the txnStatusDesc attribute
     *
     * @return String - the txnStatusDesc attribute
     */
    public String getTxnStatusDesc() {
        return txnStatusDesc;
    }

    /**
     * Get the txnType attribute
     *
     * @return String - the txnType attribute
     */
    public String getTxnType() {
        return txnType;
    }


    /**
     * to set the amount attribute
     *
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        // No validation or trimming is done, so null, blank or padded values are stored as given.
        this.amount = amount;
    }

    /**
     * to set the cdtrAcct attribute
     *
     * @param cdtrAcct the cdtrAcct to set
     */
    public void setCdtrAcct(String cdtrAcct) {
        this.cdtrAcct = cdtrAcct;
    }

    /**
     * to set the cdtrAgt attribute
     *
     * @param cdtrAgt the cdtrAgt to set
     */
    public void setCdtrAgt(String cdtrAgt) {
        this.cdtrAgt = cdtrAgt;
    }

    /**
     * to set the cdtrName attribute
     *
     * @param cdtrName the cdtrName to set
     */
    public void setCdtrName(String cdtrName) {
        this.cdtrName = cdtrName;
    }

    /**
     * to set the creDtTm attribute
     *
     * @param creDtTm the creDtTm to set
     */
    public void setCreDtTm(String creDtTm) {
        // Taken as given, with no format checked.
        this.creDtTm = creDtTm;
    }

    /**
     * to set the currency attribute
     *
     * @param currency the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * to set the dbtrAcct attribute
     *
     * @param dbtrAcct the dbtrAcct to set
     */
    public void setDbtrAcct(String dbtrAcct) {
        this.dbtrAcct = dbtrAcct;
    }

    /**
     * to set the dbtrAgt attribute
     *
     * @param dbtrAgt the dbtrAgt to set
     */
    public void setDbtrAgt(String dbtrAgt) {
        this.dbtrAgt = dbtrAgt;
    }

    /**
     * to set the dbtrName attribute
     *
     * @param dbtrName the dbtrName to set
     */
    public void setDbtrName(String dbtrName) {
        this.dbtrName = dbtrName;
    }

    /**
     * to set the orgnlReqId attribute
     *
     * @param orgnlReqId the orgnlReqId to set
     */
    public void setOrgnlReqId(String orgnlReqId) {
        this.orgnlReqId = orgnlReqId;
    }

    /**
     * to set the rmtInfo attribute
     *
     * @param rmtInfo the rmtInfo to set
     */
    public void setRmtInfo(String rmtInfo) {
        this.rmtInfo = rmtInfo;
    }

    /**
     * to set the txnDir attribute
     *
     * @param txnDir the txnDir to set
     */
    public void setTxnDir(String txnDir) {
        // Any case and any value is stored unchanged.
        this.txnDir = txnDir;
    }

    /**
     * to set the txnStatus attribute
     *
     * @param txnStatus the txnStatus to set
     */
    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    /**
     * to set the txnStatusDesc attribute
     *
     * @param txnStatusDesc the txnStatusDesc to set
     */
    public void setTxnStatusDesc(String txnStatusDesc) {
        this.txnStatusDesc = txnStatusDesc;
    }

    /**
     * to set the txnType attribute
     *
     * @param txnType the txnType to set
     */
    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }



    @Override
    public String toString() {
        // Field order differs from the declaration order. Every field prints in full, account
        // fields and names included, and nulls appear as null.
        return "CliqTransDetails{" +
                "orgnlReqId='" + orgnlReqId + '\'' +
                ", txnType='" + txnType + '\'' +
                ", txnDir='" + txnDir + '\'' +
                ", dbtrAgt='" + dbtrAgt + '\'' +
                ", cdtrAgt='" + cdtrAgt + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", dbtrAcct='" + dbtrAcct + '\'' +
                ", cdtrAcct='" + cdtrAcct + '\'' +
                ", creDtTm='" + creDtTm + '\'' +
                ", rmtInfo='" + rmtInfo + '\'' +
                ", dbtrName='" + dbtrName + '\'' +
                ", cdtrName='" + cdtrName + '\'' +
                ", txnStatus='" + txnStatus + '\'' +
                ", txnStatusDesc='" + txnStatusDesc + '\'' +
                '}';
    }
}
