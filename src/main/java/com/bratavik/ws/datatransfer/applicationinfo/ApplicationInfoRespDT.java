/*
 * Application info answer that adds five lists, of FAQs, bank info, branches, ATMs and CurrencyDT
 * entries, to the inherited error fields. Each list is typed as ArrayList, which is itself
 * Serializable, so the answer goes through Java serialization as long as its elements do.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class ApplicationInfoRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<FAQsDT> faqList;
	private ArrayList<BankInfoDT> bankInfoList;
	private ArrayList<BranchDT> branchList;
	private ArrayList<AtmsDT> atmList;
	/**
	 * Its elements are CurrencyDT from the parent package, while the other four lists hold types
	 * from this package.
	 */
	private ArrayList<CurrencyDT> currencyDTList;

	public ArrayList<CurrencyDT> getCurrencyDTList() {
		return currencyDTList;
	}

	public ArrayList<AtmsDT> getAtmList() {
		return atmList;
	}

	public ArrayList<BranchDT> getBranchList() {
		return branchList;
	}

	public ArrayList<BankInfoDT> getBankInfoList() {
		return bankInfoList;
	}

	public ArrayList<FAQsDT> getFaqList() {
		return faqList;
	}

	public void setFaqList(ArrayList<FAQsDT> faqList) {
		this.faqList = faqList;
	}

	public void setBankInfoList(ArrayList<BankInfoDT> bankInfoList) {
		this.bankInfoList = bankInfoList;
	}

	public void setBranchList(ArrayList<BranchDT> branchList) {
		this.branchList = branchList;
	}

	public void setAtmList(ArrayList<AtmsDT> atmList) {
		this.atmList = atmList;
	}

	public void setCurrencyDTList(ArrayList<CurrencyDT> currencyDTList) {
		this.currencyDTList = currencyDTList;
	}
}
