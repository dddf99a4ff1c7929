/*
 * Response type that carries a list of CasMap entries besides the fields inherited from
 * ResponseCommonDT. The list is stored and handed out as given.
 */
package com.bratavik.mobile.iburaq.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class CasMapRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CasMap> casMap;

	public List<CasMap> getCasMap() {
		return casMap;
	}

	public void setCasMap(List<CasMap> casMap) {
		this.casMap = casMap;
	}
}
