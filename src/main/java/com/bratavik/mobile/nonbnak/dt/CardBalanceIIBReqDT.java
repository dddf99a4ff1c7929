/*
 * Card balance request carrying only the common fields inherited from RequestCommonDT, adding none
 * of its own.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardBalanceIIBReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
