/*
 * Registration request that pairs a customer id with an UpdatePartyDetails object, which holds the
 * account id and the alias contact list.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RegistrationRequest extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private UpdatePartyDetails updatePartyDetails;
	private String customerId;

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setUpdatePartyDetails(UpdatePartyDetails updatePartyDetails) {
		this.updatePartyDetails = updatePartyDetails;
	}
}
