/*
 * Names the account id and the ContactDetail aliases that a DeleteAliasReqDT refers to.
 */
package com.bratavik.mobile.iburaqaliasmanagement.dt;

import java.io.Serializable;
import java.util.List;

public class OriginalPartyDetails implements Serializable {

	private static final long serialVersionUID = 1L;
	private String acctId;
	private List<ContactDetail> contactDetailList;

	public void setContactDetailList(List<ContactDetail> contactDetailList) {
		this.contactDetailList = contactDetailList;
	}

	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}
}
