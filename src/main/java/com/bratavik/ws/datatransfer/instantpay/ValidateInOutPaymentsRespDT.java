/*
 * Returns the result of validating an in- or outbound payment. It carries a message id, customer
 * id, an OTP flag and rtnJopaccPayCat, plus figures prefixed rtn: total amount, total charge, VAT,
 * exchange and commission charges, charge currency, payment amount, exchange rate and transaction
 * currency. It also carries a formatted return amount. Every field has a plain getter and setter
 * on top of ResponseCommonDT, and each value is stored unchanged.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ValidateInOutPaymentsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The flag is primitive, so it reads false when the producer never sets it, not null.
	 */
	private boolean otpFlag;
	private String custId;
	private String msgId;
	private String rtnJopaccPayCat;
	/**
	 * The total amount and the total charge are independent Strings. Nothing here derives
	 * rtnTotChg from the VAT, exchange and commission parts, or derives rtnTotalAmt from rtnPayAmt
	 * plus charges.
	 */
	private String rtnTotalAmt;
	private String rtnTotChg;
	private String rtnVatChgAmt;
	private String rtnExchChgAmt;
	private String rtnComChgAmt;
	private String rtnChgCurDesc;
	private String rtnPayAmt;
	private String rtnExchRate;
	private String rtnTraCurDesc;
	/**
	 * This is a display String held next to rtnPayAmt. Setting one does not update the other, so
	 * the producer must fill both for them to agree.
	 */
	private String returnPayAmtFormatted;

	public String getReturnPayAmtFormatted() {
		return returnPayAmtFormatted;
	}

	public String getRtnTraCurDesc() {
		return rtnTraCurDesc;
	}

	public String getRtnExchRate() {
		return rtnExchRate;
	}

	public String getRtnPayAmt() {
		return rtnPayAmt;
	}

	public String getRtnChgCurDesc() {
		return rtnChgCurDesc;
	}

	public String getRtnComChgAmt() {
		return rtnComChgAmt;
	}

	public String getRtnExchChgAmt() {
		return rtnExchChgAmt;
	}

	public String getRtnVatChgAmt() {
		return rtnVatChgAmt;
	}

	public String getRtnTotChg() {
		return rtnTotChg;
	}

	public String getRtnTotalAmt() {
		return rtnTotalAmt;
	}

	public String getRtnJopaccPayCat() {
		return rtnJopaccPayCat;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getCustId() {
		return custId;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setRtnJopaccPayCat(String rtnJopaccPayCat) {
		this.rtnJopaccPayCat = rtnJopaccPayCat;
	}

	public void setRtnTotalAmt(String rtnTotalAmt) {
		this.rtnTotalAmt = rtnTotalAmt;
	}

	public void setRtnTotChg(String rtnTotChg) {
		this.rtnTotChg = rtnTotChg;
	}

	public void setRtnVatChgAmt(String rtnVatChgAmt) {
		this.rtnVatChgAmt = rtnVatChgAmt;
	}

	public void setRtnExchChgAmt(String rtnExchChgAmt) {
		this.rtnExchChgAmt = rtnExchChgAmt;
	}

	public void setRtnComChgAmt(String rtnComChgAmt) {
		this.rtnComChgAmt = rtnComChgAmt;
	}

	public void setRtnChgCurDesc(String rtnChgCurDesc) {
		this.rtnChgCurDesc = rtnChgCurDesc;
	}

	public void setRtnPayAmt(String rtnPayAmt) {
		this.rtnPayAmt = rtnPayAmt;
	}

	public void setRtnExchRate(String rtnExchRate) {
		this.rtnExchRate = rtnExchRate;
	}

	public void setRtnTraCurDesc(String rtnTraCurDesc) {
		this.rtnTraCurDesc = rtnTraCurDesc;
	}

	public void setReturnPayAmtFormatted(String returnPayAmtFormatted) {
		this.returnPayAmtFormatted = returnPayAmtFormatted;
	}
}
