/*
 * One alias type record that Gson maps from JSON. It has four string fields, each bound to the
 * JSON key of the same name, with plain getters and setters. @Expose matters only when Gson is
 * built with excludeFieldsWithoutExposeAnnotation. Serializable lets the record go into an Intent
 * or Bundle.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasType  implements Serializable {

  @Expose
  @SerializedName(value = "abrEng")
  private String abrEng;

  @Expose
  @SerializedName(value = "desEng")
  private String desEng;

  @Expose
  @SerializedName(value = "description")
  private String description;

  @Expose
  @SerializedName(value = "tabEnt")
  private String tabEnt;

  public String getAbrEng() {
    return abrEng;
  }

  public String getDesEng() {
    return desEng;
  }

  public String getDescription() {
    return description;
  }

  public String getTabEnt() {
    return tabEnt;
  }

  public void setAbrEng(String abrEng) {
    this.abrEng = abrEng;
  }

  public void setDesEng(String desEng) {
    this.desEng = desEng;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setTabEnt(String tabEnt) {
    this.tabEnt = tabEnt;
  }

  /**
   * The log text labels tabEnt as typeCode and description as typeDesc, not by their JSON keys.
   */
  @Override
  public String toString() {
    return "AliasType{" +
            "abrEng='" + abrEng + '\'' +
            ", desEng='" + desEng + '\'' +
            ", typeCode='" + tabEnt + '\'' +
            ", typeDesc='" + description + '\'' +
            '}';
  }
}
