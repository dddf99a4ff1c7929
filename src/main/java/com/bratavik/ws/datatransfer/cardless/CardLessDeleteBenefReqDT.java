/*
 * Identifies a beneficiary by id and branch code for deletion. Both are set-only strings added to
 * the inherited request fields.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessDeleteBenefReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String benefID;
	private String braCode;

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}

	public void setBenefID(String benefID) {
		this.benefID = benefID;
	}
}
