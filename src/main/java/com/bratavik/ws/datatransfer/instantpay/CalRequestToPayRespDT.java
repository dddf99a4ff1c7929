/*
 * Response holder that adds eleven fields to ResponseCommonDT: ten strings and one boolean, each
 * with a getter and a setter that return or store the value unchanged. Amounts, currency
 * descriptions and the exchange rate are all kept as text, so nothing here does arithmetic,
 * rounding or formatting, and the producer decides their form.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CalRequestToPayRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The only error field in this type; unlike ConfirmInOutPaymentsRespDT there is no matching
	 * code field, just the message text.
	 */
	private String errorMsgRTP08;
	/**
	 * Primitive boolean, so it reads false until setOtpFlag is called, whereas every String field
	 * here starts as null.
	 */
	private boolean otpFlag;
	/**
	 * rtpTotAmt and rtpTotChgAmt are not computed from payAmount and the charge fields. Each holds
	 * whatever its setter last received, so a total matches its parts only if the producer sent
	 * matching values.
	 */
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

	/**
	 * Uses the is- prefix that JavaBeans gives boolean getters, so bean-based mappers see the
	 * property as otpFlag.
	 */
	public boolean isOtpFlag() {
		return otpFlag;
	}

	public String getErrorMsgRTP08() {
		return errorMsgRTP08;
	}

	public void setErrorMsgRTP08(String errorMsgRTP08) {
		this.errorMsgRTP08 = errorMsgRTP08;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setRtpTotAmt(String rtpTotAmt) {
		this.rtpTotAmt = rtpTotAmt;
	}

	public void setRtpTotChgAmt(String rtpTotChgAmt) {
		this.rtpTotChgAmt = rtpTotChgAmt;
	}

	public void setVatChgAmount(String vatChgAmount) {
		this.vatChgAmount = vatChgAmount;
	}

	public void setExhChgAmount(String exhChgAmount) {
		this.exhChgAmount = exhChgAmount;
	}

	public void setChgCurDesc(String chgCurDesc) {
		this.chgCurDesc = chgCurDesc;
	}

	public void setComChgAmount(String comChgAmount) {
		this.comChgAmount = comChgAmount;
	}

	public void setDebCurDesc(String debCurDesc) {
		this.debCurDesc = debCurDesc;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
}
