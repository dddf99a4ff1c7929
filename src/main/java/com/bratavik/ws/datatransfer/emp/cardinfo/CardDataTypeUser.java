/*
 * Serializable type whose only member is its fixed serialVersionUID of 1.
 */
package com.bratavik.ws.datatransfer.emp.cardinfo;

import java.io.Serializable;

public class CardDataTypeUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
