package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BLCTransferRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyDTList;
	private String blcTextTabDT;
	private String banksDT;

	public String getBanksDT() {
		return banksDT;
	}

	public String getBlcTextTabDT() {
		return blcTextTabDT;
	}

	public String getCurrencyDTList() {
		return currencyDTList;
	}
}
