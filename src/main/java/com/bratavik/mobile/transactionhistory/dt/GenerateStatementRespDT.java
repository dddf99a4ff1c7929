/*
 * Statement generation response: the common response fields plus one string, strByteImgArray,
 * which the getter returns exactly as it was set.
 */
package com.bratavik.mobile.transactionhistory.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class GenerateStatementRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String strByteImgArray;

	public String getStrByteImgArray() {
		return strByteImgArray;
	}

	public void setStrByteImgArray(String strByteImgArray) {
		this.strByteImgArray = strByteImgArray;
	}
}
