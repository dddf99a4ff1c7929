/*
 * Serializable holder for one account returned by a proxy lookup: currencyCd, partyBic,
 * partySchmeNmCd, acctName, acctId and a list of ProxyLookupcontactDetail entries. Each field is
 * set and read through plain accessors with no checks. A field that is never set stays null.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import java.io.Serializable;
import java.util.List;

public class ProxyLookupAccounts implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyCd;
	private String partyBic;
	private List<ProxyLookupcontactDetail> contactDetailList;
	private String partySchmeNmCd;
	private String acctName;
	private String acctId;

	public String getAcctId() {
		return acctId;
	}

	public String getAcctName() {
		return acctName;
	}

	public String getPartySchmeNmCd() {
		return partySchmeNmCd;
	}

	public List<ProxyLookupcontactDetail> getContactDetailList() {
		return contactDetailList;
	}

	public String getPartyBic() {
		return partyBic;
	}

	public String getCurrencyCd() {
		return currencyCd;
	}

	public void setCurrencyCd(String currencyCd) {
		this.currencyCd = currencyCd;
	}

	public void setPartyBic(String partyBic) {
		this.partyBic = partyBic;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getContactDetailList.
	 */
	public void setContactDetailList(List<ProxyLookupcontactDetail> contactDetailList) {
		this.contactDetailList = contactDetailList;
	}

	public void setPartySchmeNmCd(String partySchmeNmCd) {
		this.partySchmeNmCd = partySchmeNmCd;
	}

	public void setAcctName(String acctName) {
		this.acctName = acctName;
	}

	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}
}
