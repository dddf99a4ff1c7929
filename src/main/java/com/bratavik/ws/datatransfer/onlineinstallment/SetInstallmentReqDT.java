/*
 * Request that adds nothing to RequestCommonDT apart from a fixed serialVersionUID.
 */
package com.bratavik.ws.datatransfer.onlineinstallment;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SetInstallmentReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
