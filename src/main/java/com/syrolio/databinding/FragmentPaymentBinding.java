/*
 * Holds typed references to the views of the payment layout so callers avoid repeated lookups. The
 * two inflate overloads build the view tree from R.layout.fragment_payment and pass its root to
 * bind. bind looks up each required child by id and checks that it is present. Only then does it
 * build an instance through the private constructor. Every instance therefore carries a non-null
 * reference in every field, and a layout lacking any listed id fails at bind time rather than at
 * first use.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;

/**
 * Every field is final and set once in the private constructor, so a binding cannot be repointed
 * at another view tree; each inflate or bind call yields a new instance.
 */
public final class FragmentPaymentBinding implements ViewBinding {
	/**
	 * Kept private and exposed through getRoot, typed as CoordinatorLayout, which bind enforces by
	 * casting the view it receives.
	 */
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final TitleTextButton addCardButton;

	@NonNull
	public final TitleTextView addVoucherText;

	/**
	 * Separators are typed as plain View, so bind accepts any view class at these ids, while the
	 * title and value fields require the custom TitleTextView and ContentTextView types.
	 */
	@NonNull
	public final View appointmentTypeSeparator;

	@NonNull
	public final TitleTextView appointmentTypeTitle;

	@NonNull
	public final ContentTextView appointmentTypeValue;

	@NonNull
	public final CardView cardDetailsCard;

	@NonNull
	public final TitleTextView cardDetailsTitle;

	@NonNull
	public final View clinicianTypeSeparator;

	@NonNull
	public final TitleTextView clinicianTypeTitle;

	@NonNull
	public final ContentTextView clinicianTypeValue;

	@NonNull
	public final ContentTextButton continueButton;

	@NonNull
	public final View dateTimeSeparator;

	@NonNull
	public final TitleTextView dateTimeTitle;

	@NonNull
	public final ContentTextView dateTimeValue;

	@NonNull
	public final View doctorSeparator;

	@NonNull
	public final TitleTextView doctorTitle;

	@NonNull
	public final ContentTextView doctorValue;

	@NonNull
	public final View patientSeparator;

	@NonNull
	public final TitleTextView patientTitle;

	@NonNull
	public final ContentTextView patientValue;

	@NonNull
	public final TitleTextView paymentTitle;

	@NonNull
	public final View planSeparator;

	@NonNull
	public final TitleTextView planTitle;

	@NonNull
	public final ContentTextView planValue;

	@NonNull
	public final View priceSeparator;

	@NonNull
	public final TitleTextView priceTitle;

	@NonNull
	public final ContentTextView priceValue;

	@NonNull
	public final TitleTextView removeVoucherText;

	@NonNull
	public final View titleSeparator;

	@NonNull
	public final TitleTextView totalTitle;

	@NonNull
	public final ContentTextView totalValue;

	/**
	 * Typed as FrameLayout, so the view found at this id must be a FrameLayout or a subclass of
	 * it.
	 */
	@NonNull
	public final FrameLayout webViewContainer;

