/*
 * Holds one string, benefFullName. KycRespDT keeps a list of these in its benefData field.
 */
package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BenefDataRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String benefFullName;

	public void setBenefFullName(String benefFullName) {
		this.benefFullName = benefFullName;
	}

	public String getBenefFullName() {
		return benefFullName;
	}
}
