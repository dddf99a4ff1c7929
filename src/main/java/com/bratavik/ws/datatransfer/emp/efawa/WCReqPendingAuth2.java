/*
 * Serializable holder with nothing declared but its serialVersionUID of 1.
 */
package com.bratavik.ws.datatransfer.emp.efawa;

import java.io.Serializable;

public class WCReqPendingAuth2 implements Serializable {

	private static final long serialVersionUID = 1L;
}
