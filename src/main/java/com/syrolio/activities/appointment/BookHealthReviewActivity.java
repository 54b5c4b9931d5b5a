/*
 * Runs the health review booking screen. Once views are bound, it makes itself the listener of a
 * DcaBookStepOneView and starts three asynchronous loads: available doctors, countries with
 * timezones, and the user's profile. The view calls back here when slots should be fetched or
 * paged, when a doctor must be chosen, and when the user continues. Slot fetches go through
 * DcaBookStepOneSlotsRetrievalCallback, and a full fetch stores the returned window in
 * appointmentSlotsWindow, which the paging calls later read. After a successful booking, the
 * provisional appointment is passed in a bundle to the main activity and this screen finishes.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.util.Pair;

import com.syrolio.R;
import com.syrolio.adapters.SlotsRecyclerViewAdapter;
import com.syrolio.base.BaseActivity;
import com.syrolio.helpers.DcaBookStepOneViewPreselectionHelper;
import com.syrolio.listeners.book_appointment.DcaBookStepOneSlotsRetrievalCallback;
import com.syrolio.listeners.book_appointment.DcaBookStepOneViewListener;
import com.syrolio.managers.AppointmentSlotsManagerContract;
import com.syrolio.managers.BookHealthReviewManagerContract;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.TimezonesManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.util.UIUtils;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.book.DcaBookStepOneView;
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;
import com.syrolio.webservice.entities.DcaAvailableDoctor;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookFollowUpAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.entities.DcaClinicalServiceType;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.ResultWrapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_book_health_review)
@SuppressLint("Registered")
public class BookHealthReviewActivity extends BaseActivity implements DcaBookStepOneViewListener
{

	@ViewById(R.id.book_health_review_view)
	DcaBookStepOneView bookHealthReviewView;

	@ViewById(R.id.close_button)
	ImageButton closeButton;

	/**
	 * Latest slots window from a full fetch. Both paging methods read its search times, so they
	 * need a full fetch to have completed first.
	 */
	private DcaAppointmentSlotsWindow appointmentSlotsWindow;
	/**
	 * Doctors offered in the chooser. Set by the initial fetch or replaced by the chooser's
	 * returned list; null until either arrives.
	 */
	private List<DcaAvailableDoctor> doctorsList;

	@Inject
	SlotsRecyclerViewAdapter slotsRecyclerViewAdapter;

	@Inject
	BookHealthReviewManagerContract bookHealthReviewManager;

	@Inject
	UserManagerContract userManager;

	@Inject
	DoctorsManagerContract doctorsManager;

	/**
	 * Kept apart from the base disposables so that a new full slot fetch, or onStop, can cancel
	 * slot requests without touching other subscriptions.
	 */
	@Inject
	CompositeDisposable slotsDisposable;

	@Inject
	AppointmentSlotsManagerContract appointmentSlotManager;

	@Inject
	CountriesManagerContract countriesManager;

	@Inject
	TimezonesManager timezonesManager;

	@Inject
	TokenManager tokenManager;

	/**
	 * Back navigation uses the same exit confirmation as the close button instead of finishing
	 * directly.
	 */
	@Override
	public void onBackPressed()
	{
		NavigationManager.openExitHealthReviewDialog(this);
	}

	/**
	 * The view gets its countries manager, listener and adapter before the three loads start,
	 * because their results are written into that view.
	 */
	@AfterViews
	public void setupBookHealthReviewView()
	{
		UIUtils.setTransparentStatusBar(this);

		bookHealthReviewView.setCountriesManager(countriesManager);
		bookHealthReviewView.setListener(this, slotsRecyclerViewAdapter);
		bookHealthReviewView.hideBenefitsLabel();
		bookHealthReviewView.setSubtitle(getString(R.string.book_appt_subtitle));

		closeButton.setOnClickListener(this::onCloseButtonClicked);

		fetchDoctorsData();
		// The country id is fixed here, and the preselection below uses a fixed timezone id as
		// well.
		preselectLocationAndTimezone("574556d5-ff2e-e611-80e4-5065f38bd4c1");
		fetchUserDataAndSetDoNotShareNotesSection();
	}

	/**
	 * Failures show the general server error. A null user is ignored, leaving the notes section as
	 * it is.
	 */
	private void fetchUserDataAndSetDoNotShareNotesSection()
	{
		userManager.fetchUpdatedUserData(new RequestListener<DcaUser>()
		{
			@Override
			public void onError(String message)
			{
				showGeneralServerError();
			}

			@Override
			public void onResponse(DcaUser dcaUser)
			{
				if (dcaUser != null)
				{
					displayDoNotShareNotesSection(dcaUser);
				}
			}
		});
	}

	private void onCloseButtonClicked(View v)
	{
		NavigationManager.openExitHealthReviewDialog(this);
	}

	/**
	 * On success the list is only stored. Errors are handled by ResultWrapper, which is built with
	 * this activity, not here.
	 */
	private void fetchDoctorsData()
	{
		disposables.add(doctorsManager.fetchAvailableDoctors().subscribeWith(new ResultWrapper<List<DcaAvailableDoctor>>(this)
		{
			@Override
			public void onResult(List<DcaAvailableDoctor> availableDoctors)
			{
				doctorsList = availableDoctors;
			}
		}));
	}

	/**
	 * Timezones for the given country are taken from the map in result.second. The country's
	 * position in result.first drives the picker preselection.
	 */
	private void preselectLocationAndTimezone(final String countryId)
	{
		loaderManager.showLoader(this);
		disposables.add(countriesManager.fetchCountriesWithTimezones().subscribeWith(new ResultWrapper<Pair<List<DcaCountry>, Map<String, List<DcaTimezone>>>>(this)
		{
			@Override
			public void onResult(final Pair<List<DcaCountry>, Map<String, List<DcaTimezone>>> result)
			{
				List<DcaTimezone> timezonesDtoList = timezonesManager.getTimezonesForCountryId(countryId, result.second);

				bookHealthReviewView.initTimezones(timezonesDtoList);
				// The pickers are filled before preselection, so the index computed below points
				// into a populated country list.
				setCountriesData();

				final int preselectedIndex = countriesManager.getCountryIndexById(countryId, result.first);
				final String timezoneId = "81eaea23-002f-e611-80e6-5065f38bd3b1";
				DcaBookStepOneViewPreselectionHelper.preselectValues(preselectedIndex, countryId, timezoneId, result.second, bookHealthReviewView);
			}
		}));
	}

	/**
	 * Reads lists from the countries manager once countries have been fetched. The three phone
	 * lists are passed together to the phone picker, and the names go to the country picker.
	 */
	private void setCountriesData()
	{
		ArrayList<String> phonePrefixesLong = countriesManager.getPhonePrefixesLongFormat();
		ArrayList<String> phonePrefixesShort = countriesManager.getPhonePrefixesShortFormat();
		ArrayList<String> countryCodes = countriesManager.getPhoneCountryCodes();
		bookHealthReviewView.initPhonePicker(phonePrefixesLong, phonePrefixesShort, countryCodes);

		ArrayList<String> countries = countriesManager.getCountryNames();
		bookHealthReviewView.initCountryPicker(countries);
	}

	/**
	 * Handles the doctor chooser result for request code 106. A returned doctors list replaces the
	 * local one before the index is checked. For example, index 3 with a 3-item list fails size()
	 * > 3 and selects nothing, and -1 also selects nothing.
	 */
	@OnActivityResult(106)
	public void setSelectedDoctor(int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			int doctorIndex = data.getExtras().getInt("doctorIndex");
			ArrayList<DcaAvailableDoctor> updatedDoctors = (ArrayList<DcaAvailableDoctor>) data.getExtras().getSerializable("doctors");

			if (updatedDoctors != null)
			{
				doctorsList = updatedDoctors;
			}
			if (doctorIndex != -1 && doctorsList != null && doctorsList.size() > doctorIndex)
			{
				DcaAvailableDoctor doctor = doctorsList.get(doctorIndex);
				if (doctor != null && doctor.getDoctorName() != null)
				{
					bookHealthReviewView.setDoctorSelected(doctor.getDoctorName(), doctor.getDoctorId(), doctorIndex);
				}
			}
		}
	}

	/**
	 * Clearing slotsDisposable first drops any in-flight full fetch, so an older response cannot
	 * overwrite the new request's results.
	 */
	@Override
	public void onFetchSlotsTriggered(final DcaBookAppointment bookAppointment)
	{
		slotsDisposable.clear();
		fetchSlotsData(bookAppointment);
	}

	/**
	 * Marks the request as a health review before sending it. The callback receives the gender
	 * filter, the window sink, the view's first-slot setter, an allow check, an error reporter and
	 * the view's readiness check.
	 */
	private void fetchSlotsData(final DcaBookAppointment bookAppointment)
	{
		bookAppointment.setClinicalServiceType(DcaClinicalServiceType.HEALTH_REVIEW);
		slotsDisposable.add(appointmentSlotManager.fetchAppointmentSlots(bookAppointment)
				.subscribeWith(new DcaBookStepOneSlotsRetrievalCallback(this,
						bookAppointment.getDoctorGenderSelection(),
						this::updateAppointmentSlots,
						bookHealthReviewView::setFirstRetrievedSlot,
						BookHealthReviewActivity::isFetchSlotsAllowed,
						() -> reportSlotsFetchError(this),
						bookHealthReviewView::isBookAppointmentReadyForFirstSlotsFetch)));
	}

	/**
	 * Pages from the earliest time already searched, merging into the existing window through
	 * append instead of replacing it. It goes into the general disposables, so a new full fetch
	 * does not cancel it.
	 */
	@Override
	public void onFirstSlotInListReached(final DcaBookAppointment bookAppointment)
	{
		bookAppointment.setClinicalServiceType(DcaClinicalServiceType.HEALTH_REVIEW);
		disposables.add(appointmentSlotManager.fetchAppointmentSlotsBefore(bookAppointment, appointmentSlotsWindow.getEarliestTimeSearched())
				.subscribeWith(new DcaBookStepOneSlotsRetrievalCallback(this,
						bookAppointment.getDoctorGenderSelection(),
						appointmentSlotsWindow::append,
						bookHealthReviewView::setFirstRetrievedSlot,
						BookHealthReviewActivity::isFirstSlotAllowed,
						() -> reportFirstSlotError(this),
						bookHealthReviewView::isBookAppointmentReadyForFirstSlotsFetch)));
	}

	/**
	 * Pages from the window's next search start time, merging through prepend. It uses the view's
	 * last-slot setter and last-slot readiness check.
	 */
	@Override
	public void onLastSlotInListReached(final DcaBookAppointment bookAppointment)
	{
		bookAppointment.setClinicalServiceType(DcaClinicalServiceType.HEALTH_REVIEW);
		disposables.add(appointmentSlotManager.fetchAppointmentSlotsAfter(bookAppointment, appointmentSlotsWindow.getFollowingAppointmentSearchStartTime())
				.subscribeWith(new DcaBookStepOneSlotsRetrievalCallback(this,
						bookAppointment.getDoctorGenderSelection(),
						appointmentSlotsWindow::prepend,
						bookHealthReviewView::setLastRetrievedSlot,
						BookHealthReviewActivity::isLastSlotAllowed,
						() -> reportLastSlotError(this),
						bookHealthReviewView::isBookAppointmentReadyForLastSlotFetch)));
	}

	/**
	 * Shows the loader and then books; both onError and onResponse hide it again. On success, the
	 * server's provisional id and doctor id are copied onto the request object, which is passed on
	 * as the "appt" extra. A response that is not a success is mapped onto the form as validation
	 * errors, and a null response shows the general error.
	 */
	@Override
	public void onContinueButtonTapped()
	{
		loaderManager.showLoader(this);

		final DcaBookFollowUpAppointment bookHealthReview = bookHealthReviewView.getBookAppointment();

		bookHealthReviewManager.bookHealthReview(bookHealthReview, new RequestListener<DcaBookingResponse>()
		{

			@Override
			public void onError(String message)
			{
				loaderManager.hideLoader();
				showGeneralServerError();
			}

			@Override
			public void onResponse(final DcaBookingResponse dcaBookAppointmentResponse)
			{
				loaderManager.hideLoader();

				if (dcaBookAppointmentResponse != null)
				{
					if (dcaBookAppointmentResponse.isSuccess())
					{
						bookHealthReview.setProvisionalId(dcaBookAppointmentResponse.getProvisionalId());
						bookHealthReview.setDoctorId(dcaBookAppointmentResponse.getDoctorId());
						bookHealthReview.setClinicalServiceType(DcaClinicalServiceType.HEALTH_REVIEW);

						Bundle bundle = new Bundle();
						bundle.putSerializable("appt", bookHealthReview);

						NavigationManager.openMainActivityAndAnimate(BookHealthReviewActivity.this, bundle);

						// Finishing removes this screen from the back stack, so going back from
						// the main activity does not return to a completed booking.
						finish();
					}
					else
					{
						DcaScrollView scrollView = findViewById(R.id.scroll_view_content);
						bookHealthReviewView.handleValidationErrors(dcaBookAppointmentResponse, scrollView);
					}
				}
				else
				{
					showGeneralServerError();
				}
			}
		});
	}

	@Override
	public void onSelectDoctorButtonTapped(int specialtyId)
	{
		DcaBookStepOneViewListener.super.onSelectDoctorButtonTapped(specialtyId);
		// doctorsList is set by fetchDoctorsData or by a chooser result; until then an empty
		// list is passed.
		NavigationManager.openBookApptChooseDrActivity(BookHealthReviewActivity.this, null, doctorsList == null ? new ArrayList<>() : new ArrayList<>(doctorsList), specialtyId);
	}

	/**
	 * Only the first time the user enters is kept as the first-entered time. Later changes are
	 * still sent to the view but never overwrite it.
	 */
	@Override
	public void onTimeChanged(String newTime)
	{
		DcaBookStepOneViewListener.super.onTimeChanged(newTime);
		bookHealthReviewView.sendRequestedTime(newTime);

		if (bookHealthReviewView.getBookAppointment().getFirstEnteredRequestedTime() == null)
		{
			bookHealthReviewView.getBookAppointment().setFirstEnteredRequestedTime(newTime);
		}
	}

	/**
	 * The date goes through the same view method as the time, and the first-entered time is left
	 * untouched.
	 */
	@Override
	public void onDateChanged(String newDate)
	{
		DcaBookStepOneViewListener.super.onDateChanged(newDate);
		bookHealthReviewView.sendRequestedTime(newDate);
	}

	/**
	 * Cleanup runs in onStop, so slot requests and manager work are cancelled whenever the screen
	 * stops, not only when it is destroyed.
	 */
	@Override
	public void onStop()
	{
		super.onStop();

		slotsDisposable.clear();
		bookHealthReviewManager.onActivityDestroy();
		doctorsManager.onActivityDestroy();
		timezonesManager.onActivityDestroy();
	}

	/**
	 * Target for full fetches: it replaces the whole window, whereas the paging methods merge into
	 * the existing one.
	 */
	private void updateAppointmentSlots(DcaAppointmentSlotsWindow slotsWindow)
	{
		this.appointmentSlotsWindow = slotsWindow;
		// The fetched day's slots go to the list, or its no-availability message.
		bookHealthReviewView.handleSlotsResult(slotsWindow.getSlots(), bookHealthReviewView.getBookAppointment().getDoctorGenderSelection());
	}

	/**
	 * Passes the user held by userManager to the view when the phone button is tapped.
	 */
	@Override
	public void onPhoneButtonTapped()
	{
		DcaBookStepOneViewListener.super.onPhoneButtonTapped();
		bookHealthReviewView.showClearBtn(userManager.getUser());
	}

	/**
	 * The section is shown only if the user has a registered GP and is neither an NHS user nor an
	 * Irish user; any one of these conditions keeps it hidden.
	 */
	private void displayDoNotShareNotesSection(DcaUser dcaUser)
	{
		if (!dcaUser.dontHaveRegisteredGp() && !userManager.isNhsUser() && !tokenManager.isIrishUser())
		{
			bookHealthReviewView.showDoNotShareNotesWithGpSection();
		}
	}

	/**
	 * These static helpers are passed as callbacks. Each report method shows the general server
	 * error, and each allow method returns true, so this check never blocks any of the three fetch
	 * kinds.
	 */
	private static void reportSlotsFetchError(BookHealthReviewActivity activity)
	{
		activity.showGeneralServerError();
	}

	private static Boolean isFetchSlotsAllowed()
	{
		return true;
	}

	private static void reportFirstSlotError(BookHealthReviewActivity activity)
	{
		activity.showGeneralServerError();
	}

	private static Boolean isFirstSlotAllowed()
	{
		return true;
	}

	private static void reportLastSlotError(BookHealthReviewActivity activity)
	{
		activity.showGeneralServerError();
	}

	private static Boolean isLastSlotAllowed()
	{
		return true;
	}
}
