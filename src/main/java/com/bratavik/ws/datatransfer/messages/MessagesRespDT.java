/*
 * Messages response carrying only the fields it inherits from ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.messages;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class MessagesRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
