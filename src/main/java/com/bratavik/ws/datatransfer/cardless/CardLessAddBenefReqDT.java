/*
 * Carries a branch code, beneficiary name and mobile number on top of the inherited request
 * fields. All three are set-only strings with no format checks.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessAddBenefReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String braCode;
	private String benefName;
	private String mobNum;

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}

	public void setBenefName(String benefName) {
		this.benefName = benefName;
	}

	public void setMobNum(String mobNum) {
		this.mobNum = mobNum;
	}
}
