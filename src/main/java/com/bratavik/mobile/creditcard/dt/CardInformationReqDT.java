/*
 * A common request that adds a card number and an expiry date. Both are plain strings, with
 * setters only and no format check.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardInformationReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardNum;
	private String expiryDate;

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
}
