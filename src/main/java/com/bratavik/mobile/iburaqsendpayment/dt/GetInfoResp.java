/*
 * Reply to GetInfoReq that gathers everything a payment form needs in one call: transfer purposes,
 * beneficiary info, currency info, alias types and the customer's accounts, plus a redirect flag.
 * Each list is stored and returned by reference and is null when the reply omits it.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.List;

public class GetInfoResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<PurpInfo> transPurpInfo;
	private List<BenefInfo> benefInfo;
	/**
	 * Its element type CurrInfo has no fields, so entries carry no data beyond their count.
	 */
	private List<CurrInfo> currInfo;
	private List<AliasType> aliasType;
	private List<AccountDT> accounts;
	/**
	 * A string, not a boolean, so checks on it compare text.
	 */
	private String redirectFlag;

	public String getRedirectFlag() {
		return redirectFlag;
	}

	public List<AccountDT> getAccounts() {
		return accounts;
	}

	public List<AliasType> getAliasType() {
		return aliasType;
	}

	public List<CurrInfo> getCurrInfo() {
		return currInfo;
	}

	public List<BenefInfo> getBenefInfo() {
		return benefInfo;
	}

	public List<PurpInfo> getTransPurpInfo() {
		return transPurpInfo;
	}

	public void setTransPurpInfo(List<PurpInfo> transPurpInfo) {
		this.transPurpInfo = transPurpInfo;
	}

	public void setBenefInfo(List<BenefInfo> benefInfo) {
		this.benefInfo = benefInfo;
	}

	public void setCurrInfo(List<CurrInfo> currInfo) {
		this.currInfo = currInfo;
	}

	public void setAliasType(List<AliasType> aliasType) {
		this.aliasType = aliasType;
	}

	public void setAccounts(List<AccountDT> accounts) {
		this.accounts = accounts;
	}

	public void setRedirectFlag(String redirectFlag) {
		this.redirectFlag = redirectFlag;
	}
}
