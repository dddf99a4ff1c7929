/*
 * Wraps a list of DepositDT entries alongside the ResponseCommonDT fields. The list reference is
 * stored and returned as is, and it reads null until set.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class IslamicDepositListRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<DepositDT> depositList;

	public List<DepositDT> getDepositList() {
		return depositList;
	}

	public void setDepositList(List<DepositDT> depositList) {
		this.depositList = depositList;
	}
}
