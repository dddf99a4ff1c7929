/*
 * Response type holding the history rows as a list of TxnDetail, stored and returned by reference,
 * besides the inherited response fields.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class IPSHistoryRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<TxnDetail> txnDetails;

	public List<TxnDetail> getTxnDetails() {
		return txnDetails;
	}

	public void setTxnDetails(List<TxnDetail> txnDetails) {
		this.txnDetails = txnDetails;
	}
}
