/*
 * Mobile number change response carrying only the common fields it inherits from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.changemobile;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ChangeMobileNoResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
