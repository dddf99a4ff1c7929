/*
 * Holds one contact as a phone number, a display name and a contact id. Each is set on its own and
 * stays null until set; only the name and number can be read back.
 */
package com.bratavik.mobile.iburaq.dt;

import java.io.Serializable;

public class ContactsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phoneNumber;
	private String displayName;
	private String contactId;

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
