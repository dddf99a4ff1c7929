/*
 * Point balance response with no fields of its own beyond those inherited from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class PointBalanceRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
