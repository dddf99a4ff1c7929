/*
 * Request for cheque book fees, carrying accountNumber, chequeBookCode, numOfChequeBookTxt and
 * otpType as Strings on top of the common request fields.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ChequeBookFeesReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String otpType;
	/**
	 * The number of books travels as text, so a value such as "2" is not checked as numeric or
	 * positive here.
	 */
	private String numOfChequeBookTxt;
	private String chequeBookCode;
	private String accountNumber;

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getChequeBookCode() {
		return chequeBookCode;
	}

	public String getNumOfChequeBookTxt() {
		return numOfChequeBookTxt;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setChequeBookCode(String chequeBookCode) {
		this.chequeBookCode = chequeBookCode;
	}

	public void setNumOfChequeBookTxt(String numOfChequeBookTxt) {
		this.numOfChequeBookTxt = numOfChequeBookTxt;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}
}
