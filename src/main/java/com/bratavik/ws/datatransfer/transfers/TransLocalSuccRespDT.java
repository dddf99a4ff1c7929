/*
 * Response type for a successful local transfer; it adds no fields to the common response base.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransLocalSuccRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
