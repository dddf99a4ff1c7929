/*
 * A common response that adds no fields beyond those it inherits.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CardInformationRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
