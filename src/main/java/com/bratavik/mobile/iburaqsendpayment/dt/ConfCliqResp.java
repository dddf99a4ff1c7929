/*
 * Reply to a payment confirmation. It carries whether an OTP is needed, the beneficiary bank code
 * and name, the pay amount, the exchange rate, debit and credit currency codes and a procData
 * string. Apart from the boolean flag, every field is text.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ConfCliqResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The only non-string field. It defaults to false when the response leaves it out.
	 */
	private boolean otpFlag;
	private String bicCode;
	private String crCusName;
	private String debCurrAltCode;
	/**
	 * Amount and rate stay as text, so any arithmetic on them requires parsing first.
	 */
	private String payAmt;
	private String exchRate;
	/**
	 * Kept as a string and only stored and returned here.
	 */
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

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setBicCode(String bicCode) {
		this.bicCode = bicCode;
	}

	public void setCrCusName(String crCusName) {
		this.crCusName = crCusName;
	}

	public void setDebCurrAltCode(String debCurrAltCode) {
		this.debCurrAltCode = debCurrAltCode;
	}

	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}

	public void setExchRate(String exchRate) {
		this.exchRate = exchRate;
	}

	public void setProcData(String procData) {
		this.procData = procData;
	}

	public void setCreCur(String creCur) {
		this.creCur = creCur;
	}

	public void setCreCurrAltCode(String creCurrAltCode) {
		this.creCurrAltCode = creCurrAltCode;
	}
}
