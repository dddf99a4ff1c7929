/*
 * Holds the beneficiary list as a concrete ArrayList of CardBenefListDT. The list is stored and
 * returned by reference and is null until set.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class CardLessBenefRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<CardBenefListDT> cardBenefDt;

	public ArrayList<CardBenefListDT> getCardBenefDt() {
		return cardBenefDt;
	}

	public void setCardBenefDt(ArrayList<CardBenefListDT> cardBenefDt) {
		this.cardBenefDt = cardBenefDt;
	}
}
