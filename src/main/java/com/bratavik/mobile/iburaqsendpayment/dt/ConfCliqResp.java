package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ConfCliqResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean otpFlag;
	private String bicCode;
	private String crCusName;
	private String debCurrAltCode;
	private String payAmt;
	private String exchRate;
	private String procData;
	private String creCur;
	private String creCurrAltCode;

	public String getCreCurrAltCode() {
		return creCurrAltCode;
	}

	public String getCreCur() {
		return creCur;
	}

	public String getProcData() {
		return procData;
	}

	public String getExchRate() {
		return exchRate;
	}

	public String getPayAmt() {
		return payAmt;
	}

	public String getDebCurrAltCode() {
		return debCurrAltCode;
	}

	public String getCrCusName() {
		return crCusName;
	}

	public String getBicCode() {
		return bicCode;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}
}
