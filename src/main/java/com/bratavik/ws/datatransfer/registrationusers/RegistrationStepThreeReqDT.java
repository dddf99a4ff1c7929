/*
 * Request carrying user and transaction passwords with their confirmations, the
 * onlRegForgPassFlag, a branch code, a generated field token, an IP address, an image ID and a
 * verification text. Every field has only a setter.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RegistrationStepThreeReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each password and its confirmation are separate fields. Nothing in this class compares them,
	 * so a mismatch is stored as given.
	 */
	private String confirmTransPwd;
	private String transactionPwd;
	private String confirmUserPwd;
	private String userPwd;
	private String onlRegForgPassFlag;
	private String branchCode;
	private String genFieldtoken;
	private String ipAddress;
	/**
	 * Holds the image ID as a string; it is not checked against any ImageDT here.
	 */
	private String imgId;
	private String textVerf;

	public void setTextVerf(String textVerf) {
		this.textVerf = textVerf;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setGenFieldtoken(String genFieldtoken) {
		this.genFieldtoken = genFieldtoken;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setOnlRegForgPassFlag(String onlRegForgPassFlag) {
		this.onlRegForgPassFlag = onlRegForgPassFlag;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public void setConfirmUserPwd(String confirmUserPwd) {
		this.confirmUserPwd = confirmUserPwd;
	}

	public void setTransactionPwd(String transactionPwd) {
		this.transactionPwd = transactionPwd;
	}

	public void setConfirmTransPwd(String confirmTransPwd) {
		this.confirmTransPwd = confirmTransPwd;
	}
}
