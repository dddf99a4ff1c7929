/*
 * Response wrapping a list of ExpRedemptionStatmentsPointsDT rows. The getter returns the stored
 * list itself, so callers share it and can modify it, and it stays null unless filled by
 * deserialization.
 */
package com.bratavik.ws.datatransfer.quds;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class ExpRedemptionStatmentsPointsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ExpRedemptionStatmentsPointsDT> expRedemptionStatmentsPointsDT;

	public List<ExpRedemptionStatmentsPointsDT> getExpRedemptionStatmentsPointsDT() {
		return expRedemptionStatmentsPointsDT;
	}
}
