/*
 * Response holding an ArrayList of CreditCardSettlementDT entries. The setter keeps the caller's
 * list and the getter returns it, so both share one instance and no copy is taken.
 */
package com.bratavik.ws.datatransfer.settlement;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class CreditCardListSetRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<CreditCardSettlementDT> creditCardSettlementList;

	public ArrayList<CreditCardSettlementDT> getCreditCardSettlementList() {
		return creditCardSettlementList;
	}

	public void setCreditCardSettlementList(ArrayList<CreditCardSettlementDT> creditCardSettlementList) {
		this.creditCardSettlementList = creditCardSettlementList;
	}
}
