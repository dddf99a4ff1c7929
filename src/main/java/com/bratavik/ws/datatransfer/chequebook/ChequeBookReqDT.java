/*
 * Request naming an accountNumber with a traPassword and an otpType, all Strings set through
 * setters and added to the common request fields. Values are stored as given, with no checks.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ChequeBookReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String otpType;
	private String traPassword;
	private String accountNumber;

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}
}
