package com.bratavik.ws.datatransfer.cardless;

import java.io.Serializable;

public class CardLessAddSuccReapDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
