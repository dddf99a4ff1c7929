/*
 * Holds four strings and is the element type of KycRespDT's fatcaDate list.
 */
package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class FatcaDateRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String americanFlag;
	/**
	 * socSecNum, taxNum and nameUSPas have getters but no setters, so on a new instance they read
	 * null until written directly, as Java deserialization does.
	 */
	private String socSecNum;
	private String taxNum;
	private String nameUSPas;

	public void setAmericanFlag(String americanFlag) {
		this.americanFlag = americanFlag;
	}

	public String getAmericanFlag() {
		return americanFlag;
	}

	public String getSocSecNum() {
		return socSecNum;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public String getNameUSPas() {
		return nameUSPas;
	}
}
