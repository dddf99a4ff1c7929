/*
 * Client profile response, with all fields held as Strings on top of the common response fields.
 * It holds contact data (address, telNum, mobileNum, userEmail), nationality data (nationality,
 * secondNationality, nationalityNum, nationDesc) and two biometric flags. Every field has a plain
 * getter and setter, so the object holds exactly what the producer set and any field left unset
 * reads null.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ClientProfileRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address;
	private String telNum;
	private String mobileNum;
	private String userEmail;
	/**
	 * nationDesc is a separate field beside nationality, and setting one does not update the
	 * other, so a producer that changes the nationality has to set both.
	 */
	private String nationDesc;
	private String nationalityNum;
	private String secondNationality;
	private String nationality;
	/**
	 * biometricParFlag and biometricClientFlag are independent String flags. Nothing here combines
	 * them, so any decision that needs both has to read each one.
	 */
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

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setNationDesc(String nationDesc) {
		this.nationDesc = nationDesc;
	}

	public void setNationalityNum(String nationalityNum) {
		this.nationalityNum = nationalityNum;
	}

	public void setSecondNationality(String secondNationality) {
		this.secondNationality = secondNationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setBiometricParFlag(String biometricParFlag) {
		this.biometricParFlag = biometricParFlag;
	}

	public void setBiometricClientFlag(String biometricClientFlag) {
		this.biometricClientFlag = biometricClientFlag;
	}
}
