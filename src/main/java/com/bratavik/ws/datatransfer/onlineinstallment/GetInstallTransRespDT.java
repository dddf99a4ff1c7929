/*
 * Response with no fields of its own; all of its content comes from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.onlineinstallment;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class GetInstallTransRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
