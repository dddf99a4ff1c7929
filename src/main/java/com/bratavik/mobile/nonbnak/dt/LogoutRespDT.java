/*
 * Response type with no fields of its own, so Gson fills only the fields inherited from
 * ResponseCommonDT.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class LogoutRespDT extends ResponseCommonDT {


}
