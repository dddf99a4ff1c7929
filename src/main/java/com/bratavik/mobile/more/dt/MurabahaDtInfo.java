/*
 * Carries one financing record as twenty String fields that Gson fills from JSON by their
 * @SerializedName keys, and MurabhaDataResp holds a list of these records. Nothing is computed or
 * validated here: amounts, dates and counts arrive and leave as text, and every getter returns
 * exactly what was stored.
 */
package com.bratavik.mobile.more.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a record be put into a Bundle or Intent extra as a whole, which works because
 * every field is a String.
 */
public class MurabahaDtInfo implements Serializable {

	/**
	 * arrearsBal, balance, settlAmt and the other amount fields are plain text, so any sum or
	 * comparison needs parsing first. A missing key yields null rather than zero.
	 */
	@SerializedName("arrearsBal")
	@Expose
	private String arrearsBal;
	@SerializedName("status")
	@Expose
	private String status;
	/**
	 * refKey and branchCode use the same JSON key names as the two fields of InstallmentReq.
	 */
	@SerializedName("refKey")
	@Expose
	private String refKey;
	@SerializedName("prodName")
	@Expose
	private String prodName;
	@SerializedName("firstInsDate")
	@Expose
	private String firstInsDate;
	@SerializedName("paymAmt")
	@Expose
	private String paymAmt;
	@SerializedName("lastPaymAmt")
	@Expose
	private String lastPaymAmt;
	/**
	 * currCode and currName arrive separately, and nothing here keeps them consistent with each
	 * other.
	 */
	@SerializedName("currName")
	@Expose
	private String currName;
	@SerializedName("branchCode")
	@Expose
	private String branchCode;
	/**
	 * noOfIns is a count held as text, so parse it, for example with Integer.parseInt, before
	 * using it as a number. Expect NumberFormatException on non-numeric input.
	 */
	@SerializedName("noOfIns")
	@Expose
	private String noOfIns;
	@SerializedName("currCode")
	@Expose
	private String currCode;
	/**
	 * The key "accounttNo" must match the JSON spelling exactly, or this field stays null on every
	 * response.
	 */
	@SerializedName("accounttNo")
	@Expose
	private String accounttNo;
	/**
	 * valDate, firstInsDate and lastInsDate are unparsed date strings, and no format is enforced
	 * here.
	 */
	@SerializedName("valDate")
	@Expose
	private String valDate;
	@SerializedName("firstPaymAmt")
	@Expose
	private String firstPaymAmt;
	@SerializedName("balance")
	@Expose
	private String balance;
	@SerializedName("settlAmt")
	@Expose
	private String settlAmt;
	@SerializedName("downPaymAmt")
	@Expose
	private String downPaymAmt;
	@SerializedName("murAmt")
	@Expose
	private String murAmt;
	@SerializedName("lastInsDate")
	@Expose
	private String lastInsDate;
	@SerializedName("financeAmt")
	@Expose
	private String financeAmt;

	public String getAccounttNo() {
		return accounttNo;
	}

	public String getArrearsBal() {
		return arrearsBal;
	}

	public String getBalance() {
		return balance;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getCurrCode() {
		return currCode;
	}

	public String getCurrName() {
		return currName;
	}

	public String getDownPaymAmt() {
		return downPaymAmt;
	}

	public String getFinanceAmt() {
		return financeAmt;
	}

	public String getFirstInsDate() {
		return firstInsDate;
	}

	public String getFirstPaymAmt() {
		return firstPaymAmt;
	}

	public String getLastInsDate() {
		return lastInsDate;
	}

	public String getLastPaymAmt() {
		return lastPaymAmt;
	}

	public String getMurAmt() {
		return murAmt;
	}

	public String getNoOfIns() {
		return noOfIns;
	}

	public String getPaymAmt() {
		return paymAmt;
	}

	public String getProdName() {
		return prodName;
	}

	public String getRefKey() {
		return refKey;
	}

	public String getSettlAmt() {
		return settlAmt;
	}

	public String getStatus() {
		return status;
	}

	public String getValDate() {
		return valDate;
	}

	public void setAccounttNo(String accounttNo) {
		this.accounttNo = accounttNo;
	}

	public void setArrearsBal(String arrearsBal) {
		this.arrearsBal = arrearsBal;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCurrCode(String currCode) {
		this.currCode = currCode;
	}

	public void setCurrName(String currName) {
		this.currName = currName;
	}

	public void setDownPaymAmt(String downPaymAmt) {
		this.downPaymAmt = downPaymAmt;
	}

	public void setFinanceAmt(String financeAmt) {
		this.financeAmt = financeAmt;
	}

	public void setFirstInsDate(String firstInsDate) {
		this.firstInsDate = firstInsDate;
	}

	public void setFirstPaymAmt(String firstPaymAmt) {
		this.firstPaymAmt = firstPaymAmt;
	}

	public void setLastInsDate(String lastInsDate) {
		this.lastInsDate = lastInsDate;
	}

	public void setLastPaymAmt(String lastPaymAmt) {
		this.lastPaymAmt = lastPaymAmt;
	}

	public void setMurAmt(String murAmt) {
		this.murAmt = murAmt;
	}

	public void setNoOfIns(String noOfIns) {
		this.noOfIns = noOfIns;
	}

	public void setPaymAmt(String paymAmt) {
		this.paymAmt = paymAmt;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}

	public void setSettlAmt(String settlAmt) {
		this.settlAmt = settlAmt;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setValDate(String valDate) {
		this.valDate = valDate;
	}

	/**
	 * Prints all twenty fields, in a different order from their declarations, quoting each value.
	 * A null field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "MurabahaDtInfo{" + "branchCode='" + branchCode + '\'' + ", refKey='" + refKey + '\''
				+ ", accounttNo='" + accounttNo + '\'' + ", status='" + status + '\'' + ", balance='" + balance + '\''
				+ ", financeAmt='" + financeAmt + '\'' + ", currCode='" + currCode + '\'' + ", currName='" + currName
				+ '\'' + ", murAmt='" + murAmt + '\'' + ", downPaymAmt='" + downPaymAmt + '\'' + ", paymAmt='"
				+ paymAmt + '\'' + ", settlAmt='" + settlAmt + '\'' + ", arrearsBal='" + arrearsBal + '\''
				+ ", valDate='" + valDate + '\'' + ", firstInsDate='" + firstInsDate + '\'' + ", lastInsDate='"
				+ lastInsDate + '\'' + ", firstPaymAmt='" + firstPaymAmt + '\'' + ", lastPaymAmt='" + lastPaymAmt
				+ '\'' + ", noOfIns='" + noOfIns + '\'' + ", prodName='" + prodName + '\'' + '}';
	}
}
