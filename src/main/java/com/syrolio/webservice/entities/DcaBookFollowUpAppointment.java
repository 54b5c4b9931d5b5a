package com.syrolio.webservice.entities;

/**
 * A booking made from the step-one booking form (follow-ups, health reviews, reschedules).
 */
public class DcaBookFollowUpAppointment extends DcaBookAppointment {
}
