/*
 * Response type with no fields of its own, so it carries only the common response fields.
 */
package com.bratavik.ws.datatransfer.currency;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class AccountRateRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
