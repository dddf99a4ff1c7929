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
}
