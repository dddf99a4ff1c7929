/*
 * Answer that adds msgStr, labelStr, a list of TextTabDT and valueSecCode to the inherited error
 * fields. The first three have only getters, and valueSecCode alone also has a setter.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

public class BenefSecCodRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msgStr;
	private String labelStr;
	/**
	 * Returned as stored, with no copy, and null until filled.
	 */
	private List<TextTabDT> txtTabDt;
	private String valueSecCode;

	public String getValueSecCode() {
		return valueSecCode;
	}

	public List<TextTabDT> getTxtTabDt() {
		return txtTabDt;
	}

	public String getLabelStr() {
		return labelStr;
	}

	public String getMsgStr() {
		return msgStr;
	}

	public void setValueSecCode(String valueSecCode) {
		this.valueSecCode = valueSecCode;
	}
}
