package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;

public class GetInfoResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private Collection<? extends PurpInfo> transPurpInfo;
	private Collection<? extends BenefInfo> benefInfo;
	private Collection<? extends CurrInfo> currInfo;
	private Collection<? extends AliasType> aliasType;
	private Collection<? extends AccountDT> accounts;
	private String redirectFlag;

	public String getRedirectFlag() {
		return redirectFlag;
	}

	public Collection<? extends AccountDT> getAccounts() {
		return accounts;
	}

	public Collection<? extends AliasType> getAliasType() {
		return aliasType;
	}

	public Collection<? extends CurrInfo> getCurrInfo() {
		return currInfo;
	}

	public Collection<? extends BenefInfo> getBenefInfo() {
		return benefInfo;
	}

	public Collection<? extends PurpInfo> getTransPurpInfo() {
		return transPurpInfo;
	}
}
