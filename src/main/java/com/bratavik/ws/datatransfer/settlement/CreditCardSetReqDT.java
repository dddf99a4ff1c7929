/*
 * Request carrying the transaction password, amount, account number, card name, company code, card
 * and branch code as strings. The card, card name, account number and amount can be read back; the
 * password, company code and branch code have only setters.
 */
package com.bratavik.ws.datatransfer.settlement;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CreditCardSetReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transPassword;
	/**
	 * The amount is a string, so this class does no parsing, rounding or sign check.
	 */
	private String amount;
	private String accountNumber;
	private String cardName;
	private String companyCode;
	private String card;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCard() {
		return card;
	}

	public String getCardName() {
		return cardName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTransPassword(String transPassword) {
		this.transPassword = transPassword;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
}
