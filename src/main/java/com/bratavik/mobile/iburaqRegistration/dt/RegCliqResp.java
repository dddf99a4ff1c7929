/*
 * Response type with no fields beyond those inherited from ResponseCommonDT.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class RegCliqResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
