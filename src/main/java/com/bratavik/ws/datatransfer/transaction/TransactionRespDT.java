/*
 * Response type with no fields of its own; everything it carries comes from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransactionRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
