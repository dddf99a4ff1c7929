package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class FatcaDateRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String americanFlag;

	public void setAmericanFlag(String americanFlag) {
		this.americanFlag = americanFlag;
	}
}
