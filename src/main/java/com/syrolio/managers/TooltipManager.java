/*
 * Decides whether a one-time tooltip may be shown over an anchor view, builds and shows it, and
 * records per user that it was shown. addTooltip checks several gates in turn: the version table
 * loaded from an XML resource in the constructor, a per-user SharedPreferences flag, appointment
 * overlays and the drawer state set through setDrawerOpened. Only when all pass does buildTooltip
 * configure a DcaToolTipView with this manager as its listener. When the view reports it is shown,
 * onTooltipBeingShown writes the shown flag and passes the event on to an optional outside
 * listener; onTooltipDismissed passes dismissals on the same way.
 */
package com.syrolio.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;

import com.syrolio.DcaApplication;
import com.syrolio.R;
import com.syrolio.base.BaseActivityView;
import com.syrolio.util.ApplicationUtils;
import com.syrolio.util.DcaConstants;
import com.syrolio.views.tooltip.DcaToolTipView;

import java.util.Map;

import javax.inject.Inject;

/**
 * The contract extends the tooltip view listener, so this manager can be handed to each tooltip it
 * builds and receives its show and dismiss events first.
 */
public class TooltipManager implements TooltipManagerContract {
	public static String TAG = "TooltipManager";

	/**
	 * Starts false; while true, addTooltip refuses every type except the profile menu tooltip.
	 */
	private boolean drawerOpened = false;
	/**
	 * Keyed by a tooltip type's string value, with a version string as the value;
	 * getVersionForTooltip reads it and tolerates a null map.
	 */
	public Map tooltipVersionMap;
	/**
	 * Optional second listener that gets show and dismiss events after this manager's own
	 * handling; null when none is set.
	 */
	private DcaToolTipView.DcaTooltipViewListener tooltipViewListener;
	private final Context applicationContext;
	private final LoginManagerContract loginManager;
	/**
	 * Widths are in dp and are converted to pixels for the device density in buildTooltip; for
	 * example, 200 dp at a density of 2.0 gives 400 px.
	 */
	private static final int SMALL_TOOLTIP_WIDTH = 200;
	private static final int LARGE_TOOLTIP_WIDTH = 270;
	private static final int STANDARD_TOOLTIP_WIDTH = 220;
	private static final int EXTRA_SMALL_TOOLTIP_WIDTH = 175;



	@Inject
	public TooltipManager(LoginManagerContract loginManager,
						  Context applicationContext) {

		// The map is loaded with the global application context from DcaApplication, not the
		// injected one, and before either field is assigned.
		tooltipVersionMap = ApplicationUtils.getHashMapResource(DcaApplication.getAppContext(), R.xml.tooltips_versions);
		this.loginManager = loginManager;
		this.applicationContext = applicationContext;
	}

