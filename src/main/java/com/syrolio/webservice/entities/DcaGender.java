/*
 * Serializable pair of an integer gender id and its name. The id starts at -1, so an instance
 * never given an id reads back -1 from getGenderId.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

public class DcaGender implements Serializable {

    private int id = -1;
    private String name;

    public int getGenderId() {
        return id;
    }

    public String getGenderName() {
        return name;
    }

    public void setGenderId(int genderId) {
        this.id = genderId;
    }

    public void setGenderName(String genderName) {
        this.name = genderName;
    }
}
