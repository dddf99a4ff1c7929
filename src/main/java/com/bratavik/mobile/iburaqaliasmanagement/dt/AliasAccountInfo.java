/*
 * One alias entry of an account, read back as strings: the default flag, the account and alias
 * registration numbers, the status and the alias type.
 */
package com.bratavik.mobile.iburaqaliasmanagement.dt;

import java.io.Serializable;

public class AliasAccountInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A string rather than a boolean, so any check compares it against the text the response uses.
	 */
	private String defaultFlag;
	private String acctRegNumber;
	private String status;
	private String aliasRegNumber;
	private String aliasType;

	public String getAliasType() {
		return aliasType;
	}

	public String getAliasRegNumber() {
		return aliasRegNumber;
	}

	public String getStatus() {
		return status;
	}

	public String getAcctRegNumber() {
		return acctRegNumber;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public void setAcctRegNumber(String acctRegNumber) {
		this.acctRegNumber = acctRegNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAliasRegNumber(String aliasRegNumber) {
		this.aliasRegNumber = aliasRegNumber;
	}

	public void setAliasType(String aliasType) {
		this.aliasType = aliasType;
	}
}
