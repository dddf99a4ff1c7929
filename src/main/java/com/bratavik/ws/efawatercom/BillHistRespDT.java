/*
 * Response type with no fields of its own beyond ResponseCommonDT's.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BillHistRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
