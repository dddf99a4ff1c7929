/*
 * A serializable class with no fields besides its version id.
 */
package com.bratavik.ws.datatransfer.billspayment;

import java.io.Serializable;

public class BillBenDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
