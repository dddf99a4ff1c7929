package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.List;

public class GetInfoResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<PurpInfo> transPurpInfo;
	private List<BenefInfo> benefInfo;
	private List<CurrInfo> currInfo;
	private List<AliasType> aliasType;
	private List<AccountDT> accounts;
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
}
