/*
 * Callback surface from the slot-picking view to its host, covering filter changes, slot list
 * paging, slot selection, the video, phone, any, male and female buttons, and step navigation.
 * Every default does nothing, so an event the host does not override is dropped.
 */
package com.syrolio.listeners.book_appointment;

import com.syrolio.webservice.entities.DcaAppointmentSlot;
import com.syrolio.webservice.entities.DcaBookAppointment;

import io.reactivex.Single;

/**
 * Events of the slot-picking step (DcaBookStepOneView). Every event has an empty default, so
 * screens override only what they handle.
 */
public interface DcaBookStepOneViewListener {

    default void onCountryChanged(String country) {
    }

    default void onTimezoneChanged() {
    }

    default void onNoAvailability() {
    }

    default void onSlotsAvailableDateTapped() {
    }

    default void onTimeChanged(String newTime) {
    }

    default void onDateChanged(String newDate) {
    }

    default void onFetchSlotsTriggered(DcaBookAppointment bookAppointment) {
    }

    /**
     * AppointmentSlotsScrollStateChangedListener posts this when the settled list is at its top;
     * onLastSlotInListReached is the bottom counterpart.
     */
    default void onFirstSlotInListReached(DcaBookAppointment bookAppointment) {
    }

    default void onLastSlotInListReached(DcaBookAppointment bookAppointment) {
    }

    default void onSlotSelected() {
    }

    default void sendSelectedSlotEvent(String selectedTime) {
    }

    /**
     * Receives the page's first slot wrapped in a Single, as emitted by
     * DcaBookStepOneSlotsRetrievalCallback in fragment mode.
     */
    default void onSlotsLoaded(Single<DcaAppointmentSlot> slot) {
    }

    default void onVideoButtonTapped() {
    }

    default void onPhoneButtonTapped() {
    }

    default void onAnyButtonTapped() {
    }

    default void onMaleButtonTapped() {
    }

    default void onFemaleButtonTapped() {
    }

    default void onSelectDoctorButtonTapped(int doctorIndex) {
    }

    default void onContinueButtonTapped() {
    }

    default void onCompleteStepOne() {
    }

    default void onShouldScrollTo(int x, int y) {
    }
}
