/*
 * Drives the main screen's collapsing toolbar: it sets the expanded title for the selected
 * bottom-navigation tab, places an info button just past the end of that title, and tints the
 * scrim. setToolbarLabelAndHeight is the dispatch point. For the home tab it defers to a lambda
 * from the caller and hides the button. For each other known tab it sets the title string and then
 * measures that same text to place the button. No state is kept between calls, and every method
 * works only on the views passed in.
 */
package com.syrolio.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import com.syrolio.R
import com.syrolio.fragments.menu.BottomNavigationTab
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.managers.FontManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout.LayoutParams
import javax.inject.Inject

class MainActivityCollapsingToolbarHelper @Inject constructor(private val textViewHelperFacade: TextViewHelperFacade) {

  companion object {
    /**
     * This text is passed to replaceTypeFaceForSpan along with the home title, so that part of the
     * title gets the collapsing-toolbar font.
     */
    private const val HEADER_HOME_SPANNED_TEXT = "What can we help you with?"
  }

  /**
   * Places the button to the right of the title by giving it a left margin equal to the rendered
   * title width plus the title's combined start and end margins.
   */
  private fun setInfoButtonPosition (text: CharSequence, infoButton: ImageButton, context: Context) {
    val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val headerTitleStartAndEndMarginSum = context.resources
        .getDimensionPixelSize(R.dimen.header_title_start_and_end_margin_sum)

    val textSize = context.resources.getDimensionPixelSize(R.dimen.header_title_font_size)
    // Width is measured at header_title_font_size in the expanded title's typeface (MainActivity
    // sets font_text_highlighted), so the title must render at that size for the button to line up.
    val paint = Paint().apply {
      this.textSize = textSize.toFloat()
      typeface = FontManager.getTypefaceForFontTypeByResId(R.string.font_text_highlighted)
    }
    // The width is rounded to whole pixels because layout margins take integers.
    val textWidth = Math.round(paint.measureText(text.toString()))
    // Only the left and bottom margins are set. For example, a 32px margin sum and a 150px text
    // width put the button 182px from the left edge.
    layoutParams.setMargins(
      headerTitleStartAndEndMarginSum + textWidth,
      0,
      0,
      context.resources.getDimensionPixelSize(R.dimen.info_button_bottom_margin_size)
    )
    // Anchors the button to the bottom-start corner, so the margins are measured from there.
    layoutParams.gravity = GravityCompat.START or Gravity.BOTTOM
    infoButton.layoutParams = layoutParams
  }

  /**
   * A null name means the user is not loaded yet, so a greeting without the name is used.
   */
  fun setInitialHeaderTitle(name: String?, collapsingToolbar: CollapsingToolbarLayout, context: Context) {
    val headerTitle = if (name != null) {
      context.getString(R.string.header_title_home_expanded, name)
    } else {
      context.getString(R.string.header_title_home_expanded_user_not_loaded)
    }

    collapsingToolbar.title = textViewHelperFacade.replaceTypeFaceForSpan(headerTitle, HEADER_HOME_SPANNED_TEXT, R.string.font_collapsing_toolbar)

    // redraw the toolbar with the new title
    collapsingToolbar.invalidate()
    // The new title can change the title's size, so the toolbar is re-measured as well as
    // repainted.
    collapsingToolbar.requestLayout()
  }


  /**
   * The label is compared with each BottomNavigationTab label in turn. A label that matches none
   * of them leaves the title, the button's visibility and its position unchanged.
   */
  fun setToolbarLabelAndHeight(fragmentLabel: String, infoButton: ImageButton, collapsingToolbar: CollapsingToolbarLayout, context: Context, expandedHomeTitle: () -> Unit) {
    if (fragmentLabel == BottomNavigationTab.HOME.label) {
      // The caller's lambda sets the home title, and the button is hidden, so no position is
      // computed.
      expandedHomeTitle()
      infoButton.visibility = GONE
    } else if (fragmentLabel == BottomNavigationTab.APPOINTMENTS.label) {
      collapsingToolbar.title = context.getText(R.string.header_title_appointments)
      infoButton.visibility = VISIBLE
      // The button is positioned from the same string resource that was just set as the title, so
      // its place follows the text on screen.
      setInfoButtonPosition(context.getText(R.string.header_title_appointments), infoButton, context)
    } else if (fragmentLabel == BottomNavigationTab.PRESCRIPTIONS.label) {
      collapsingToolbar.title = context.getText(R.string.header_title_prescriptions)
      infoButton.visibility = VISIBLE
      setInfoButtonPosition(context.getText(R.string.header_title_prescriptions), infoButton, context)
    } else if (fragmentLabel == BottomNavigationTab.UPLOADS.label) {
      collapsingToolbar.title = context.getText(R.string.header_title_uploads)
      infoButton.visibility = VISIBLE
      setInfoButtonPosition(context.getText(R.string.header_title_uploads), infoButton, context)
    } else if (fragmentLabel == BottomNavigationTab.MEDICAL_HISTORY.label) {
      collapsingToolbar.title = context.getText(R.string.header_title_medical_history)
      infoButton.visibility = VISIBLE
      setInfoButtonPosition(context.getText(R.string.header_title_medical_history), infoButton, context)
    }
  }

  /**
   * A null toolbar makes this call a no-op.
   */
  fun setupToolbarInFragment(collapsingToolbar: CollapsingToolbarLayout?, attaching: Boolean, resources: Resources) {
    // the toolbar scrim colour depends on whether we're attaching or not
    collapsingToolbar?.apply {
      // When attaching, the scrim uses the success-banner colour; otherwise it uses the primary
      // background colour.
      setContentScrimColor(if (attaching) resources.getColor(R.color.colorSuccessBanner) else resources.getColor(R.color.colorPrimaryBackground))
    }
  }
}
