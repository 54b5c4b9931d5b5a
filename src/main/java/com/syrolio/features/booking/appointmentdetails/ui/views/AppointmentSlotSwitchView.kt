package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.ui.adapter.AppointmentTypePagerAdapter
import com.syrolio.features.booking.appointmentdetails.util.SwitchList

/**
 * Two tabs over the slot pages: recommended slots and all other times.
 */
class AppointmentSlotSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tabs = SwitchList()
    private val pager = ViewPager2(context).apply {
        id = View.generateViewId()
        isUserInputEnabled = false
    }
    private var pages: List<Fragment> = emptyList()

    var selectedTab: AppointmentTimeType? = null
        private set

    init {
        orientation = VERTICAL
    }

    /**
     * Shows one tab per page; tapping a tab goes through [AppointmentActionClickListener] to
     * [onViewClicked] with the chooser.
     */
    fun <T> init(chooser: T, pages: List<Fragment>) where T : Fragment, T : SlotChooser {
        this.pages = pages
        removeAllViews()
        tabs.clear()
        val tabRow = LinearLayout(context)
        AppointmentTimeType.entries.take(pages.size).forEach { type ->
            val tab = ToggleButton(context).apply {
                textOn = context.getString(type.tabName)
                textOff = context.getString(type.tabName)
                isChecked = false
                tag = type
                setOnClickListener(AppointmentActionClickListener(chooser, TAB_CLICK_ID))
            }
            tabs.add(tab)
            tabRow.addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(tabRow)
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        pager.adapter = AppointmentTypePagerAdapter(chooser, pages)
        switchTab(AppointmentTimeType.TAB_RECOMMENDED)
    }

    fun switchTab(type: AppointmentTimeType) {
        val tab = tabs.getOrNull(type.tabIndex) ?: return
        tab.isChecked = true
        tabs.switch(tab)
        selectedTab = type
        pager.setCurrentItem(type.tabIndex, false)
    }

    /**
     * Valid when the page on show has a slot selected.
     */
    fun validate(): Boolean =
        (selectedTab?.let { pages.getOrNull(it.tabIndex) } as? SlotPage)?.isSlotSelected() == true

    /**
     * The host of the slot pages.
     */
    interface SlotChooser {
        fun onOtherTimesClicked()
        fun onSlotsLoaded()
    }

    /**
     * A slot page that knows whether the patient picked a slot on it.
     */
    interface SlotPage {
        fun isSlotSelected(): Boolean
    }

    companion object {
        private const val TAB_CLICK_ID = 0

        /**
         * A tab was tapped: show its page and tell the chooser when it is the other-times tab.
         */
        @JvmStatic
        fun onViewClicked(chooser: Fragment, view: View) {
            val type = view.tag as? AppointmentTimeType ?: return
            var parent = view.parent
            while (parent != null && parent !is AppointmentSlotSwitchView) parent = parent.parent
            (parent as? AppointmentSlotSwitchView)?.switchTab(type)
            if (type == AppointmentTimeType.TAB_ALL_TIMES) (chooser as? SlotChooser)?.onOtherTimesClicked()
        }
    }
}
