/*
 * Response holder that adds four lists to ResponseCommonDT: a RequestToPay list, a TextTabDT
 * rejection list, an AccountDT list and a TextTabDT status list. Getters return the stored lists
 * and setters replace them without copying, so changes made through a returned list show up in
 * this response.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestToPayRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<RequestToPay> requestToPayList;
	/**
	 * Three fields are typed ArrayList, so their setters refuse a plain List; requestToPayList
	 * alone accepts any List implementation.
	 */
	private ArrayList<TextTabDT> rejectionMotivesList;
	private ArrayList<AccountDT> accountList;
	private ArrayList<TextTabDT> inwardPayStatusList;

	public ArrayList<TextTabDT> getInwardPayStatusList() {
		return inwardPayStatusList;
	}

	public ArrayList<AccountDT> getAccountList() {
		return accountList;
	}

	public ArrayList<TextTabDT> getRejectionMotivesList() {
		return rejectionMotivesList;
	}

	/**
	 * Null until setRequestToPayList is called, so an empty result and an unset one look different
	 * to callers.
	 */
	public List<RequestToPay> getRequestToPayList() {
		return requestToPayList;
	}

	public void setRequestToPayList(List<RequestToPay> requestToPayList) {
		this.requestToPayList = requestToPayList;
	}

	public void setRejectionMotivesList(ArrayList<TextTabDT> rejectionMotivesList) {
		this.rejectionMotivesList = rejectionMotivesList;
	}

	public void setAccountList(ArrayList<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setInwardPayStatusList(ArrayList<TextTabDT> inwardPayStatusList) {
		this.inwardPayStatusList = inwardPayStatusList;
	}
}
