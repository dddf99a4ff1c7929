/*
 * Card limit risk response carrying only the common response fields it inherits from
 * ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.cardrisk;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class SetCardLimitRiskResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
