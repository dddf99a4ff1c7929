package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ChequeBookFollowRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String secCodePassType;
	private boolean otpFlag;
	private Collection<? extends ChequeBookFollowDT> chequeBookDt;

	public Collection<? extends ChequeBookFollowDT> getChequeBookDt() {
		return chequeBookDt;
	}

	public boolean getOtpFlag() {
		return otpFlag;
	}

	public String getSecCodePassType() {
		return secCodePassType;
	}
}