	/**
	 * Every case uses the same builder chain and differs only in text, width and alignment values;
	 * a type with no case shows nothing. The view is built with the activity context, while
	 * strings and display metrics come from the application context.
	 */
	private void buildTooltip(TooltipType tooltipType, View anchorView, Context activityContext) {

		switch (tooltipType) {
			case TOOLTIP_UPLOAD_FILE:
				// Passing this manager as listener is what lets onTooltipBeingShown store the
				// shown flag once the view appears.
				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_UPLOAD_FILE)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_uploads_upload_file))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EXTRA_SMALL_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.horizontalAlignment(3)
						.anchorGravity(0)
						.build()
						.show();
				break;
			// Med history sets no horizontal alignment, so it keeps the builder's default, and it
			// is given anchor gravity 2.
			case TOOLTIP_MED_HISTORY:

				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_MED_HISTORY)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_med_history))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EXTRA_SMALL_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.anchorGravity(2)
						.build()
						.show();
				break;
			case TOOLTIP_MENU_MY_PROFILE:
				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_MENU_MY_PROFILE)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_menu_my_profile))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SMALL_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.horizontalAlignment(5)
						.anchorGravity(0)
						.build()
						.show();
				break;
			case TOOLTIP_PRESCRIPTIONS:
				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_PRESCRIPTIONS)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_prescriptions))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STANDARD_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.horizontalAlignment(2)
						.anchorGravity(0)
						.build()
						.show();
				break;
			// Both quick consult cases use the large 270 dp width; the header case alone passes
			// anchor gravity 4.
			case TOOLTIP_QUICK_CONSULT_RECORD_HEADER:
				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_HEADER)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_qc_record_header_view))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LARGE_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.horizontalAlignment(4)
						.anchorGravity(4)
						.build()
						.show();
				break;
			case TOOLTIP_QUICK_CONSULT_RECORD_OUTCOME:
				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_OUTCOME)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_qc_record_outcome_view))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LARGE_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.horizontalAlignment(4)
						.anchorGravity(0)
						.build()
						.show();
				break;
			case TOOLTIP_BOOK_APPT:
				new DcaToolTipView.Builder(activityContext)
						.listener(this)
						.tooltipType(TooltipType.TOOLTIP_BOOK_APPT)
						.anchorView(anchorView)
						.text(applicationContext.getResources().getString(R.string.tooltip_appointments_book_appointment))
						.preferredWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STANDARD_TOOLTIP_WIDTH, applicationContext.getResources().getDisplayMetrics()))
						.horizontalAlignment(3)
						.anchorGravity(0)
						.build()
						.show();
				break;
		}
	}


	/**
	 * Returns true only if a version is mapped and comparing the fixed string "11.1.0" against it
	 * gives GREATER or EQUAL. An unmapped type yields null and therefore false, so it is never
	 * shown.
	 */
	private boolean checkIfTooltipVersionMatchAppVersion(TooltipType tooltipType) {
		String tooltipVersion = getVersionForTooltip(tooltipType);
		if (tooltipVersion != null) {
			DcaConstants.CompareResult compareResult = ApplicationUtils.getCompareVersionsResult("11.1.0", tooltipVersion);
			if (compareResult == DcaConstants.CompareResult.GREATER || compareResult == DcaConstants.CompareResult.EQUAL) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The lookup uses the enum's string value, not the enum itself; returns null when the map is
	 * null or has no entry.
	 */
	private String getVersionForTooltip(TooltipType tooltipType) {
		if (tooltipVersionMap != null) {
			return (String) tooltipVersionMap.get(tooltipType.getValue());
		}
		return null;
	}

	@Override
	public void addTooltip(TooltipType tooltipType, BaseActivityView baseActivityView, View anchorView, Context activityContext) {
		// Checks run in a fixed order: version gate, then the already-shown flag, then null views,
		// overlays and drawer state. A view is built only after all of them pass.
		if (checkIfTooltipVersionMatchAppVersion(tooltipType)) {
			if (!getIfTooltipShownFor(tooltipType.getValue())) {
				if (baseActivityView == null || anchorView == null) {
					return;
				}
				if (baseActivityView.areAppointmentOverlaysPresent()) {
					return;
				}
				// if drawer is opened, don't show tooltips that are underneath the drawer, except Profile Icon
				if (isDrawerOpened()) {
					if (tooltipType != TooltipType.TOOLTIP_MENU_MY_PROFILE) {
						return;
					}
				}
				// When no activity context is given, the anchor view's own context is used to
				// build the view.
				if (activityContext == null) {
					activityContext = anchorView.getContext();
					buildTooltip(tooltipType, anchorView, activityContext);
				} else {
					buildTooltip(tooltipType, anchorView, activityContext);
				}

			}
		}
	}

	/**
	 * With no logged-in user or no user id this returns true, so addTooltip treats the tooltip as
	 * already shown and does nothing. Otherwise flags live in a SharedPreferences file named after
	 * the user id, so each user sees each tooltip once; a missing key reads as false.
	 */
	public boolean getIfTooltipShownFor(String tooltipValue) {
		if (loginManager.getLoggedInUser() == null || loginManager.getLoggedInUser().getId() == null) {
			return true;
		}

		String userId = loginManager.getLoggedInUser().getId();

		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences tooltipPreferences = applicationContext.getSharedPreferences(userId, 0);
		return tooltipPreferences.getBoolean(tooltipValue, false);
	}

	/**
	 * The shown flag is written before forwarding, so the outer listener already sees it stored.
	 * Quick consult types are never stored, so they can show again on every addTooltip call.
	 */
	@Override
	public void onTooltipBeingShown(DcaToolTipView dcaToolTipView) {
		if (dcaToolTipView != null && dcaToolTipView.getTooltipType() != null) {
			TooltipType type = dcaToolTipView.getTooltipType();
			if (type != TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_HEADER && type != TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_OUTCOME) {
				// quick consult record tooltips are not stored as shown
				storeTooltipShownFor(type.getValue());
			}

			if (tooltipViewListener != null) {
				tooltipViewListener.onTooltipBeingShown(dcaToolTipView);
			}
		}
	}

	/**
	 * Only forwards the event; dismissal stores nothing because the flag was already written when
	 * the tooltip was shown.
	 */
	@Override
	public void onTooltipDismissed(DcaToolTipView dcaToolTipView) {
		if (dcaToolTipView != null && dcaToolTipView.getTooltipType() != null) {
			if (tooltipViewListener != null) {
				tooltipViewListener.onTooltipDismissed(dcaToolTipView);
			}
		}
	}

	/**
	 * Writes true under the tooltip value in the current user's preferences file. apply() updates
	 * the in-memory preferences at once and saves to disk in the background, so a following
	 * getIfTooltipShownFor already reads true.
	 */
	public void storeTooltipShownFor(String tooltipValue) {
		String userId = loginManager.getLoggedInUser().getId();

		if (userId == null || tooltipValue == null) {
			return;
		}

		SharedPreferences tooltipPreferences = applicationContext.getSharedPreferences(userId, 0);

		SharedPreferences.Editor tooltipPreferencesEditor = tooltipPreferences.edit();
		tooltipPreferencesEditor.putBoolean(tooltipValue, true);
		tooltipPreferencesEditor.apply();
	}


	@Override
	public boolean isDrawerOpened() {
		return drawerOpened;
	}

	@Override
	public void removeTooltipViewListener() {
		tooltipViewListener = null;
	}

	/**
	 * addTooltip reads this flag on every call, so it must be kept in step with the drawer by
	 * whoever opens and closes it.
	 */
	@Override
	public void setDrawerOpened(boolean drawerOpened) {
		this.drawerOpened = drawerOpened;
	}


	@Override
	public void setTooltipViewListener(DcaToolTipView.DcaTooltipViewListener tooltipViewListener) {
		this.tooltipViewListener = tooltipViewListener;
	}
}
