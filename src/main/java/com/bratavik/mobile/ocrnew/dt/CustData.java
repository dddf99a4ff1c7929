/*
 * Serializable type with no fields beyond its serialVersionUID.
 */
package com.bratavik.mobile.ocrnew.dt;

import java.io.Serializable;

public class CustData implements Serializable {

	private static final long serialVersionUID = 1L;
}
