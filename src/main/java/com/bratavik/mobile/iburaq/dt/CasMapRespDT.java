package com.bratavik.mobile.iburaq.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CasMapRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private Collection<? extends CasMap> casMap;

	public Collection<? extends CasMap> getCasMap() {
		return casMap;
	}
}
