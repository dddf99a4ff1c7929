/*
 * Serializable response that adds no fields to the common response fields.
 */
package com.bratavik.mobile.deposit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TextTableResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
