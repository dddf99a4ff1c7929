/*
 * Response type for this transfer; it adds nothing to the common response base.
 */
package com.bratavik.ws.datatransfer.transfers.nip;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class NipTransRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
