package com.bratavik.ws.datatransfer.meps.prepaid.translist;

import java.io.Serializable;
import java.util.List;

/**
 * The transactions of a prepaid card transaction list answer.
 */
public class TransType2UserArray implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<TransType2User> transType2User;

	public List<TransType2User> getTransType2User() {
		return transType2User;
	}
}
