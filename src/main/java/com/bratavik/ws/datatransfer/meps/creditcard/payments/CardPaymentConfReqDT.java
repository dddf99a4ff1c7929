/*
 * Card payment confirmation request that adds eight String fields to the common request fields:
 * card account, traPass, OTP type, statCrd, payment amount, source account, card number and branch
 * code. Each field can be set but not read back here.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.payments;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardPaymentConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardAcc;
	private String traPass;
	private String otpType;
	private String statCrd;
	/**
	 * The amount stays a String exactly as given, so its formatting, such as the number of decimal
	 * places, is whatever the caller supplied.
	 */
	private String payAmount;
	private String accFrom;
	private String cardNumber;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setAccFrom(String accFrom) {
		this.accFrom = accFrom;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setStatCrd(String statCrd) {
		this.statCrd = statCrd;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setTraPass(String traPass) {
		this.traPass = traPass;
	}

	public void setCardAcc(String cardAcc) {
		this.cardAcc = cardAcc;
	}
}
