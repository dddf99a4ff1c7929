/*
 * Request type with no fields of its own beyond RequestCommonDT's.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BillHistReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
