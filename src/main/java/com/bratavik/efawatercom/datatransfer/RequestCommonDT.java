/*
 * Thirteen strings describe the device, language, customer, channel and called function, each
 * reached through a getter and setter pair that stores and returns the value unchanged. Nothing is
 * checked, defaulted or derived, so a field left unset stays null when the object is sent or
 * serialized.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

/**
 * Fields that every request to the bank server carries: the device, the session and the server
 * function that is called. MyRetrofit.authMethod fills them before a request is sent.
 */
public class RequestCommonDT implements Serializable {

	/**
	 * A fixed value lets Java serialization accept a stored copy even after compatible field
	 * changes, such as an added field.
	 */
	private static final long serialVersionUID = 1L;
	private String brand;
	private String serialDevice;
	/**
	 * The password is an ordinary, non-transient field, so Java serialization writes it out with
	 * every other field.
	 */
	private String password;
	private String lang;
	private String clientId;
	private String customerNo;
	private String wsMethod;
	private String channelId;
	private String osRelease;
	private String functionName;
	private String model;
	private String deviceName;
	/**
	 * hashValue is only stored here; no code in this class computes it from the other fields, so
	 * it holds whatever was last set.
	 */
	private String hashValue;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSerialDevice() {
		return serialDevice;
	}

	public void setSerialDevice(String serialDevice) {
		this.serialDevice = serialDevice;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public String getWsMethod() {
		return wsMethod;
	}

	public void setWsMethod(String wsMethod) {
		this.wsMethod = wsMethod;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getOsRelease() {
		return osRelease;
	}

	public void setOsRelease(String osRelease) {
		this.osRelease = osRelease;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getHashValue() {
		return hashValue;
	}

	public void setHashValue(String hashValue) {
		this.hashValue = hashValue;
	}
}
