package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ClientProfileRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address;
	private String telNum;
	private String mobileNum;
	private String userEmail;
	private String nationDesc;
	private String nationalityNum;
	private String secondNationality;
	private String nationality;
	private String biometricParFlag;
	private String biometricClientFlag;

	public String getBiometricClientFlag() {
		return biometricClientFlag;
	}

	public String getBiometricParFlag() {
		return biometricParFlag;
	}

	public String getNationality() {
		return nationality;
	}

	public String getSecondNationality() {
		return secondNationality;
	}

	public String getNationalityNum() {
		return nationalityNum;
	}

	public String getNationDesc() {
		return nationDesc;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getTelNum() {
		return telNum;
	}

	public String getAddress() {
		return address;
	}
}
