/*
 * Adds no fields, so an instance holds just the inherited error code and message.
 */
package com.bratavik.ws.datatransfer.billspayment;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CompanyRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
