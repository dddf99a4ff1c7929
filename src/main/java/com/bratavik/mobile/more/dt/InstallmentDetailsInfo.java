/*
 * Carries one installment entry as eight String fields that Gson maps to and from JSON by the keys
 * in @SerializedName, and InstallmentResp holds a list of these entries.
 */
package com.bratavik.mobile.more.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstallmentDetailsInfo implements Serializable {

	/**
	 * Every value here stays a raw String, amounts and dates included, so callers must parse
	 * before comparing or adding. A key missing from the JSON leaves its field null.
	 */
	@SerializedName("insSeq")
	@Expose
	private String insSeq;

	@SerializedName("insStatus")
	@Expose
	private String insStatus;

	@SerializedName("matDate")
	@Expose
	private String matDate;

	@SerializedName("paymentAmt")
	@Expose
	private String paymentAmt;

	@SerializedName("amtToPay")
	@Expose
	private String amtToPay;

	@SerializedName("instStatusCode")
	@Expose
	private String instStatusCode;

	@SerializedName("instBal")
	@Expose
	private String instBal;

	@SerializedName("instAmt")
	@Expose
	private String instAmt;

	public String getAmtToPay() {
		return amtToPay;
	}

	public String getInsSeq() {
		return insSeq;
	}

	public String getInsStatus() {
		return insStatus;
	}

	public String getInstAmt() {
		return instAmt;
	}

	public String getInstBal() {
		return instBal;
	}

	public String getInstStatusCode() {
		return instStatusCode;
	}

	public String getMatDate() {
		return matDate;
	}

	public String getPaymentAmt() {
		return paymentAmt;
	}

	public void setAmtToPay(String amtToPay) {
		this.amtToPay = amtToPay;
	}

	public void setInsSeq(String insSeq) {
		this.insSeq = insSeq;
	}

	public void setInsStatus(String insStatus) {
		this.insStatus = insStatus;
	}

	public void setInstAmt(String instAmt) {
		this.instAmt = instAmt;
	}

	public void setInstBal(String instBal) {
		this.instBal = instBal;
	}

	public void setInstStatusCode(String instStatusCode) {
		this.instStatusCode = instStatusCode;
	}

	public void setMatDate(String matDate) {
		this.matDate = matDate;
	}

	public void setPaymentAmt(String paymentAmt) {
		this.paymentAmt = paymentAmt;
	}

	/**
	 * Prints only insSeq, insStatus, matDate, paymentAmt and amtToPay, so instStatusCode, instBal
	 * and instAmt never appear in this output.
	 */
	@Override
	public String toString() {
		return "InstallmentDetailsInfo{" + "insSeq='" + insSeq + '\'' + ", insStatus='" + insStatus + '\''
				+ ", matDate='" + matDate + '\'' + ", paymentAmt='" + paymentAmt + '\'' + ", amtToPay='" + amtToPay
				+ '\'' + '}';
	}
}
