/*
 * One prepaid transaction with date, code and billing amount as Strings, readable through getters
 * only, which return each value exactly as stored.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.translist;

import java.io.Serializable;

public class TransType2User implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tranDate;
	private String tranCode;
	private String tranBillAmou;

	public String getTranBillAmou() {
		return tranBillAmou;
	}

	public String getTranCode() {
		return tranCode;
	}

	public String getTranDate() {
		return tranDate;
	}
}
