/*
 * Holds three date strings (startingDate, maturityDate and initMatDate) and a boolean otpFlag,
 * each read and written through plain accessors.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class IslamicDepositValidationRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * As a primitive, otpFlag is false on a new instance until setOtpFlag(true) is called, whereas
	 * the strings start null.
	 */
	private boolean otpFlag;
	private String initMatDate;
	private String maturityDate;
	private String startingDate;

	public String getStartingDate() {
		return startingDate;
	}

	public String getMaturityDate() {
		return maturityDate;
	}

	public String getInitMatDate() {
		return initMatDate;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setInitMatDate(String initMatDate) {
		this.initMatDate = initMatDate;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}

	public void setStartingDate(String startingDate) {
		this.startingDate = startingDate;
	}
}
