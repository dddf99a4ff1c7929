/*
 * Response holder that adds five lists to ResponseCommonDT: two of TextTabDT, one of AccountDT,
 * and two payment lists whose elements are IpsInquiryDT and IpsOutInquiryDT. Getters return the
 * stored list itself, not a copy, so a caller that adds or removes elements changes what this
 * response holds.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInOutPaymentsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Three fields are declared as ArrayList, so their setters accept only an ArrayList, and a
	 * List of another implementation must first be copied into one.
	 */
	private ArrayList<TextTabDT> returnMotivesList;
	private ArrayList<AccountDT> accountList;
	private ArrayList<TextTabDT> inwardPayStatusList;
	/**
	 * The lists stay null until set, so consumers iterating them need a null check whenever a
	 * producer may have skipped a list.
	 */
	private List<IpsInquiryDT> inPayList;
	private List<IpsOutInquiryDT> outPayList;

	public List<IpsOutInquiryDT> getOutPayList() {
		return outPayList;
	}

	public List<IpsInquiryDT> getInPayList() {
		return inPayList;
	}

	public ArrayList<TextTabDT> getInwardPayStatusList() {
		return inwardPayStatusList;
	}

	public ArrayList<AccountDT> getAccountList() {
		return accountList;
	}

	public ArrayList<TextTabDT> getReturnMotivesList() {
		return returnMotivesList;
	}

	public void setReturnMotivesList(ArrayList<TextTabDT> returnMotivesList) {
		this.returnMotivesList = returnMotivesList;
	}

	public void setAccountList(ArrayList<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setInwardPayStatusList(ArrayList<TextTabDT> inwardPayStatusList) {
		this.inwardPayStatusList = inwardPayStatusList;
	}

	public void setInPayList(List<IpsInquiryDT> inPayList) {
		this.inPayList = inPayList;
	}

	public void setOutPayList(List<IpsOutInquiryDT> outPayList) {
		this.outPayList = outPayList;
	}
}
