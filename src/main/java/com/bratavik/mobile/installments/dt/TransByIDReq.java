/*
 * Installments request that adds transactionId to the common fields inherited from
 * RequestCommonDT; the value has a setter but no getter here.
 */
package com.bratavik.mobile.installments.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransByIDReq extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transactionId;

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
