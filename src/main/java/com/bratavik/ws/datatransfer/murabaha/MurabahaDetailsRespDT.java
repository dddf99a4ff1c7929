/*
 * Murabaha details response carrying only the fields it inherits from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.murabaha;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class MurabahaDetailsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
