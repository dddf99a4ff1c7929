/*
 * A serializable type with no fields; only its serialVersionUID is fixed.
 */
package com.bratavik.mobile.creditcard.dt;

import java.io.Serializable;

public class CardFullDet implements Serializable {

	private static final long serialVersionUID = 1L;
}
