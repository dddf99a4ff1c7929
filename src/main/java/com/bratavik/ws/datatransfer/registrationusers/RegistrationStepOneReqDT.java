/*
 * Registration request carrying an IP address, birth date, national number, corpRetailFlag,
 * current time, branch code and onlRegForgPassFlag, all as strings. Most fields can only be
 * written; branchCode and onlRegForgPassFlag also have getters.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RegistrationStepOneReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ipAddress;
	private String birthDate;
	private String nationalNumber;
	private String corpRetailFlag;
	/**
	 * The caller passes in the current time as a string; this class does not read a clock.
	 */
	private String currentTime;
	private String branchCode;
	private String onlRegForgPassFlag;

	public String getOnlRegForgPassFlag() {
		return onlRegForgPassFlag;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setCorpRetailFlag(String corpRetailFlag) {
		this.corpRetailFlag = corpRetailFlag;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setNationalNumber(String nationalNumber) {
		this.nationalNumber = nationalNumber;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setOnlRegForgPassFlag(String onlRegForgPassFlag) {
		this.onlRegForgPassFlag = onlRegForgPassFlag;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
