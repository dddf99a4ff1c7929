/*
 * Serializable holder with no fields beyond its fixed serialVersionUID of 1.
 */
package com.bratavik.ws.datatransfer.cards;

import java.io.Serializable;

public class CardDetailsDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
