/*
 * Plain mutable bean: each setter stores the value it is given, each getter hands back that same
 * reference, and any field never set stays null.
 */
package com.syrolio.webservice.entities;

/**
 * Body of a UK home-delivery prescription order.
 */
public class DcaUKDeliveryPrescriptionFeedback {
    private String prescriptionId;
    private DcaAddress deliveryAddress;
    private DcaContactNumber contactNumber;

    public String getPrescriptionId() { return prescriptionId; }
    public DcaAddress getDeliveryAddress() { return deliveryAddress; }
    public DcaContactNumber getContactNumber() { return contactNumber; }

    public void setPrescriptionId(String prescriptionId) { this.prescriptionId = prescriptionId; }
    public void setDeliveryAddress(DcaAddress deliveryAddress) { this.deliveryAddress = deliveryAddress; }
    public void setContactNumber(DcaContactNumber contactNumber) { this.contactNumber = contactNumber; }
}
