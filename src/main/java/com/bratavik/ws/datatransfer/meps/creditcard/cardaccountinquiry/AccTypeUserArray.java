package com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry;

import java.io.Serializable;
import java.util.List;

/**
 * The accounts behind a credit card in a card account inquiry answer.
 */
public class AccTypeUserArray implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<AccTypeUser> accTypeUser;

	public List<AccTypeUser> getAccTypeUser() {
		return accTypeUser;
	}
}
