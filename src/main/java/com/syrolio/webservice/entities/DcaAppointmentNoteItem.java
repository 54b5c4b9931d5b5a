/*
 * Holds one titled note entry: a title, a value string and an optional list of subnotes, with a
 * no-argument constructor and a constructor that sets all three.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.NonNull;

import java.util.List;

public class DcaAppointmentNoteItem {

  private String title;
  private String value;
  private List<AppointmentNoteItemSubnote> subnotes;

  public DcaAppointmentNoteItem() {}

  public DcaAppointmentNoteItem(
          String title,
          String value,
          List<AppointmentNoteItemSubnote> subnotes
  ) {
    this.title = title;
    this.value = value;
    this.subnotes = subnotes;
  }

  public List<AppointmentNoteItemSubnote> getSubnotes() { return subnotes; }

  public String getTitle() { return title; }

  public String getValue() { return value; }

  public void setSubnotes(@NonNull List<AppointmentNoteItemSubnote> subnotes) {
    this.subnotes = subnotes;
  }

  public void setTitle(String title) { this.title = title; }

  public void setValue(String value) { this.value = value; }

}
