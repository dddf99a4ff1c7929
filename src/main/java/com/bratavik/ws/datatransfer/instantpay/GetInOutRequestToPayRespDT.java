/*
 * Response holder that adds an IpsInquiryDT list, an AccountDT list and a TextTabDT list to
 * ResponseCommonDT. Each getter returns the stored reference and each setter replaces it, so no
 * copy is taken in either direction.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInOutRequestToPayRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<IpsInquiryDT> inPayList;
	/**
	 * Declared as ArrayList, so setAccountList and setInwardPayStatusList reject a plain List at
	 * compile time, while setInPayList takes any List.
	 */
	private ArrayList<AccountDT> accountList;
	private ArrayList<TextTabDT> inwardPayStatusList;

	public ArrayList<TextTabDT> getInwardPayStatusList() {
		return inwardPayStatusList;
	}

	public ArrayList<AccountDT> getAccountList() {
		return accountList;
	}

	public List<IpsInquiryDT> getInPayList() {
		return inPayList;
	}

	public void setInPayList(List<IpsInquiryDT> inPayList) {
		this.inPayList = inPayList;
	}

	public void setAccountList(ArrayList<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setInwardPayStatusList(ArrayList<TextTabDT> inwardPayStatusList) {
		this.inwardPayStatusList = inwardPayStatusList;
	}
}
