/*
 * Fee response holding a commission amount as text and an otpFlag.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ChequeBookFeesRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive boolean, so it reads false until setOtpFlag(true) is called and, unlike
	 * commission, can never be null.
	 */
	private boolean otpFlag;
	private String commission;

	public String getCommission() {
		return commission;
	}

	public boolean getOtpFlag() {
		return otpFlag;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}
}
