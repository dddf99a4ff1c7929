/*
 * Holds a contact's phone number and display name for the send-payment screens. Both are null
 * until set.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import java.io.Serializable;

public class ContactsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phoneNumber;
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
