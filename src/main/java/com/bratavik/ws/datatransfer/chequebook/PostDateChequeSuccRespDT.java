/*
 * Details of one post-dated cheque, kept as Strings: accountNo, chequeDate, traDate, curCode,
 * traAmt, docNum, bankName, draName, draOnBraCode, proCode and proDate. Each of the eleven fields
 * has a plain getter and setter and no logic. The object therefore holds exactly what the producer
 * set, and any field left out reads null.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class PostDateChequeSuccRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String proDate;
	private String proCode;
	private String draName;
	private String draOnBraCode;
	private String bankName;
	private String traDate;
	private String docNum;
	/**
	 * traAmt and curCode are separate Strings, and an amount read without its currency code has no
	 * unit, so keep the two together when copying.
	 */
	private String traAmt;
	private String curCode;
	/**
	 * chequeDate and traDate are distinct values, both stored as unparsed text, and setting one
	 * never changes the other.
	 */
	private String chequeDate;
	private String accountNo;

	public String getAccountNo() {
		return accountNo;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public String getCurCode() {
		return curCode;
	}

	public String getTraAmt() {
		return traAmt;
	}

	public String getDocNum() {
		return docNum;
	}

	public String getTraDate() {
		return traDate;
	}

	public String getBankName() {
		return bankName;
	}

	public String getDraOnBraCode() {
		return draOnBraCode;
	}

	public String getDraName() {
		return draName;
	}

	public String getProCode() {
		return proCode;
	}

	public String getProDate() {
		return proDate;
	}

	public void setProDate(String proDate) {
		this.proDate = proDate;
	}

	public void setProCode(String proCode) {
		this.proCode = proCode;
	}

	public void setDraName(String draName) {
		this.draName = draName;
	}

	public void setDraOnBraCode(String draOnBraCode) {
		this.draOnBraCode = draOnBraCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setTraDate(String traDate) {
		this.traDate = traDate;
	}

	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}

	public void setTraAmt(String traAmt) {
		this.traAmt = traAmt;
	}

	public void setCurCode(String curCode) {
		this.curCode = curCode;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
