/*
 * Wraps a TransMerTypeUserArray in a field named transMerTypeUser. The entries sit one level down,
 * in that array's list.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch;

import java.io.Serializable;

public class TransWithMerResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private TransMerTypeUserArray transMerTypeUser;

	public TransMerTypeUserArray getTransMerTypeUser() {
		return transMerTypeUser;
	}
}
