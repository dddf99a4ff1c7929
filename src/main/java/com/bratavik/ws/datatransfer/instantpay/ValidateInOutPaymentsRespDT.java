package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ValidateInOutPaymentsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean otpFlag;
	private String custId;
	private String msgId;
	private String rtnJopaccPayCat;
	private String rtnTotalAmt;
	private String rtnTotChg;
	private String rtnVatChgAmt;
	private String rtnExchChgAmt;
	private String rtnComChgAmt;
	private String rtnChgCurDesc;
	private String rtnPayAmt;
	private String rtnExchRate;
	private String rtnTraCurDesc;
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
}
