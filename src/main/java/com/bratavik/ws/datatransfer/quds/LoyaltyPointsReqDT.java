/*
 * Carries request values on top of the common request fields from RequestCommonDT: a branch code,
 * requested points, currency and method, account and card numbers, a transaction password and an
 * OTP type. The setters store values as given. Only toString treats the card number and password
 * differently from the other fields.
 */
package com.bratavik.ws.datatransfer.quds;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class LoyaltyPointsReqDT extends RequestCommonDT {

	private static final long serialVersionUID = 3873896636370670009L;
	
	private String branchCode;
	/**
	 * Held as text, so no numeric parsing or range check happens here.
	 */
	private String requestedPoints;	
	private String requestedCurr;	
	private String requestedMeth;
	private String accountNumber;
	private String cardNumber;
	private String traPassword;
	/**
	 * Starts as "2" for every new instance and keeps that value unless setOtpType replaces it,
	 * even with null.
	 */
	private String otpType = "2";

	
	public String getAccountNumber() {
		return accountNumber;
	}
	public String getBranchCode() {
		return branchCode;
	}
	
	public String getCardNumber() {
		return cardNumber;
	}
	
	public String getOtpType() {
		return otpType;
	}
	public String getRequestedCurr() {
		return requestedCurr;
	}
	public String getRequestedMeth() {
		return requestedMeth;
	}
	public String getRequestedPoints() {
		return requestedPoints;
	}
	public String getTraPassword() {
		return traPassword;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}
	public void setRequestedCurr(String requestedCurr) {
		this.requestedCurr = requestedCurr;
	}
	public void setRequestedMeth(String requestedMeth) {
		this.requestedMeth = requestedMeth;
	}
	public void setRequestedPoints(String requestedPoints) {
		this.requestedPoints = requestedPoints;
	}
	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}
	
	/**
	 * The card number is shown as **** when non-null and as null otherwise, and traPassword is
	 * always printed as the fixed text XYZ, so neither stored value reaches the output. The
	 * account number and the other fields are printed as stored.
	 */
	@Override
	public String toString() {
		return super.toString() + "LoyaltyPointsReqDT [branchCode=" + branchCode + ", requestedPoints="
				+ requestedPoints + ", requestedCurr=" + requestedCurr + ", requestedMeth=" + requestedMeth
				+ ", accountNumber=" + accountNumber + ", cardNumber=" + (cardNumber == null ? null : "****") + ", traPassword=" + "XYZ"
				+ ", otpType=" + otpType + "]";
	}
	
	
	
}
