/*
 * Request type with no fields of its own, so its JSON carries only the fields inherited from
 * RequestCommonDT.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class LogoutReqDT extends RequestCommonDT {

}
