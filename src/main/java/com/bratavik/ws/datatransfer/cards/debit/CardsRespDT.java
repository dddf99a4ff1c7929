/*
 * Response carrying a list of this package's CardsDT entries under cardsDt. The field has only a
 * getter, so it is filled by deserialization or reflection.
 */
package com.bratavik.ws.datatransfer.cards.debit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class CardsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<CardsDT> cardsDt;

	public ArrayList<CardsDT> getCardsDt() {
		return cardsDt;
	}
}
