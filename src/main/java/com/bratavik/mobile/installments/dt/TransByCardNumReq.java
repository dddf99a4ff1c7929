/*
 * Installments request that adds cardNumber to the common fields inherited from RequestCommonDT;
 * the value has a setter but no getter here.
 */
package com.bratavik.mobile.installments.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransByCardNumReq extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardNumber;

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
