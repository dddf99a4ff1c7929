/*
 * Response wrapping a list of RedemptionStatmentsPointsDT rows; the getter hands back the stored
 * list itself rather than a copy.
 */
package com.bratavik.ws.datatransfer.quds;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class RedemptionStatmentsPointsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<RedemptionStatmentsPointsDT> redemptionStatmentsPointsDT;

	public List<RedemptionStatmentsPointsDT> getRedemptionStatmentsPointsDT() {
		return redemptionStatmentsPointsDT;
	}
}
