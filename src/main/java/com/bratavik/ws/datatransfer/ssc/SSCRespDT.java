/*
 * Response type with no fields of its own; everything it carries comes from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.ssc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class SSCRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
