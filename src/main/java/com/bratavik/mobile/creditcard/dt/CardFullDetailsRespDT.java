/*
 * A common response that adds a list of CardFullDet. The getter returns the stored list itself,
 * which is null until filled.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class CardFullDetailsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CardFullDet> cardFullDetList;

	public List<CardFullDet> getCardFullDetList() {
		return cardFullDetList;
	}
}
