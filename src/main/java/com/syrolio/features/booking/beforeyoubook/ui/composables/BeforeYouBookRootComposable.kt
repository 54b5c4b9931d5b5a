/*
 * Shows a swipeable sequence of pre-booking information screens, with a page indicator and a
 * bottom button that moves forward one page at a time. On the final page the button is enabled
 * only once a confirmation checkbox is ticked, and pressing it then calls the supplied callback.
 * The user's appointment partner category, read from the shared booking view model, decides which
 * screens appear, and the same flag is passed into each screen's content. Pager position drives
 * everything else: the last-page check, back handling, indicator colours, button label and the
 * extra last-page controls all come from pagerState.currentPage compared against the filtered
 * screen list. An exit link on the last page hands control back to the view model.
 */
package com.syrolio.features.booking.beforeyoubook.ui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.syrolio.R
import com.syrolio.compose.Theme
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.webservice.entities.AppointmentPartnerCategory
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; all state lives in the Compose remember calls inside Root.
 */
object BeforeYouBookRootComposable {

    /**
     * Renders the flow. The callback runs only when the button is tapped on the last page with the
     * checkbox ticked, while exiting goes through onExitButtonPressed on sharedViewModel instead.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Root(
        sharedViewModel: BookAppointmentViewModel,
        callback: () -> Unit
    ) {
        Theme.DcaTheme("axa") {
            // Copied into a mutable list so the partner-specific removal below does not touch the
            // enum entries. It is rebuilt on every recomposition, so it follows the current user
            // data.
            val screensList = BeforeYouBookScreens.entries.toMutableList()
            // Medichecks users do not see the third screen
            if (sharedViewModel.bookAppointmentData.user?.appointmentPartnerCategory == AppointmentPartnerCategory.MEDICHECKS) {
                // Index 2 is the third enum entry, so the Medichecks list is one shorter and its
                // last page comes one index earlier.
                screensList.removeAt(2)
            }
            // pageCount is a lambda that reads screensList, so the pager uses the filtered size
            // rather than the full enum count.
            val pagerState = rememberPagerState(initialPage = 0, pageCount = { screensList.size })
            val coroutineScope = rememberCoroutineScope()
            // Example: with three screens, currentPage 2 gives 2 + 1 == 3, so the last-page
            // controls show. A Medichecks user with one screen fewer reaches that state one page
            // earlier.
            val isLastPage = pagerState.currentPage + 1 == screensList.size
            // Saveable, so the ticked state survives configuration changes. It is not reset when
            // paging back and forth.
            val isCheckBoxChecked = rememberSaveable {
                mutableStateOf(false)
            }

            // Enabled only past the first page, so system back steps the pager back one page
            // there. On page 0 it is disabled and back falls through to whatever handler sits
            // outside this screen.
            BackHandler(pagerState.currentPage != 0) {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            }

            Box(modifier = Modifier
                .fillMaxSize()
                .testTag("root")
            ) {

                // Bottom padding keeps page content clear of the overlaid column below. The last
                // page uses its own dimension because that column also holds the checkbox row and
                // the exit text there. Pages are keyed by each entry's hashCode, so a page keeps
                // its identity when the Medichecks removal shifts indices.
                HorizontalPager(
                    modifier = Modifier
                        .scrollable(rememberScrollState(), Orientation.Vertical)
                        .then(
                            if (!isLastPage) {
                                Modifier.padding(bottom = dimensionResource(id = R.dimen.header_height))
                            } else {
                                Modifier.padding(bottom = dimensionResource(id = R.dimen.before_you_book_last_page_padding))
                            }
                        ),
                    state = pagerState,
                    pageSize = PageSize.Fill,
                    key = { index -> screensList[index].hashCode() }
                ) { page ->
                    screensList[page].page(sharedViewModel.bookAppointmentData.user?.appointmentPartnerCategory == AppointmentPartnerCategory.MEDICHECKS)
                }

                // Drawn after the pager inside the Box, so it sits on top of it at the bottom
                // centre.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = dimensionResource(id = R.dimen.padding_16))
                ) {
                    if (isLastPage) {
                        Row(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checkbox and its label toggle the same state, so tapping either
                            // one enables or disables the button.
                            Checkbox(
                                checked = isCheckBoxChecked.value,
                                onCheckedChange = { checked -> isCheckBoxChecked.value = checked },
                                colors = CheckboxDefaults.colors(
                                    colorResource(id = R.color.colorGreen)
                                )
                            )

                            Text(
                                text = stringResource(R.string.before_you_book_screen_check_box_text),
                                color = Color.Black,
                                fontSize = dimensionResource(id = R.dimen.toast_text_font_size).value.sp,
                                modifier = Modifier
                                    .padding(end = dimensionResource(id = R.dimen.padding_16))
                                    .testTag("checkBoxText")
                                    .clickable { isCheckBoxChecked.value = !isCheckBoxChecked.value }
                            )
                        }
                    }

                    Row(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.margin))
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One dot for each entry of the filtered list, so the indicator count
                        // matches the pager. The dot at currentPage takes the theme primary colour
                        // and the rest are light grey.
                        screensList.forEachIndexed { index, _ ->
                            val color = if (pagerState.currentPage == index) MaterialTheme.colorScheme.primary else Color.LightGray
                            Box(
                                modifier = Modifier
                                    .padding(dimensionResource(id = R.dimen.extra_small_padding))
                                    .clip(CircleShape)
                                    .background(color = color)
                                    .size(dimensionResource(id = R.dimen.margin_8))
                            )
                        }
                    }
                    // A single button serves both roles. Before the last page it is enabled and
                    // animates forward one page; on the last page it is gated by the checkbox and
                    // calls callback instead of paging.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .height(dimensionResource(id = R.dimen.health_category_and_concern_layout_height))
                            .align(Alignment.CenterHorizontally)
                            .testTag("bottomButton"),
                        enabled = if (isLastPage) {
                            isCheckBoxChecked.value
                        } else {
                            true
                        },
                        onClick = {
                            if (!isLastPage) {
                                // animateScrollToPage suspends, so it runs in the
                                // composition-scoped coroutine scope, which is cancelled if Root
                                // leaves composition.
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            } else {
                                callback()
                            }
                        },
                    ) {
                        Text(
                            text = if (!isLastPage) {
                                stringResource(R.string.before_you_book_screen_next_button)
                            } else {
                                stringResource(R.string.before_you_book_screen_continue_button)
                            },
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // The exit link appears only on the last page. It calls onExitButtonPressed on
                    // the view model and does not invoke callback.
                    if (isLastPage) {
                        Text(
                            text = stringResource(R.string.before_you_book_screen_exit_button),
                            color = colorResource(id = R.color.colorRed),
                            modifier = Modifier
                                .padding(top = dimensionResource(id = R.dimen.margin_8))
                                .align(Alignment.CenterHorizontally)
                                .clickable {
                                    sharedViewModel.onExitButtonPressed()
                                }
                        )
                    }
                }
            }
        }
    }

}
