/*
 * Response that declares no fields beyond those of ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class RegistrationStepThreeRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
