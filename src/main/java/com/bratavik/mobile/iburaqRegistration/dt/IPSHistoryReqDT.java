/*
 * Request for transaction history, filtered by status, direction and a from and to date. All four
 * are plain strings that this class neither parses nor checks.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IPSHistoryReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String txnStatus;
	private String txnDirection;
	private String toDate;
	private String fromDate;

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTxnDirection(String txnDirection) {
		this.txnDirection = txnDirection;
	}

	public void setTxnStatus(String txnStatus) {
		this.txnStatus = txnStatus;
	}
}
