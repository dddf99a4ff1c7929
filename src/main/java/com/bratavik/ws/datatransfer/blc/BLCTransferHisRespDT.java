/*
 * Carries the transfer-history list, one BLCTransferHisDT per row, on top of the inherited
 * response fields. The list is null until it is set.
 */
package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class BLCTransferHisRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<BLCTransferHisDT> transferHisDt;

	/**
	 * Returns the stored list itself, so changes made by the caller alter this response.
	 */
	public List<BLCTransferHisDT> getTransferHisDt() {
		return transferHisDt;
	}

	public void setTransferHisDt(List<BLCTransferHisDT> transferHisDt) {
		this.transferHisDt = transferHisDt;
	}
}
