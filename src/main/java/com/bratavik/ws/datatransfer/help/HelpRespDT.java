/*
 * Adds no fields or methods to ResponseCommonDT and only gives that base a separate serializable
 * type.
 */
package com.bratavik.ws.datatransfer.help;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class HelpRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
