/*
 * Holds the inputs of a payment request as plain get/set properties on top of
 * RequestCommonWithBranchDT, so a caller fills it field by field before sending it. Every text
 * field starts as an empty string rather than null, and amount starts at 0.0, so an unset field
 * reads as "" or zero. The setters store whatever they are given, null included, with no checks,
 * and toString gives a one-line dump for logging.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.mobile.common.RequestCommonWithBranchDT;

public class SuccCliqReq extends RequestCommonWithBranchDT {

    /**
     * Stored as a double, so decimal amounts are binary approximations; it stays 0.0 until
     * setAmount is called.
     */
    private double amount;
    /**
     * Each field starts as an empty string, so its getter returns "" rather than null when the
     * caller never set it.
     */
    private String currency = "", remarks = "", dbtrAcct = "", cdtrAcct = "", cdtrAgtBIC = "";
    private String token = "", fromAccount = "", transferCur = "", mobileNumber = "";
    /**
     * These take the same empty-string default and are stored and returned like the fields above.
     */
    private String aliasType = "", aliasValue = "", acctId = "", acctName = "", partyBic = "", lclInstrm = "", otherId = "", walletFlag = "";


    public String getAcctId() {
        return acctId;
    }

    public String getAcctName() {
        return acctName;
    }

    public String getAliasType() {
        return aliasType;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public double getAmount() {
        return amount;
    }

    public String getCdtrAcct() {
        return cdtrAcct;
    }

    public String getCdtrAgtBIC() {
        return cdtrAgtBIC;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDbtrAcct() {
        return dbtrAcct;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getLclInstrm() {
        return lclInstrm;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getPartyBic() {
        return partyBic;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getToken() {
        return token;
    }

    public String getTransferCur() {
        return transferCur;
    }

    public String getWalletFlag() {
        return walletFlag;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    /**
     * No range check is made, so zero or negative amounts are kept as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCdtrAcct(String cdtrAcct) {
        this.cdtrAcct = cdtrAcct;
    }

    public void setCdtrAgtBIC(String cdtrAgtBIC) {
        this.cdtrAgtBIC = cdtrAgtBIC;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDbtrAcct(String dbtrAcct) {
        this.dbtrAcct = dbtrAcct;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setLclInstrm(String lclInstrm) {
        this.lclInstrm = lclInstrm;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setPartyBic(String partyBic) {
        this.partyBic = partyBic;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransferCur(String transferCur) {
        this.transferCur = transferCur;
    }

    public void setWalletFlag(String walletFlag) {
        this.walletFlag = walletFlag;
    }

    /**
     * Builds the text by plain concatenation. A field set to null prints as the word null. amount
     * prints in Double's default form, for example 12.5, or 1.0E7 for ten million.
     */
    @Override
    public String toString() {
        return "SuccCliqReq{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                ", remarks='" + remarks + '\'' +
                ", dbtrAcct='" + dbtrAcct + '\'' +
                ", cdtrAcct='" + cdtrAcct + '\'' +
                ", cdtrAgtBIC='" + cdtrAgtBIC + '\'' +
                ", token='" + token + '\'' +
                ", fromAccount='" + fromAccount + '\'' +
                ", transferCur='" + transferCur + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", aliasType='" + aliasType + '\'' +
                ", aliasValue='" + aliasValue + '\'' +
                ", acctId='" + acctId + '\'' +
                ", acctName='" + acctName + '\'' +
                ", partyBic='" + partyBic + '\'' +
                ", lclInstrm='" + lclInstrm + '\'' +
                '}';
    }


}
