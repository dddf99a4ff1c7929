/*
 * Request type with no fields of its own, so it carries only the common request fields.
 */
package com.bratavik.ws.datatransfer.currency;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CurrencyReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
