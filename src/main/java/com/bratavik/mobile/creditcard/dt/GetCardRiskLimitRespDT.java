/*
 * A common response that carries the list of GetLimitRisk records. The getter returns the stored
 * list itself, which is null until filled.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class GetCardRiskLimitRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<GetLimitRisk> getLimitRisk;

	public List<GetLimitRisk> getGetLimitRisk() {
		return getLimitRisk;
	}
}
