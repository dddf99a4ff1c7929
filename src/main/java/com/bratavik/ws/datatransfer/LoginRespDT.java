/*
 * Login answer that adds the user's profile and session values to the inherited error code and
 * message, each a String with a plain getter and setter. Nothing here parses or checks them, so
 * lastLoginDate and the rest keep whatever text they were given, and any field left unset stays
 * null.
 */
package com.bratavik.ws.datatransfer;

import java.io.Serializable;

public class LoginRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userEmail;
	private String natNum;
	private String bioToken;
	private String userName;
	private String lastLoginDate;
	/**
	 * The field, getter and setter all share the spelling sesstionNum, which makes it the bean
	 * property name; renaming one without the others splits the property.
	 */
	private String sesstionNum;
	private String branchCode;
	/**
	 * This customerNo is separate from the one in RequestCommonDT, since the two classes share no
	 * base, so setting one never changes the other.
	 */
	private String customerNo;

	public String getCustomerNo() {
		return customerNo;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getSesstionNum() {
		return sesstionNum;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public String getUserName() {
		return userName;
	}

	public String getBioToken() {
		return bioToken;
	}

	public String getNatNum() {
		return natNum;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setNatNum(String natNum) {
		this.natNum = natNum;
	}

	public void setBioToken(String bioToken) {
		this.bioToken = bioToken;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public void setSesstionNum(String sesstionNum) {
		this.sesstionNum = sesstionNum;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
}
