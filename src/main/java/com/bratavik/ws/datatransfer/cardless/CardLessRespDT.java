/*
 * Response adding a home currency code, an ArrayList of AccountDT and a list of CardBenfCurListDT
 * entries to the common response fields. Each value is stored and returned as the same reference,
 * with no copying or checks.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardLessRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String homeCrCode;
	/**
	 * Typed as ArrayList rather than List, so setAccountList accepts only an ArrayList and callers
	 * get that concrete type back.
	 */
	private ArrayList<AccountDT> accountList;
	private List<CardBenfCurListDT> cardBenfCurListDT;

	public List<CardBenfCurListDT> getCardBenfCurListDT() {
		return cardBenfCurListDT;
	}

	public ArrayList<AccountDT> getAccountList() {
		return accountList;
	}

	public String getHomeCrCode() {
		return homeCrCode;
	}

	public void setHomeCrCode(String homeCrCode) {
		this.homeCrCode = homeCrCode;
	}

	public void setAccountList(ArrayList<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setCardBenfCurListDT(List<CardBenfCurListDT> cardBenfCurListDT) {
		this.cardBenfCurListDT = cardBenfCurListDT;
	}
}
