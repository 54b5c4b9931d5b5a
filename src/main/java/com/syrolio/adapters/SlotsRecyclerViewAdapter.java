package com.syrolio.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.util.DateUtils;
import com.syrolio.views.ViewWrapper;
import com.syrolio.views.book.ItemViewAppointmentSlot;
import com.syrolio.views.book.ItemViewAppointmentSlot_;
import com.syrolio.webservice.entities.DcaAppointmentSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Appointment slots of the selected day, earliest first. Pages of fetched slots are filtered to
 * that day and to slots not already listed. A tapped slot is marked selected and published on
 * {@link #getSelectedSlotObservable()}.
 */
public class SlotsRecyclerViewAdapter extends RecyclerViewAdapterBase<DcaAppointmentSlot, ItemViewAppointmentSlot> {

    /**
     * PositionClickListener kind that routes to {@link #onSlotClicked}.
     */
    private static final int SLOT_CLICK_KIND = 3;

    private final PublishSubject<DcaAppointmentSlot> selectedSlotSubject = PublishSubject.create();

    int selectedPosition = RecyclerView.NO_POSITION;

    @Inject
    public SlotsRecyclerViewAdapter() {
    }

    @Override
    protected ItemViewAppointmentSlot onCreateItemView(ViewGroup parent, int viewType) {
        return ItemViewAppointmentSlot_.build(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<ItemViewAppointmentSlot> holder, int position) {
        DcaAppointmentSlot slot = items.get(position);
        Date start = DateUtils.getDateFromUtcDateString(slot.getStart());
        ItemViewAppointmentSlot view = holder.getView();
        view.bind(start == null ? "" : DateUtils.get24hFormattedTimeString(start), position == selectedPosition);
        view.setOnSlotClickListener(new PositionClickListener(this, position, SLOT_CLICK_KIND));
    }

    public Observable<DcaAppointmentSlot> getSelectedSlotObservable() {
        return selectedSlotSubject;
    }

    /**
     * Start of the first listed slot, or null when the list is empty.
     */
    @Nullable
    public Date getDateOfFirstSlot() {
        return items.isEmpty() ? null : DateUtils.getDateFromUtcDateString(items.get(0).getStart());
    }

    /**
     * Position of the slot starting at this date (as getStartDateWithoutTimezone gives it), or
     * RecyclerView.NO_POSITION.
     */
    public int getPositionOfSlotWithDate(String startDateWithoutTimezone) {
        for (int i = 0; i < items.size(); i++) {
            if (startDateWithoutTimezone.equals(items.get(i).getStartDateWithoutTimezone())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Replaces the list with the slots of selectedDate's day; the selection is cleared.
     */
    public Completable filterAndReplaceSlots(List<DcaAppointmentSlot> slots, long selectedDate) {
        return Completable.fromAction(() -> {
            items = filter(slots, selectedDate, Collections.emptyList());
            selectedPosition = RecyclerView.NO_POSITION;
            notifyDataSetChanged();
        });
    }

    /**
     * Adds the new slots of selectedDate's day after the listed ones.
     */
    public Completable filterAndAddSlotsToEnd(List<DcaAppointmentSlot> slots, long selectedDate) {
        return Completable.fromAction(() -> {
            List<DcaAppointmentSlot> added = filter(slots, selectedDate, items);
            int start = items.size();
            items.addAll(added);
            notifyItemRangeInserted(start, added.size());
        });
    }

    /**
     * Adds the new slots of selectedDate's day before the listed ones; the selected slot keeps its
     * selection.
     */
    public Completable filterAndAddSlotsToStart(List<DcaAppointmentSlot> slots, long selectedDate) {
        return Completable.fromAction(() -> {
            List<DcaAppointmentSlot> added = filter(slots, selectedDate, items);
            items.addAll(0, added);
            if (selectedPosition != RecyclerView.NO_POSITION) {
                selectedPosition += added.size();
            }
            // Every row moves, so all are bound again with their new positions.
            notifyDataSetChanged();
        });
    }

    /**
     * The first slot starting at or after the chosen date and time, else the last slot. Fails when
     * the list is empty.
     */
    public Single<DcaAppointmentSlot> findPreferredSlot(long selectedDate, long selectedTime) {
        List<DcaAppointmentSlot> slots = new ArrayList<>(items);
        return Single.fromCallable(() -> {
            if (slots.isEmpty()) {
                throw new NoSuchElementException("No slots listed");
            }
            Date preferred = DateUtils.getDateFromUtcDateString(DateUtils.getDateForDateAndTimeFull(selectedDate, selectedTime));
            for (DcaAppointmentSlot slot : slots) {
                Date start = DateUtils.getDateFromUtcDateString(slot.getStart());
                if (preferred == null || (start != null && !start.before(preferred))) {
                    return slot;
                }
            }
            return slots.get(slots.size() - 1);
        });
    }

    /**
     * The listed slot of the appointment being rescheduled; fails when it is not listed.
     */
    public Single<DcaAppointmentSlot> findReschedulingSlot() {
        return Observable.fromIterable(new ArrayList<>(items))
                .filter(DcaAppointmentSlot::isBeingRescheduled)
                .firstOrError();
    }

    /**
     * Slots of selectedDate's day that are not in present, earliest first.
     */
    private static List<DcaAppointmentSlot> filter(List<DcaAppointmentSlot> slots, long selectedDate,
                                                   List<DcaAppointmentSlot> present) {
        List<DcaAppointmentSlot> result = new ArrayList<>();
        if (slots != null) {
            for (DcaAppointmentSlot slot : slots) {
                if (slot != null && slot.isStartEqualTo(selectedDate) && !present.contains(slot) && !result.contains(slot)) {
                    result.add(slot);
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    public static void onSlotClicked(SlotsRecyclerViewAdapter adapter, int position, View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.selectedSlotSubject.onNext(adapter.items.get(position));
    }
}
