/*
 * Adapts a Kotlin one-argument function to the Material date picker's positive-button listener, so
 * confirming a date hands the selected value straight to that function.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.date;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class CalendarPickerListener implements MaterialPickerOnPositiveButtonClickListener<Object> {
   /**
    * Raw Function1: the selection passes through as an untyped Object, and whatever invoke returns
    * is ignored.
    */
   public final Function1 callback;

   public CalendarPickerListener(Function1 callback) {
      this.callback = callback;
   }

   // Forwards the picked selection to the fragment's date picker callback.
   @Override
   public final void onPositiveButtonClick(Object selection) {
      this.callback.invoke(selection);
   }
}
