/*
 * Serializable type that declares nothing besides its serialVersionUID and extends only Object.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.cardstatuschange;

import java.io.Serializable;

public class CardStatusChangeResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
}
