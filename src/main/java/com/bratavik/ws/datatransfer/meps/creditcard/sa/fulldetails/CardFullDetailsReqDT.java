/*
 * Full card details request carrying only the common request fields it inherits from
 * RequestCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.fulldetails;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardFullDetailsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
