/*
 * Request carrying cheque book details on top of the common request fields: account, branch, book
 * code, number of books, a model flag, receiverName and traPassword, all Strings. Only
 * numOfChequeBookTxt and receiverName have getters declared in this class.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ChequeBookSuccReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chequeBookCode;
	private String accountNumber;
	private String traPassword;
	private String branchCode;
	private String chequeBookModelFlag;
	private String receiverName;
	/**
	 * The number of books is text, so "0" or a value that is not a number is accepted when set.
	 */
	private String numOfChequeBookTxt;

	public String getNumOfChequeBookTxt() {
		return numOfChequeBookTxt;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setChequeBookModelFlag(String chequeBookModelFlag) {
		this.chequeBookModelFlag = chequeBookModelFlag;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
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
}
