package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CalRequestToPayRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errorMsgRTP08;
	private boolean otpFlag;
	private String rtpTotAmt;
	private String rtpTotChgAmt;
	private String vatChgAmount;
	private String exhChgAmount;
	private String chgCurDesc;
	private String comChgAmount;
	private String debCurDesc;
	private String payAmount;
	private String exchangeRate;

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getDebCurDesc() {
		return debCurDesc;
	}

	public String getComChgAmount() {
		return comChgAmount;
	}

	public String getChgCurDesc() {
		return chgCurDesc;
	}

	public String getExhChgAmount() {
		return exhChgAmount;
	}

	public String getVatChgAmount() {
		return vatChgAmount;
	}

	public String getRtpTotChgAmt() {
		return rtpTotChgAmt;
	}

	public String getRtpTotAmt() {
		return rtpTotAmt;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}

	public String getErrorMsgRTP08() {
		return errorMsgRTP08;
	}
}
