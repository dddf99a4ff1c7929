/*
 * One beneficiary record that Gson maps from JSON: account, name, id, nickname, address, bank
 * name, swift code, category code and description, customer number and branch code. Every field is
 * a String bound to the JSON key of the same name, and getters and setters pass values straight
 * through. Any key missing from the JSON leaves its field null. Serializable lets a whole
 * beneficiary be passed between screens as an Intent extra.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BenefInfo implements Serializable {

  /**
   * Kept as text, so leading zeros and separators in an account number come back exactly as
   * received.
   */
  @Expose
  @SerializedName(value = "benefAcct")
  private String benefAcct;

  @Expose
  @SerializedName(value = "benefName")
  private String benefName;

  @Expose
  @SerializedName(value = "benefId")
  private String benefId;

  @Expose
  @SerializedName(value = "nickName")
  private String nickName;

  @Expose
  @SerializedName(value = "address")
  private String address;

  @Expose
  @SerializedName(value = "bankName")
  private String bankName;

  @Expose
  @SerializedName(value = "swiftCode")
  private String swiftCode;

  /**
   * benefCat holds the category code and benefCatDesc holds its description text. The two are
   * stored on their own, and nothing here keeps them matched.
   */
  @Expose
  @SerializedName(value = "benefCat")
  private String benefCat;

  @Expose
  @SerializedName(value = "benefCatDesc")
  private String benefCatDesc;

  @Expose
  @SerializedName(value = "cusNum")
  private String cusNum;

  @Expose
  @SerializedName(value = "branchCode")
  private String branchCode;

  public String getAddress() {
    return address;
  }

  public String getBankName() {
    return bankName;
  }

  public String getBenefAcct() {
    return benefAcct;
  }

  public String getBenefCat() {
    return benefCat;
  }

  public String getBenefCatDesc() {
    return benefCatDesc;
  }

  public String getBenefId() {
    return benefId;
  }

  public String getBenefName() {
    return benefName;
  }

  public String getBranchCode() {
    return branchCode;
  }

  public String getCusNum() {
    return cusNum;
  }

  public String getNickName() {
    return nickName;
  }

  public String getSwiftCode() {
    return swiftCode;
  }

  /**
   * None of the setters trims, checks format or rejects null, so callers must validate values
   * before sending them.
   */
  public void setAddress(String address) {
    this.address = address;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setBenefAcct(String benefAcct) {
    this.benefAcct = benefAcct;
  }

  public void setBenefCat(String benefCat) {
    this.benefCat = benefCat;
  }

  public void setBenefCatDesc(String benefCatDesc) {
    this.benefCatDesc = benefCatDesc;
  }

  public void setBenefId(String benefId) {
    this.benefId = benefId;
  }

  public void setBenefName(String benefName) {
    this.benefName = benefName;
  }

  public void setBranchCode(String branchCode) {
    this.branchCode = branchCode;
  }

  public void setCusNum(String cusNum) {
    this.cusNum = cusNum;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setSwiftCode(String swiftCode) {
    this.swiftCode = swiftCode;
  }

  @Override
  public String toString() {
    // Prints all eleven fields in declaration order. Null fields appear as the text null inside
    // the quotes, for example nickName='null'.
    return "BenefInfo{" + "benefAcct='"
        + benefAcct + '\'' + ", benefName='"
        + benefName + '\'' + ", benefId='"
        + benefId + '\'' + ", nickName='"
        + nickName + '\'' + ", address='"
        + address + '\'' + ", bankName='"
        + bankName + '\'' + ", swiftCode='"
        + swiftCode + '\'' + ", benefCat='"
        + benefCat + '\'' + ", benefCatDesc='"
        + benefCatDesc + '\'' + ", cusNum='"
        + cusNum + '\'' + ", branchCode='"
        + branchCode + '\'' + '}';
  }
}
