/*
 * Status change response with no fields beyond those it inherits from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CardStatusChangeResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
