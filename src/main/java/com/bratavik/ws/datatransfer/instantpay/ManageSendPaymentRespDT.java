package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.ArrayList;

public class ManageSendPaymentRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private Collection<? extends TextTabDT> acctType;
	private Collection<? extends TextTabDT> catTraPurpList;
	private Collection<? extends CurrencyDT> currencyList;
	private Collection<? extends TextTabDT> aliasType;
	private Collection<? extends BankDT> bankList;
	private Collection<? extends TextTabDT> traPurpList;
	private String redirectFlag;
	private ArrayList<AccountDT> accountList;

	public ArrayList<AccountDT> getAccountList() {
		return accountList;
	}

	public String getRedirectFlag() {
		return redirectFlag;
	}

	public Collection<? extends TextTabDT> getTraPurpList() {
		return traPurpList;
	}

	public Collection<? extends BankDT> getBankList() {
		return bankList;
	}

	public Collection<? extends TextTabDT> getAliasType() {
		return aliasType;
	}

	public Collection<? extends CurrencyDT> getCurrencyList() {
		return currencyList;
	}

	public Collection<? extends TextTabDT> getCatTraPurpList() {
		return catTraPurpList;
	}

	public Collection<? extends TextTabDT> getAcctType() {
		return acctType;
	}
}
