/*
 * Quick loan info request with no fields of its own beyond those inherited from RequestCommonDT.
 */
package com.bratavik.mobile.loans.loans.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class QuickLoanInfoReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
