/*
 * Request object of ten string fields on top of RequestCommonDT: branch code, funName, IBAN,
 * account type, currency, alias type, type code and value, BIC code and opening date. Gson writes
 * each field under its @SerializedName key. The keys bicCode and openDate differ from bic and
 * openingDate in CasRegAccSuccReqDT, so the two requests produce different JSON for similarly
 * named values.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasRegSuccReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;
	@SerializedName("funName")
	@Expose
	private String funName;

	@SerializedName("ibanIpsAcct")
	@Expose
	private String ibanIpsAcct;
	@SerializedName("acctTypeIpsAcct")
	@Expose
	private String acctTypeIpsAcct;
	@SerializedName("currencyIpsAcct")
	@Expose
	private String currencyIpsAcct;
	/**
	 * typeIpsAlias, typeCodeIpsAlias and valueIpsAlias are three separate keys; none is derived
	 * from another here, so the caller sets each one.
	 */
	@SerializedName("typeIpsAlias")
	@Expose
	private String typeIpsAlias;
	@SerializedName("valueIpsAlias")
	@Expose
	private String valueIpsAlias;
	@SerializedName("bicCode")
	@Expose
	private String bicCode;
	@SerializedName("openDate")
	@Expose
	private String openDate;

	@SerializedName("typeCodeIpsAlias")
	@Expose
	private String typeCodeIpsAlias;

	public String getAcctTypeIpsAcct() {
		return acctTypeIpsAcct;
	}

	public String getBicCode() {
		return bicCode;
	}

	public String getBranchCode() {
		return branchCode;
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

	public String getOpenDate() {
		return openDate;
	}

	public String getTypeCodeIpsAlias() {
		return typeCodeIpsAlias;
	}

	public String getTypeIpsAlias() {
		return typeIpsAlias;
	}

	public String getValueIpsAlias() {
		return valueIpsAlias;
	}

	public void setAcctTypeIpsAcct(String acctTypeIpsAcct) {
		this.acctTypeIpsAcct = acctTypeIpsAcct;
	}

	public void setBicCode(String bicCode) {
		this.bicCode = bicCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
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

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public void setTypeCodeIpsAlias(String typeCodeIpsAlias) {
		this.typeCodeIpsAlias = typeCodeIpsAlias;
	}

	public void setTypeIpsAlias(String typeIpsAlias) {
		this.typeIpsAlias = typeIpsAlias;
	}

	public void setValueIpsAlias(String valueIpsAlias) {
		this.valueIpsAlias = valueIpsAlias;
	}

	@Override
	public String toString() {
		// Prints nine of the ten own fields, leaving out typeCodeIpsAlias, each quoted, then the
		// common request fields.
		return "CasRegSuccReqDT{" +
				"branchCode='" + branchCode + '\'' +
				", funName='" + funName + '\'' +
				", ibanIpsAcct='" + ibanIpsAcct + '\'' +
				", acctTypeIpsAcct='" + acctTypeIpsAcct + '\'' +
				", currencyIpsAcct='" + currencyIpsAcct + '\'' +
				", typeIpsAlias='" + typeIpsAlias + '\'' +
				", valueIpsAlias='" + valueIpsAlias + '\'' +
				", bicCode='" + bicCode + '\'' +
				", openDate='" + openDate + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
