/*
 * Request for a password change, holding the current password, the new password and its repeat, a
 * passwordType and cusEmail as Strings on top of the common request fields.
 */
package com.bratavik.ws.datatransfer.changepassword;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ChangePassReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cusEmail;
	private String passwordType;
	/**
	 * verifyNewPassword is a separate field from newPassword, and this class does not compare
	 * them, so a mismatch passes through untouched.
	 */
	private String verifyNewPassword;
	private String newPassword;
	private String currPassword;

	public void setCurrPassword(String currPassword) {
		this.currPassword = currPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setVerifyNewPassword(String verifyNewPassword) {
		this.verifyNewPassword = verifyNewPassword;
	}

	public void setPasswordType(String passwordType) {
		this.passwordType = passwordType;
	}


	public void setCusEmail(String cusEmail) {
		this.cusEmail = cusEmail;
	}
}
