/*
 * Serializable type with no fields; a GetInfoResp lists it under currInfo.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import java.io.Serializable;

public class CurrInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
