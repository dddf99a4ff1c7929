/*
 * Holds the same single ArrayList of CardLessInqListDT as CardLessInqRespDT. The list is kept and
 * returned by reference, and it is null until set.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class CardLessResendRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<CardLessInqListDT> cardLessInqListDt;

	public ArrayList<CardLessInqListDT> getCardLessInqListDt() {
		return cardLessInqListDt;
	}

	public void setCardLessInqListDt(ArrayList<CardLessInqListDT> cardLessInqListDt) {
		this.cardLessInqListDt = cardLessInqListDt;
	}
}
