/*
 * Response type declaring no members; it carries only what ResponseCommonDT defines.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ValidateUserIIBRespDT extends ResponseCommonDT {
}
