/*
 * Response listing ChequeBookFollowDT rows in chequeBookDt, alongside secCodePassType and an
 * otpFlag, on top of the common response fields.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class ChequeBookFollowRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String secCodePassType;
	/**
	 * Primitive boolean, false by default, so a response built without calling setOtpFlag reports
	 * false.
	 */
	private boolean otpFlag;
	/**
	 * The list reference is stored and returned as given, and a null value means no list was set.
	 */
	private List<ChequeBookFollowDT> chequeBookDt;

	public List<ChequeBookFollowDT> getChequeBookDt() {
		return chequeBookDt;
	}

	public boolean getOtpFlag() {
		return otpFlag;
	}

	public String getSecCodePassType() {
		return secCodePassType;
	}

	public void setSecCodePassType(String secCodePassType) {
		this.secCodePassType = secCodePassType;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setChequeBookDt(List<ChequeBookFollowDT> chequeBookDt) {
		this.chequeBookDt = chequeBookDt;
	}
}
