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
}
