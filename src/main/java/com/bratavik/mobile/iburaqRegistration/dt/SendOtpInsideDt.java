/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import java.io.Serializable;

public class SendOtpInsideDt implements Serializable {

	private static final long serialVersionUID = 1L;
}
