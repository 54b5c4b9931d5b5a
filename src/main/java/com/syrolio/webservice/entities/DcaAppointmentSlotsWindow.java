/*
 * Holds the result of one or more slot searches: an insertion-ordered set of slots plus the bounds
 * of the time span searched, each stored both as a UTC string and in a second string form.
 * appendSlots merges a newer window into this one: it keeps the earlier of the two earliest times,
 * takes the appended window's latest bounds, keeps the later following-search start and adds the
 * new slots. append and update delegate to appendSlots, and prepend does the same merge but then
 * moves the new slots to the front. getSlots hands out a copy, so callers cannot change the held
 * set through it.
 */
package com.syrolio.webservice.entities;

import com.syrolio.helpers.Guard;
import com.syrolio.helpers.StringHelper;
import com.syrolio.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/*
 * Represents a data set of slots fetched in the given time span
 * earliestTimeSearched - the earliest time the slots were searched from
 * latestTimeSearched - the end time to which the slots were returned
 * followingAppointmentSearchStartTime - the time from which the next page of slots is searched
 * slots - list of available slots
 */
public class DcaAppointmentSlotsWindow implements Serializable {
    /**
     * LinkedHashSet keeps the order in which slots arrived and drops any slot equal to one already
     * held, using DcaAppointmentSlot.equals, which compares only start and doctor id.
     */
    private LinkedHashSet<DcaAppointmentSlot> slots;
    private String earliestTimeSearched;
    private String earliestTimeSearchedString;
    private String latestTimeSearched;
    private String latestTimeSearchedString;
    private String followingAppointmentSearchStartTime;
    private String followingAppointmentSearchStartTimeString;

    public DcaAppointmentSlotsWindow(
            String earliestTimeSearched,
            String earliestTimeSearchedString,
            String latestTimeSearched,
            String latestTimeSearchedString,
            String followingAppointmentSearchTime,
            String followingAppointmentSearchTimeString,
            LinkedHashSet<DcaAppointmentSlot> slots) {
        this.earliestTimeSearched = earliestTimeSearched;
        this.earliestTimeSearchedString = earliestTimeSearchedString;
        this.latestTimeSearched = latestTimeSearched;
        this.latestTimeSearchedString = latestTimeSearchedString;
        this.followingAppointmentSearchStartTime = followingAppointmentSearchTime;
        this.followingAppointmentSearchStartTimeString = followingAppointmentSearchTimeString;
        this.slots = slots;
    }

    public static DcaAppointmentSlotsWindow createEmpty() {
        return new DcaAppointmentSlotsWindow(
                StringHelper.getEmptyString(),
                StringHelper.getEmptyString(),
                StringHelper.getEmptyString(),
                StringHelper.getEmptyString(),
                StringHelper.getEmptyString(),
                StringHelper.getEmptyString(),
                new LinkedHashSet<>());
    }

    /**
     * Replaces the earliest bounds only when the incoming time is strictly earlier. With a held
     * 10:00 and an incoming 09:00, compareTo is positive and 09:00 is taken; an incoming 11:00
     * leaves 10:00 in place. The string form is copied together with the time so that the two stay
     * paired.
     */
    private void setEarliestTimeSearched(@NotNull DcaAppointmentSlotsWindow window) {
        final Date originalEarliestTimeSearched = DateUtils.getDateFromUtcDateString(this.earliestTimeSearched);
        final Date newDate = DateUtils.getDateFromUtcDateString(window.getEarliestTimeSearched());
        if(originalEarliestTimeSearched.compareTo(newDate) > 0) {
            this.earliestTimeSearched = window.getEarliestTimeSearched();
            this.earliestTimeSearchedString = window.getEarliestTimeSearchedString();
        }
    }

    /**
     * The mirror image of setEarliestTimeSearched: it keeps the later of the two next-search start
     * times, so paging never moves backwards, and it copies the paired string along with it.
     */
    private void setFollowingAppointmentSearchTime(@NotNull DcaAppointmentSlotsWindow window) {
        final Date originalSearchTime = DateUtils.getDateFromUtcDateString(this.followingAppointmentSearchStartTime);
        final Date newTime = DateUtils.getDateFromUtcDateString(window.getFollowingAppointmentSearchStartTime());
        if(originalSearchTime.compareTo(newTime) < 0) {
            this.followingAppointmentSearchStartTime = window.getFollowingAppointmentSearchStartTime();
            this.followingAppointmentSearchStartTimeString = window.getFollowingAppointmentSearchStartTimeString();
        }
    }

    public void appendSlots(@NotNull DcaAppointmentSlotsWindow window) {
        // A window with no slots changes nothing, not even the search bounds, so an empty page
        // does not move the paging times.
        if (Guard.isNullOrEmpty(window.getSlots())) {
            return;
        }

        final DcaAppointmentSlotsWindow w = window;

        setEarliestTimeSearched(w);

        // the latest search bounds are always taken from the appended window
        this.latestTimeSearched = w.latestTimeSearched;
        this.latestTimeSearchedString = w.latestTimeSearchedString;
        setFollowingAppointmentSearchTime(w);

        // Incoming slots already present by start and doctor are skipped. When this window holds
        // no set, it takes over the incoming window's set object itself rather than a copy.
        if(this.slots != null) {
            this.slots.addAll(w.getSlots());
        } else {
            this.slots = w.slots;
        }
    }

    /**
     * Same behaviour as appendSlots; update below is the same as well.
     */
    public void append(@NotNull DcaAppointmentSlotsWindow window) {
        appendSlots(window);
    }

    public void update(@NotNull DcaAppointmentSlotsWindow window) {
        appendSlots(window);
    }

    /**
     * Like appendSlots, but the incoming slots not already held go in front of the held ones.
     */
    public void prepend(@NotNull DcaAppointmentSlotsWindow window) {
        // The held slots are copied before appendSlots, because appendSlots adds the new ones to
        // the end of this.slots. For example, held {A, B} and incoming {B, C} give {A, B, C} after
        // appending, and the rebuild then makes {C, A, B}. When nothing was held, or the incoming
        // window is empty, the order set by appendSlots stands.
        final LinkedHashSet<DcaAppointmentSlot> held = this.slots == null ? null : new LinkedHashSet<>(this.slots);
        appendSlots(window);
        if (held != null && !Guard.isNullOrEmpty(window.getSlots())) {
            final LinkedHashSet<DcaAppointmentSlot> ordered = new LinkedHashSet<>();
            for (DcaAppointmentSlot slot : window.getSlots()) {
                if (!held.contains(slot)) {
                    ordered.add(slot);
                }
            }
            ordered.addAll(held);
            this.slots = ordered;
        }
    }

    public List<DcaAppointmentSlot> getSlots() {
        // Returns a new ArrayList on each call, or the shared empty list when no slots are held,
        // so callers must not try to add to the result.
        if (Guard.isNullOrEmpty(this.slots))
            return Collections.emptyList();
        return new ArrayList<>(this.slots);
    }
    public String getEarliestTimeSearched() {
        return earliestTimeSearched;
    }
    public String getEarliestTimeSearchedString() {
        return earliestTimeSearchedString;
    }
    public String getFollowingAppointmentSearchStartTime() {
        return followingAppointmentSearchStartTime;
    }
    public String getFollowingAppointmentSearchStartTimeString() {
        return followingAppointmentSearchStartTimeString;
    }
}
