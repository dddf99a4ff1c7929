package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;

public class ProxyLookup implements Serializable {

	private static final long serialVersionUID = 1L;
	private String verificationResult;
	private Collection<? extends AccountDT> accounts;

	public Collection<? extends AccountDT> getAccounts() {
		return accounts;
	}

	public String getVerificationResult() {
		return verificationResult;
	}
}
