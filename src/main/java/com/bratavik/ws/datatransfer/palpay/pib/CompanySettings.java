/*
 * Holds one company's payment settings together with the error code and message inherited from
 * Response, and renders them as hand-built JSON text in toString. Callers fill the fields through
 * the setters, and the getters hand back the stored references as they are, arrays included.
 * toString reads everything back through the getters and builds a result object with a common
 * part. It then adds an invoice block for a postpaid service type or a credit-field block for a
 * prepaid one, matched without regard to case. The result is wrapped with a status object built
 * from the inherited error code and message.
 */
package com.bratavik.ws.datatransfer.palpay.pib;

import java.math.BigDecimal;

public class CompanySettings extends Response {
	private String code;
	private String serviceType;
	/**
	 * toString reads this field's English and Arabic titles, code and regex, so it must be set
	 * with a non-null regex before toString is called.
	 */
	private Field referenceNumber;
	private String companyNameEn;
	private String companyNameAr;
	private String bankAccount;
	private String pibBankAccount;
	private String active;
	private String commissionType;
	private BigDecimal commissionValue;
	private String currencyCode;
	private BigDecimal minValue;
	private BigDecimal maxValue;
	private String validationMethod;
	/**
	 * toString writes each element into the ValidationFields array, so the array must be non-null;
	 * an empty array yields [].
	 */
	private Field[] validationFields;
	private String notificationToSource;
	private String invoicesDisplay;
	private String invoiceSelectionMethod;
	private String invoicePayingMethod;
	private String printInvoice;
	private String paymentAmountMethod;
	private String haveRecebt;
	private String isMultiScreen;
	/**
	 * Read only when the service type is prepaid, and then it must be non-null; toString writes
	 * each element's code under the Value key.
	 */
	private Field[] creditFields;

	public CompanySettings() {
		// Delegates to the two-argument constructor, so the status block of an object built this
		// way shows ErrorCode 0.
		this(0, "");
	}

