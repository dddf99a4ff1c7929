/*
 * Carries a payment id and branch code on top of the inherited request fields. Both are set-only,
 * and neither is checked for format.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessInqReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String paymentId;
	private String braCode;

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
}
