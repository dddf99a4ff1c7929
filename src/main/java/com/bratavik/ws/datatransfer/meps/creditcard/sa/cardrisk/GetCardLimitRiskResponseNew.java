/*
 * Serializable type with no fields of its own and no superclass but Object.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.cardrisk;

import java.io.Serializable;

public class GetCardLimitRiskResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
}
