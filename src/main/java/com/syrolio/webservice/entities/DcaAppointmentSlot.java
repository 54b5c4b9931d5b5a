/*
 * Describes one bookable slot by start, end and doctor id, as strings. Equality, hashing and
 * ordering are defined so that slots can be held in hash sets without duplicates and sorted by
 * start time.
 */
package com.syrolio.webservice.entities;

import com.syrolio.helpers.Guard;
import com.syrolio.util.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class DcaAppointmentSlot implements Serializable, Comparable<DcaAppointmentSlot> {

    private String start = null;
    private String end = null;
    /**
     * Gson maps the JSON key doctorEquipmentId onto this field, so renaming the field does not
     * change the wire format.
     */
    @SerializedName("doctorEquipmentId")
    private String doctorId = null;
    private boolean isBeingRescheduled;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DcaAppointmentSlot that = (DcaAppointmentSlot) o;
        // Only start and doctorId count for equality. Two slots with the same start and doctor are
        // equal even when their end or isBeingRescheduled differ, so a set keeps just the first of
        // them.
        return Objects.equals(this.getStart(), that.getStart())
                && Objects.equals(this.getDoctorId(), that.getDoctorId());
    }

    public String getStartDateWithoutTimezone() {
        return DateUtils.getDateStringWithoutTimezone(getStart());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getStart(), getDoctorId());
    }

    public boolean isStartEqualTo(long time) {
        // A slot with no start never matches any time.
        if(Guard.isNullOrEmpty(getStart())) {
            return false;
        }

        // The long is read as epoch milliseconds. Whether two dates count as equal is left to
        // DateUtils.getIfDatesAreEqual.
        Date dateToCompare = new Date(time);
        return DateUtils.getIfDatesAreEqual(dateToCompare, DateUtils.getDateFromUtcDateString(this.getStart()));
    }

    @Override
    public int compareTo(DcaAppointmentSlot dcaAppointmentSlot) {
        // Orders by the parsed UTC start instant rather than by the raw strings, so sorting
        // follows time order even if string formats differ.
        Date thisDate = DateUtils.getDateFromUtcDateString(this.start);
        Date thatDate = DateUtils.getDateFromUtcDateString(dcaAppointmentSlot.start);

        return thisDate.compareTo(thatDate);
    }

    public String getDoctorId() { return doctorId; }

    public String getEndTime() { return end; }

    public String getStart() { return start; }

    public boolean isBeingRescheduled() {
        return isBeingRescheduled;
    }

    public void setBeingRescheduled(boolean beingRescheduled) {
        isBeingRescheduled = beingRescheduled;
    }

    public void setDoctorId(String doctorId) { this.doctorId = doctorId; }

    public void setEndTime(String end) { this.end = end; }

    public void setStart(String start) { this.start = start; }
}
