/*
 * One alias lookup result: a verification result string and the accounts found for the alias. Each
 * account is a ProxyLookupAccounts, the type that BeneficiaryBankAdapter lists by bank.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import java.io.Serializable;
import java.util.List;

public class ProxyLookup implements Serializable {

	private static final long serialVersionUID = 1L;
	private String verificationResult;
	private List<ProxyLookupAccounts> accounts;

	public List<ProxyLookupAccounts> getAccounts() {
		return accounts;
	}

	public String getVerificationResult() {
		return verificationResult;
	}

	public void setVerificationResult(String verificationResult) {
		this.verificationResult = verificationResult;
	}

	public void setAccounts(List<ProxyLookupAccounts> accounts) {
		this.accounts = accounts;
	}
}
