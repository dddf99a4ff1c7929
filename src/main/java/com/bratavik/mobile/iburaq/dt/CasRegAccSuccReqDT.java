/*
 * Request object of eleven string fields stacked on RequestCommonDT, running from branch code and
 * funName to account type, currency, IBAN, BIC, two record identifiers and opening and closing
 * dates. Gson maps each field to the key in its @SerializedName, so renaming a Java field leaves
 * the JSON unchanged, while editing the annotation changes the wire key. Dates are held as plain
 * strings, so no format is checked here.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasRegAccSuccReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;
	@SerializedName("funName")
	@Expose
	private String funName;

	@SerializedName("acctTypeIpsAcct")
	@Expose
	private String acctTypeIpsAcct;
	@SerializedName("currencyIpsAcct")
	@Expose
	private String currencyIpsAcct;
	@SerializedName("AddUpdateFlag")
	@Expose
	private String addUpdateFlag;
	/**
	 * recordID and accRecID are separate keys; setting one does not fill the other.
	 */
	@SerializedName("recordID")
	@Expose
	private String recordID;

	@SerializedName("accRecID")
	@Expose
	private String accRecID;
	@SerializedName("ibanIpsAcct")
	@Expose
	private String ibanIpsAcct;
	@SerializedName("bic")
	@Expose
	private String bic;
	@SerializedName("openingDate")
	@Expose
	private String openingDate;
	@SerializedName("closingDate")
	@Expose
	private String closingDate;

	public String getAccRecID() {
		return accRecID;
	}

	public String getAcctTypeIpsAcct() {
		return acctTypeIpsAcct;
	}

	public String getAddUpdateFlag() {
		return addUpdateFlag;
	}

	public String getBic() {
		return bic;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getClosingDate() {
		return closingDate;
	}

	public String getCurrencyIpsAcct() {
		return currencyIpsAcct;
	}

	public String getFunName() {
		return funName;
	}

	public String getIbanIpsAcct() {
		return ibanIpsAcct;
	}

	public String getOpeningDate() {
		return openingDate;
	}

	public String getRecordID() {
		return recordID;
	}

	public void setAccRecID(String accRecID) {
		this.accRecID = accRecID;
	}

	public void setAcctTypeIpsAcct(String acctTypeIpsAcct) {
		this.acctTypeIpsAcct = acctTypeIpsAcct;
	}

	public void setAddUpdateFlag(String addUpdateFlag) {
		this.addUpdateFlag = addUpdateFlag;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setClosingDate(String closingDate) {
		this.closingDate = closingDate;
	}

	public void setCurrencyIpsAcct(String currencyIpsAcct) {
		this.currencyIpsAcct = currencyIpsAcct;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public void setIbanIpsAcct(String ibanIpsAcct) {
		this.ibanIpsAcct = ibanIpsAcct;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	@Override
	public String toString() {
		// Lists the own fields in declaration order, each quoted, then the inherited common
		// request fields. The label addUpdateFlag here is the Java field name, not the JSON key
		// AddUpdateFlag.
		return "CasRegAccSuccReqDT{" +
				"branchCode='" + branchCode + '\'' +
				", funName='" + funName + '\'' +
				", acctTypeIpsAcct='" + acctTypeIpsAcct + '\'' +
				", currencyIpsAcct='" + currencyIpsAcct + '\'' +
				", addUpdateFlag='" + addUpdateFlag + '\'' +
				", recordID='" + recordID + '\'' +
				", accRecID='" + accRecID + '\'' +
				", ibanIpsAcct='" + ibanIpsAcct + '\'' +
				", bic='" + bic + '\'' +
				", openingDate='" + openingDate + '\'' +
				", closingDate='" + closingDate + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
