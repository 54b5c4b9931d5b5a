/*
 * Declares what a tooltip manager offers and the catalog of tooltip types, each pairing a string
 * key with a layout resource. TooltipManager uses that string key both to look up the version
 * table and as the per-user preference key. A static helper removes a visible tooltip by searching
 * the activity's view tree, without needing a manager instance.
 */
package com.syrolio.managers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.syrolio.R;
import com.syrolio.base.BaseActivityView;
import com.syrolio.util.ApplicationUtils;
import com.syrolio.views.tooltip.DcaToolTipView;

import java.util.HashMap;
import java.util.Map;

/**
 * Extending the view listener lets any implementation be passed directly as a tooltip's listener.
 */
public interface TooltipManagerContract extends DcaToolTipView.DcaTooltipViewListener {

	enum TooltipType {
		/**
		 * These strings are stored as preference keys and matched against the versions resource,
		 * so changing one makes that tooltip count as not yet shown and drops its version entry.
		 */
		TOOLTIP_BOOK_APPT("bookApptTooltip", R.layout.view_tooltip),
		TOOLTIP_PRESCRIPTIONS("prescriptionsTooltip", R.layout.view_tooltip),
		TOOLTIP_UPLOAD_FILE("uploadsTooltip", R.layout.view_tooltip),
		TOOLTIP_MED_HISTORY("medHistoryTooltip", R.layout.view_tooltip),
		TOOLTIP_MENU_MY_PROFILE("myProfileMenuTooltip", R.layout.view_tooltip),
		/**
		 * Both quick consult types use their own layout, qc_view_tooltip.
		 */
		TOOLTIP_QUICK_CONSULT_RECORD_HEADER("quickConsultRecordHeaderTooltip", R.layout.qc_view_tooltip),
		TOOLTIP_QUICK_CONSULT_RECORD_OUTCOME("quickConsultRecordOutcomeTooltip", R.layout.qc_view_tooltip);

		private String value;
		@LayoutRes
		private int layoutResId;

		TooltipType(String tooltipValue, @LayoutRes int tooltipLayoutResId) {
			this.value = tooltipValue;
			layoutResId = tooltipLayoutResId;
		}

		/**
		 * Filled once when the enum class loads, keyed by each type's string value.
		 */
		private static Map<String, TooltipType> map = new HashMap<>();

		static {
			for (TooltipType pageType : TooltipType.values()) {
				map.put(pageType.value, pageType);
			}
		}

		public static TooltipType valueOf(int pageType) {
			return map.get(pageType);
		}

		@LayoutRes
		public int getLayoutResId() {
			return layoutResId;
		}

		public String getValue() {
			return value;
		}
	}

	void addTooltip(TooltipType tooltipType, BaseActivityView baseActivityView, View anchorView, Context activityContext);

	boolean isDrawerOpened();

	void removeTooltipViewListener();

	void setDrawerOpened(boolean drawerOpened);

	void setTooltipViewListener(DcaToolTipView.DcaTooltipViewListener dcaTooltipViewListener);

	/**
	 * This function is used to dismiss shown tooltip
	 */
	static void dismissTooltipIfShown(Context activityContext) {
		View toolTipViewParent = null;
		View toolTipView = null;

		// If the context does not resolve to an activity, nothing is removed.
		Activity activity = ApplicationUtils.getActivityFromContext(activityContext);
		if (activity != null) {
			View decor = activity.getWindow().getDecorView();
			ViewGroup rootView = (ViewGroup) decor.getRootView();
			if (rootView != null) {
				// Searches two levels only, the RelativeLayout children of the root and then their
				// children, and stops at the first DcaToolTipView found.
				for (int i = 0; i < rootView.getChildCount(); i++) {
					View childView = rootView.getChildAt(i);
					if (childView != null && childView instanceof RelativeLayout) {
						ViewGroup viewGroup = (ViewGroup) childView;
						for (int j = 0; j < viewGroup.getChildCount(); j++) {
							View tempView = viewGroup.getChildAt(j);
							if (tempView != null) {
								if (tempView instanceof DcaToolTipView) {
									toolTipViewParent = childView;
									toolTipView = tempView;
									break;
								}
							}
						}
						if (toolTipView != null) {
							break;
						}
					}
				}

				if (toolTipView != null && toolTipViewParent != null) {
					// Removes the RelativeLayout wrapper from the root, taking the tooltip and
					// everything else in that wrapper with it.
					rootView.removeView(toolTipViewParent);  // remove parent of DcaToolTipView
				}
			}
		}
	}
}
