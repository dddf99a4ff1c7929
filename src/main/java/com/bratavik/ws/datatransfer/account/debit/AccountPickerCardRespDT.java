/*
 * Card answer that adds card values, all Strings, and a list of AccountDT entries to pick from, on
 * top of the inherited error fields.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.List;

public class AccountPickerCardRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String balance;
	private String cardType;
	private String cardLimit;
	private String cardNumHide;
	/**
	 * Stored and returned as the same reference with no copy, so changes made through the getter
	 * show in this object. Under Java serialization it writes only if the list implementation used
	 * at runtime is itself serializable.
	 */
	private List<AccountDT> accountPickerList;

	public List<AccountDT> getAccountPickerList() {
		return accountPickerList;
	}

	public String getCardNumHide() {
		return cardNumHide;
	}

	public String getCardLimit() {
		return cardLimit;
	}

	public String getCardType() {
		return cardType;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardLimit(String cardLimit) {
		this.cardLimit = cardLimit;
	}

	public void setCardNumHide(String cardNumHide) {
		this.cardNumHide = cardNumHide;
	}

	public void setAccountPickerList(List<AccountDT> accountPickerList) {
		this.accountPickerList = accountPickerList;
	}
}
