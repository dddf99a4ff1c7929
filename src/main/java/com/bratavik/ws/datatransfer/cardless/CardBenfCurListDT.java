package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.CurrencyDT;

import java.io.Serializable;

/**
 * A currency offered for a card-less withdrawal; its description is the currency's description,
 * so the shared currency spinner adapter can show it.
 */
public class CardBenfCurListDT extends CurrencyDT implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getCurDesc() {
		return getDescription();
	}

	public void setCurDesc(String curDesc) {
		setDescription(curDesc);
	}
}
