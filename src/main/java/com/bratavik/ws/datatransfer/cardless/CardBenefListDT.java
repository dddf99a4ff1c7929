/*
 * Holds one card-less beneficiary as an id, mobile number and name. It is the element of the list
 * in CardLessBenefRespDT. Because the mobile number is a String, leading zeros or a plus sign are
 * kept exactly.
 */
package com.bratavik.ws.datatransfer.cardless;

import java.io.Serializable;

public class CardBenefListDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String benefID;
	private String mobNum;
	private String benefName;

	public String getBenefName() {
		return benefName;
	}

	public String getMobNum() {
		return mobNum;
	}

	public String getBenefID() {
		return benefID;
	}

	public void setBenefID(String benefID) {
		this.benefID = benefID;
	}

	public void setMobNum(String mobNum) {
		this.mobNum = mobNum;
	}

	public void setBenefName(String benefName) {
		this.benefName = benefName;
	}
}