	/**
	 * Private, so bind is the only path to an instance, and it calls this only after all 32 child
	 * lookups return non-null views. Many parameters share a type, so a swapped pair would still
	 * compile but would bind fields to the wrong views.
	 */
	private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView,
								   @NonNull TitleTextButton addCardButton,
								   @NonNull TitleTextView addVoucherText,
								   @NonNull View appointmentTypeSeparator,
								   @NonNull TitleTextView appointmentTypeTitle,
								   @NonNull ContentTextView appointmentTypeValue,
								   @NonNull CardView cardDetailsCard,
								   @NonNull TitleTextView cardDetailsTitle,
								   @NonNull View clinicianTypeSeparator,
								   @NonNull TitleTextView clinicianTypeTitle,
								   @NonNull ContentTextView clinicianTypeValue,
								   @NonNull ContentTextButton continueButton,
								   @NonNull View dateTimeSeparator,
								   @NonNull TitleTextView dateTimeTitle,
								   @NonNull ContentTextView dateTimeValue,
								   @NonNull View doctorSeparator,
								   @NonNull TitleTextView doctorTitle,
								   @NonNull ContentTextView doctorValue,
								   @NonNull View patientSeparator,
								   @NonNull TitleTextView patientTitle,
								   @NonNull ContentTextView patientValue,
								   @NonNull TitleTextView paymentTitle,
								   @NonNull View planSeparator,
								   @NonNull TitleTextView planTitle,
								   @NonNull ContentTextView planValue,
								   @NonNull View priceSeparator,
								   @NonNull TitleTextView priceTitle,
								   @NonNull ContentTextView priceValue,
								   @NonNull TitleTextView removeVoucherText,
								   @NonNull View titleSeparator,
								   @NonNull TitleTextView totalTitle,
								   @NonNull ContentTextView totalValue,
								   @NonNull FrameLayout webViewContainer) {
		// References are stored as given, with no checks here, because bind has already rejected
		// nulls.
		this.rootView = rootView;
		this.addCardButton = addCardButton;
		this.addVoucherText = addVoucherText;
		this.appointmentTypeSeparator = appointmentTypeSeparator;
		this.appointmentTypeTitle = appointmentTypeTitle;
		this.appointmentTypeValue = appointmentTypeValue;
		this.cardDetailsCard = cardDetailsCard;
		this.cardDetailsTitle = cardDetailsTitle;
		this.clinicianTypeSeparator = clinicianTypeSeparator;
		this.clinicianTypeTitle = clinicianTypeTitle;
		this.clinicianTypeValue = clinicianTypeValue;
		this.continueButton = continueButton;
		this.dateTimeSeparator = dateTimeSeparator;
		this.dateTimeTitle = dateTimeTitle;
		this.dateTimeValue = dateTimeValue;
		this.doctorSeparator = doctorSeparator;
		this.doctorTitle = doctorTitle;
		this.doctorValue = doctorValue;
		this.patientSeparator = patientSeparator;
		this.patientTitle = patientTitle;
		this.patientValue = patientValue;
		this.paymentTitle = paymentTitle;
		this.planSeparator = planSeparator;
		this.planTitle = planTitle;
		this.planValue = planValue;
		this.priceSeparator = priceSeparator;
		this.priceTitle = priceTitle;
		this.priceValue = priceValue;
		this.removeVoucherText = removeVoucherText;
		this.titleSeparator = titleSeparator;
		this.totalTitle = totalTitle;
		this.totalValue = totalValue;
		this.webViewContainer = webViewContainer;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		// Returns the same CoordinatorLayout passed at construction; no view is created per call.
		return rootView;
	}

	/**
	 * Produces a detached view tree, so the caller must add getRoot() to a hierarchy itself.
	 */
	@NonNull
	public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent there is nothing to build LayoutParams against, so the root's layout_
		// attributes from the XML are not applied until the view is added somewhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
												 @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false makes inflate return the layout's own root instead of the parent, which
		// bind needs; a non-null parent still supplies LayoutParams, and attaching is done by hand
		// below.
		View root = inflater.inflate(R.layout.fragment_payment, parent, false);
		if (attachToParent) {
			// Adding after inflation reaches the same end state as letting the inflater attach,
			// while root keeps pointing at the CoordinatorLayout.
			parent.addView(root);
		}
		// If bind throws, a root already added to parent when attachToParent is true stays
		// attached, since nothing here removes it.
		return bind(root);
	}

	@NonNull
	public static FragmentPaymentBinding bind(@NonNull View rootView) {
		// A missing child breaks out of the block with its id left in `id` for the error message.
		int id;
		// Lookups run in the declared order and the first absent id ends the search, so only that
		// one id is reported even if several are missing.
		missingId: {
			id = R.id.add_card_button;
			// The generic return type is inferred from the variable, so a view that exists under
			// this id but is not a TitleTextButton fails with a ClassCastException here rather
			// than with the missing-view error.
			TitleTextButton addCardButton = ViewBindings.findChildViewById(rootView, id);
			if (addCardButton == null) {
				break missingId;
			}

			id = R.id.add_voucher_text;
			TitleTextView addVoucherText = ViewBindings.findChildViewById(rootView, id);
			if (addVoucherText == null) {
				break missingId;
			}

			// With a View-typed target this lookup is only a presence check; any view class at
			// this id passes.
			id = R.id.appointment_type_separator;
			View appointmentTypeSeparator = ViewBindings.findChildViewById(rootView, id);
			if (appointmentTypeSeparator == null) {
				break missingId;
			}

			id = R.id.appointment_type_title;
			TitleTextView appointmentTypeTitle = ViewBindings.findChildViewById(rootView, id);
			if (appointmentTypeTitle == null) {
				break missingId;
			}

			id = R.id.appointment_type_value;
			ContentTextView appointmentTypeValue = ViewBindings.findChildViewById(rootView, id);
			if (appointmentTypeValue == null) {
				break missingId;
			}

			id = R.id.card_details_card;
			CardView cardDetailsCard = ViewBindings.findChildViewById(rootView, id);
			if (cardDetailsCard == null) {
				break missingId;
			}

			id = R.id.card_details_title;
			TitleTextView cardDetailsTitle = ViewBindings.findChildViewById(rootView, id);
			if (cardDetailsTitle == null) {
				break missingId;
			}

			id = R.id.clinician_type_separator;
			View clinicianTypeSeparator = ViewBindings.findChildViewById(rootView, id);
			if (clinicianTypeSeparator == null) {
				break missingId;
			}

			id = R.id.clinician_type_title;
			TitleTextView clinicianTypeTitle = ViewBindings.findChildViewById(rootView, id);
			if (clinicianTypeTitle == null) {
				break missingId;
			}

			id = R.id.clinician_type_value;
			ContentTextView clinicianTypeValue = ViewBindings.findChildViewById(rootView, id);
			if (clinicianTypeValue == null) {
				break missingId;
			}

			id = R.id.continue_button;
			ContentTextButton continueButton = ViewBindings.findChildViewById(rootView, id);
			if (continueButton == null) {
				break missingId;
			}

			id = R.id.date_time_separator;
			View dateTimeSeparator = ViewBindings.findChildViewById(rootView, id);
			if (dateTimeSeparator == null) {
				break missingId;
			}

			id = R.id.date_time_title;
			TitleTextView dateTimeTitle = ViewBindings.findChildViewById(rootView, id);
			if (dateTimeTitle == null) {
				break missingId;
			}

			id = R.id.date_time_value;
			ContentTextView dateTimeValue = ViewBindings.findChildViewById(rootView, id);
			if (dateTimeValue == null) {
				break missingId;
			}

			id = R.id.doctor_separator;
			View doctorSeparator = ViewBindings.findChildViewById(rootView, id);
			if (doctorSeparator == null) {
				break missingId;
			}

			id = R.id.doctor_title;
			TitleTextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
			if (doctorTitle == null) {
				break missingId;
			}

			id = R.id.doctor_value;
			ContentTextView doctorValue = ViewBindings.findChildViewById(rootView, id);
			if (doctorValue == null) {
				break missingId;
			}

			id = R.id.patient_separator;
			View patientSeparator = ViewBindings.findChildViewById(rootView, id);
			if (patientSeparator == null) {
				break missingId;
			}

			id = R.id.patient_title;
			TitleTextView patientTitle = ViewBindings.findChildViewById(rootView, id);
			if (patientTitle == null) {
				break missingId;
			}

			id = R.id.patient_value;
			ContentTextView patientValue = ViewBindings.findChildViewById(rootView, id);
			if (patientValue == null) {
				break missingId;
			}

			id = R.id.payment_title;
			TitleTextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
			if (paymentTitle == null) {
				break missingId;
			}

			id = R.id.plan_separator;
			View planSeparator = ViewBindings.findChildViewById(rootView, id);
			if (planSeparator == null) {
				break missingId;
			}

			id = R.id.plan_title;
			TitleTextView planTitle = ViewBindings.findChildViewById(rootView, id);
			if (planTitle == null) {
				break missingId;
			}

			id = R.id.plan_value;
			ContentTextView planValue = ViewBindings.findChildViewById(rootView, id);
			if (planValue == null) {
				break missingId;
			}

			id = R.id.price_separator;
			View priceSeparator = ViewBindings.findChildViewById(rootView, id);
			if (priceSeparator == null) {
				break missingId;
			}

			id = R.id.price_title;
			TitleTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
			if (priceTitle == null) {
				break missingId;
			}

			id = R.id.price_value;
			ContentTextView priceValue = ViewBindings.findChildViewById(rootView, id);
			if (priceValue == null) {
				break missingId;
			}

			id = R.id.remove_voucher_text;
			TitleTextView removeVoucherText = ViewBindings.findChildViewById(rootView, id);
			if (removeVoucherText == null) {
				break missingId;
			}

			id = R.id.title_separator;
			View titleSeparator = ViewBindings.findChildViewById(rootView, id);
			if (titleSeparator == null) {
				break missingId;
			}

			id = R.id.total_title;
			TitleTextView totalTitle = ViewBindings.findChildViewById(rootView, id);
			if (totalTitle == null) {
				break missingId;
			}

			id = R.id.total_value;
			ContentTextView totalValue = ViewBindings.findChildViewById(rootView, id);
			if (totalValue == null) {
				break missingId;
			}

			// Last lookup; passing it is the only way to reach the constructor call below.
			id = R.id.webViewContainer;
			FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
			if (webViewContainer == null) {
				break missingId;
			}

			// The cast runs only after every child is found, so a layout whose root is not a
			// CoordinatorLayout fails here with a ClassCastException instead of the missing-view
			// message.
			return new FragmentPaymentBinding((CoordinatorLayout) rootView, addCardButton,
					addVoucherText, appointmentTypeSeparator, appointmentTypeTitle,
					appointmentTypeValue, cardDetailsCard, cardDetailsTitle, clinicianTypeSeparator,
					clinicianTypeTitle, clinicianTypeValue, continueButton, dateTimeSeparator,
					dateTimeTitle, dateTimeValue, doctorSeparator, doctorTitle, doctorValue,
					patientSeparator, patientTitle, patientValue, paymentTitle, planSeparator,
					planTitle, planValue, priceSeparator, priceTitle, priceValue, removeVoucherText,
					titleSeparator, totalTitle, totalValue, webViewContainer);
		}
		// getResourceName gives the full "package:type/entry" form, such as
		// "com.syrolio:id/add_card_button", which is more useful in a crash log than
		// the raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		// A NullPointerException is thrown although no null was dereferenced, so code guarding
		// bind must catch this type. If total_value were absent, the message would read "Missing
		// required view with ID: com.syrolio:id/total_value".
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
