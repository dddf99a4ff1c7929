/*
 * Transactions request that adds nothing to the common request fields inherited from
 * RequestCommonDT.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class GetTransactionsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
