/*
 * Notification list entry carrying an integer type and action, a doctor name, a display date
 * string and a Date used for ordering. compareTo sorts by that Date, and isSection returns false,
 * unlike NotificationSection, which returns true.
 */
package com.syrolio.models.notification;

import androidx.annotation.NonNull;

import com.syrolio.listeners.NotificationListItem;

import java.util.Date;

public class Notification implements NotificationListItem, Comparable<Notification> {

    //region Static Members

    public static final int NOTIF_ACTION_BOOK = 0;
    /**
     * Action codes stored in notifAction run from 0 (BOOK, above) to 3; setNotifAction takes any
     * int, so other values are kept unchecked.
     */
    public static final int NOTIF_ACTION_ADD = 1;
    public static final int NOTIF_ACTION_READY = 2;
    public static final int NOTIF_ACTION_READY_DOWNLOAD = 3;

    /**
     * Type codes for notifType, numbered 0 to 3 independently of the action codes.
     */
    public static final int NOTIF_TYPE_APPT = 0;
    public static final int NOTIF_TYPE_REFERRAL = 1;
    public static final int NOTIF_TYPE_PRESCRIPTION = 2;
    public static final int NOTIF_TYPE_FITNOTE = 3;

    //endregion

    //region Private Members

    private int notifType = NOTIF_TYPE_APPT;
    /**
     * With the notifType default above, a new Notification starts as NOTIF_TYPE_APPT with
     * NOTIF_ACTION_BOOK until the setters change them.
     */
    private int notifAction = NOTIF_ACTION_BOOK;
    private String dateString = null;
    private String doctorName = null;
    private Date date;

    //endregion

    //region Public Methods

    public Date getDate() {
        return date;
    }

    public String getDateString() {
        return dateString;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getNotifAction() {
        return notifAction;
    }

    public int getNotifType() {
        return notifType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setNotifAction(int notifAction) {
        this.notifAction = notifAction;
    }

    public void setNotifType(int notifType) {
        this.notifType = notifType;
    }

    @Override
    public int compareTo(@NonNull Notification notification) {

        // Dated pairs compare chronologically, earlier first; if either date is null they compare
        // as equal, so a stable sort leaves undated notifications in their input order.
        if (getDate() != null && notification.getDate() != null) {
            return getDate().compareTo(notification.getDate());
        }

        return 0;

    }

    @Override
    public boolean isSection() {
        return false;
    }

    //endregion

}
