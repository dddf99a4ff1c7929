/*
 * An empty serializable class that declares no fields of its own, only its version id.
 */
package com.bratavik.ws.datatransfer;

import java.io.Serializable;

public class JSONMessageDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