	public CompanySettings(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getCode() {
		return code;
	}

	public String getCommissionType() {
		return commissionType;
	}

	public BigDecimal getCommissionValue() {
		return commissionValue;
	}

	public String getCompanyNameAr() {
		return companyNameAr;
	}

	public String getCompanyNameEn() {
		return companyNameEn;
	}

	public Field[] getCreditFields() {
		return creditFields;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getHaveRecebt() {
		return haveRecebt;
	}

	public String getInvoicePayingMethod() {
		return invoicePayingMethod;
	}

	public String getInvoiceSelectionMethod() {
		return invoiceSelectionMethod;
	}

	public String getInvoicesDisplay() {
		return invoicesDisplay;
	}

	public String getIsMultiScreen() {
		return isMultiScreen;
	}

	public BigDecimal getMaxValue() {
		return maxValue;
	}

	public BigDecimal getMinValue() {
		return minValue;
	}

	public String getNotificationToSource() {
		return notificationToSource;
	}

	public String getPaymentAmountMethod() {
		return paymentAmountMethod;
	}

	public String getPibBankAccount() {
		return pibBankAccount;
	}

	public String getPrintInvoice() {
		return printInvoice;
	}

	public Field getReferenceNumber() {
		return referenceNumber;
	}

	public String getServiceType() {
		return serviceType;
	}

	public Field[] getValidationFields() {
		return validationFields;
	}

	public String getValidationMethod() {
		return validationMethod;
	}

	/**
	 * Returns the stored string, not a boolean, and toString writes it quoted under IsActive.
	 */
	public String isActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCommissionType(String commissionType) {
		this.commissionType = commissionType;
	}

	public void setCommissionValue(BigDecimal commissionValue) {
		this.commissionValue = commissionValue;
	}

	public void setCompanyNameAr(String companyNameAr) {
		this.companyNameAr = companyNameAr;
	}

	public void setCompanyNameEn(String companyNameEn) {
		this.companyNameEn = companyNameEn;
	}

	public void setCreditFields(Field[] creditFields) {
		this.creditFields = creditFields;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setHaveRecebt(String haveRecebt) {
		this.haveRecebt = haveRecebt;
	}

	public void setInvoicePayingMethod(String invoicePayingMethod) {
		this.invoicePayingMethod = invoicePayingMethod;
	}

	public void setInvoiceSelectionMethod(String invoiceSelectionMethod) {
		this.invoiceSelectionMethod = invoiceSelectionMethod;
	}

	public void setInvoicesDisplay(String invoicesDisplay) {
		this.invoicesDisplay = invoicesDisplay;
	}

	public void setIsMultiScreen(String isMultiScreen) {
		this.isMultiScreen = isMultiScreen;
	}

	public void setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(BigDecimal minValue) {
		this.minValue = minValue;
	}

	public void setNotificationToSource(String notificationToSource) {
		this.notificationToSource = notificationToSource;
	}

	public void setPaymentAmountMethod(String paymentAmountMethod) {
		this.paymentAmountMethod = paymentAmountMethod;
	}

	public void setPibBankAccount(String pibBankAccount) {
		this.pibBankAccount = pibBankAccount;
	}

	public void setPrintInvoice(String printInvoice) {
		this.printInvoice = printInvoice;
	}

	public void setReferenceNumber(Field referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setValidationFields(Field[] validationFields) {
		this.validationFields = validationFields;
	}

	public void setValidationMethod(String validationMethod) {
		this.validationMethod = validationMethod;
	}

	@Override
	public String toString() {
		// Every value in the common part is quoted, including the BigDecimal commission, minimum
		// and maximum, so a null one appears as null inside quotes. Key spellings such as
		// ReferanceNumber and FiledCode are part of the output. Each backslash in the regex is
		// doubled: a regex \d{9} is written as \\d{9}, which a JSON parser reads back as \d{9}.
		String res = "\"Code\": \"" + this.getCode()
				+ "\", \"ServiceType\": " + "\"" + this.getServiceType()
				+ "\", \"ReferanceNumber\": {" + "\"FieldTitle_en\": \""
				+ this.getReferenceNumber().getFieldTitleEn()
				+ "\", \"FieldTitle_ar\": \""
				+ this.getReferenceNumber().getFieldTitleAr()
				+ "\", \"FiledCode\": \""
				+ this.getReferenceNumber().getFieldCode()
				+ "\", \"Regex\": \""
				+ this.getReferenceNumber().getRegex().replaceAll("\\\\", "\\\\\\\\") + "\"}, "
				
				+ "\"CompanyName_en\": \""
				+ this.getCompanyNameEn() + "\", \"CompanyName_ar\": \""
				+ this.getCompanyNameAr() + "\", \"BankAccount\": \""
				+ this.getBankAccount() + "\", \"PIBBankAccount\": \""
				+ this.getPibBankAccount() + "\", \"IsActive\": \""
				+ this.isActive() + "\", \"CommissionType\": \""
				+ this.getCommissionType() + "\", \"CommissionValue\": \""
				+ this.getCommissionValue() + "\", \"CurrencyCode\": \""
				+ this.getCurrencyCode() + "\", \"MinValue\": " + "\""
				+ this.getMinValue() + "\", \"MaxValue\": \""
				+ this.getMaxValue() + "\", \"ValidationMethod\": \""
				+ this.getValidationMethod() + "\", \"ValidationFields\": [";

		String t = "";
		// Adds one object per validation field, escaping its regex in the same way as the
		// reference number's regex.
		for (int i = 0; i < this.getValidationFields().length; i++) {
			t += "{\"FieldTitle_en\": \""
					+ this.getValidationFields()[i].getFieldTitleEn()
					+ "\", " + "\"FieldTitle_ar\": \""
					+ this.getValidationFields()[i].getFieldTitleAr()
					+ "\", " + "\"FiledCode\": \""
					+ this.getValidationFields()[i].getFieldCode()
					+ "\", " + "\"Regex\": \""
					+ this.getValidationFields()[i].getRegex().replaceAll("\\\\", "\\\\\\\\") + "\"}";
			
			// A separator goes only between elements, so three fields give {..}, {..}, {..} with
			// no trailing comma.
			if (i < this.getValidationFields().length - 1) {
				t += ", ";
			}
		}

		// Closes the ValidationFields array and adds NotificationToSource followed by a separator
		// that the service-type block continues from.
		res = res + t + "], " + "\"NotificationToSource\": \""
				+ this.getNotificationToSource() + "\", ";

		// serviceType must be non-null, and a value other than postpaid or prepaid adds neither
		// block.
		if (this.getServiceType().equalsIgnoreCase("postpaid")) {
			res += "\"InvoicesDisplay\": " + "\"" + this.getInvoicesDisplay()
					+ "\", " + "\"InvoiceSelectionMethod\": \""
					+ this.getInvoiceSelectionMethod() + "\", "
					+ "\"InvoicePayingMethod\": " + "\""
					+ this.getInvoicePayingMethod() + "\", "
					+ "\"PrintInvoice\": \"" + this.getPrintInvoice() + "\"";
		} else if (this.getServiceType().equalsIgnoreCase("prepaid")) {
			// The prepaid block writes InvoicePayingMethod and CreditFields but not the display,
			// selection and print settings of the postpaid block.
			res += "\"InvoicePayingMethod\": " + "\""
					+ this.getInvoicePayingMethod() + "\", "
					+ "\"CreditFields\": [";

			// t still holds the validation fields already copied into res, so it is cleared before
			// the credit fields are collected.
			t = "";
			for (int i = 0; i < this.getCreditFields().length; i++) {
				t += "{\"FieldTitle_en\": \""
						+ this.getCreditFields()[i].getFieldTitleEn()
						+ "\", " + "\"FieldTitle_ar\": \""
						+ this.getCreditFields()[i].getFieldTitleAr()
						+ "\", " + "\"Value\": \""
						+ this.getCreditFields()[i].getFieldCode() + "\"}";
				if (i < this.getCreditFields().length - 1) {
					t += ", ";
				}
			}

			res += t + "]";

		}

		// The status block carries the error code and message given to the constructor.
		String responseString = "{\"status\": {\"ErrorCode\": " + this.getErrorCode()
				+ ", \"ErrorMessage\": \"" + this.getErrorMessage() + "\"}, " + "\"result\": {"
				+ res + "}" + "}";
		return responseString;
	}
}
