/*
 * Card risk request carrying only the common request fields it inherits from RequestCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.cardrisk;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardRiskReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
