/*
 * Carries branch code, currency code, function type and ledger code on top of the common request
 * fields from RequestCommonDT, with plain getters and setters.
 */
package com.bratavik.ws.datatransfer.palpay.pib;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class PibAuthReqDT extends RequestCommonDT {
	
	private String branchCode;
	private String currencyCode;
	private String functionType;
	private String ledgerCode;
	
	
	
	
	public String getBranchCode() {
		return branchCode;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public String getFunctionType() {
		return functionType;
	}
	public String getLedgerCode() {
		return ledgerCode;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}
	public void setLedgerCode(String ledgerCode) {
		this.ledgerCode = ledgerCode;
	}
	
	
	
	/**
	 * Appends these fields after the parent's text, writing ledgerCode before functionType, which
	 * is not the declaration order.
	 */
	@Override
	public String toString() {
		return super.toString() + "PibAuthReqDT [branchCode=" + branchCode + ", currencyCode=" + currencyCode
				+ ", ledgerCode=" + ledgerCode + ", functionType=" + functionType + "]";
	}
	
	
		
}
