/*
 * Serializable type that declares nothing but its serialVersionUID and extends only Object.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.fulldetails;

import java.io.Serializable;

public class CardFullDetailsResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
}
