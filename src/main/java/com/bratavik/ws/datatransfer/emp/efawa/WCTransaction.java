/*
 * Declares no fields or methods beyond a fixed serial version id, so an instance carries no data
 * of its own.
 */
package com.bratavik.ws.datatransfer.emp.efawa;

import java.io.Serializable;

public class WCTransaction implements Serializable {

	private static final long serialVersionUID = 1L;
}
