/*
 * Serializable response that declares no fields beyond those inherited from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.ocr;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class OCRResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
