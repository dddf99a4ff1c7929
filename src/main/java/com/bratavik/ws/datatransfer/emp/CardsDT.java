/*
 * Serializable card holder in this package with no fields besides serialVersionUID.
 */
package com.bratavik.ws.datatransfer.emp;

import java.io.Serializable;

public class CardsDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
