/*
 * Pairs a deposit type id with its description, both Strings with plain getters and setters.
 * Nothing checks that the id and the description belong together.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import java.io.Serializable;

public class DepositTypeDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String depositTypeId;
	private String depositTypeDesc;

	public String getDepositTypeDesc() {
		return depositTypeDesc;
	}

	public String getDepositTypeId() {
		return depositTypeId;
	}

	public void setDepositTypeDesc(String depositTypeDesc) {
		this.depositTypeDesc = depositTypeDesc;
	}

	public void setDepositTypeId(String depositTypeId) {
		this.depositTypeId = depositTypeId;
	}
}
