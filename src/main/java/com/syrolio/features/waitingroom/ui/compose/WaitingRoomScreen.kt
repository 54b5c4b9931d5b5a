/*
 * Draws the waiting-room screen from a single WaitingRoomState value. It shows a top bar with a
 * back button, then a centered spinner while the state is Loading, or three stacked cards once it
 * is Loaded. The Loaded branch reads the doctor name, minutes remaining, appointment date and
 * time, a delay-message resource id and the join flag straight from the state. The three user
 * actions go back out through the caller's callbacks. Any other state subtype leaves the body
 * empty under the top bar. Nothing here is remembered across recompositions, so every visible
 * change must arrive as a new state value.
 */
package com.syrolio.features.waitingroom.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.syrolio.R
import com.syrolio.features.waitingroom.ui.model.WaitingRoomState
import com.syrolio.ui.components.buttons.OutlinedButton
import com.syrolio.ui.components.buttons.PrimaryButton

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * The opt-in is needed because CenterAlignedTopAppBar and TopAppBarDefaults are experimental
 * Material3 APIs. Only onBackClick is required. The join and device-test callbacks default to
 * no-ops, so a caller that omits them gets buttons that do nothing when tapped.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun WaitingRoomScreen(
    state: WaitingRoomState,
    onBackClick: () -> Unit,
    onJoinAppointmentClick: () -> Unit = {},
    onTestDeviceClick: () -> Unit = {}
) {
    // Scaffold passes paddingValues sized to the top bar into the body lambda. Each branch below
    // applies them, which keeps its content from drawing underneath the bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        modifier = Modifier.testTag("topBarIconButton"),
                        onClick = onBackClick
                    ) {
                        // The auto-mirrored arrow flips direction in right-to-left layouts, so the
                        // back icon always points toward the leading edge.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        when (state) {
            is WaitingRoomState.Loading -> {
                // The Box fills all the space below the bar and centers its child, so the spinner
                // sits in the middle of the content area. The test tag is how UI tests detect the
                // Loading branch.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.testTag("progressIndicator")
                    )
                }
            }
            is WaitingRoomState.Loaded -> {
                // Scaffold padding is applied first and the screen's own padding second, so the
                // two insets add together. spacedBy inserts the large spacing only between the
                // three cards, not before the first or after the last.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .padding(dimensionResource(R.dimen.waiting_room_padding)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.waiting_room_spacing_large))
                ) {
                    // The first card summarizes the appointment: icon, heading, doctor, countdown,
                    // full date and start time, top to bottom.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.waiting_room_card_corner_radius)),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White
                        ),
                        border = BorderStroke(dimensionResource(R.dimen.stroke_border), colorResource(R.color.colorGrey))
                    ) {
                        Column(
                            modifier = Modifier.padding(dimensionResource(R.dimen.waiting_room_padding)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The full-width Box with centered alignment places the calendar icon
                            // in the horizontal middle of the card regardless of the icon's own
                            // size.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // The icon's content description reuses the heading string, so
                                // screen readers announce the same words as the title below it.
                                Icon(
                                    painter = painterResource(R.drawable.ico_calendar_circle),
                                    contentDescription = stringResource(R.string.waiting_room_appointment_details),
                                    modifier = Modifier.size(dimensionResource(R.dimen.waiting_room_calendar_icon_size)),
                                    tint = Color.Black
                                )
                            }
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_large)))
                            Text(
                                text = stringResource(R.string.waiting_room_appointment_details),
                                style = MaterialTheme.typography.titleMedium,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_medium)))
                            // The doctor's name is passed as the format argument of the string
                            // resource and substituted into its placeholder.
                            Text(
                                text = stringResource(R.string.waiting_room_appointment_with_doctor, state.doctorName),
                                style = MaterialTheme.typography.bodyMedium,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_small)))
                            // Minutes are passed through unchanged; this screen does no counting
                            // of its own and shows a new value only when a new state arrives.
                            CountdownTimer(modifier = Modifier.fillMaxWidth(), minutes = state.minutesRemaining)
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_large)))
                            // The FULL localized style spells out the weekday and month name in
                            // the formatter's default locale. Formatting throws if appointmentDate
                            // lacks the year, month and day fields.
                            Text(
                                text = state.appointmentDate.format(
                                    DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                                ),
                                style = MaterialTheme.typography.bodyMedium,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_large)))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.waiting_room_spacing_small)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.waiting_room_starts_at),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                // "h:mma" gives an unpadded 12-hour time followed by the AM/PM
                                // marker, so 14:05 formats as "2:05PM" and then becomes "2:05pm".
                                // Lowercasing with Locale.ROOT avoids locale-specific case rules
                                // such as the Turkish dotted i.
                                Text(
                                    text = state.appointmentTime.format(DateTimeFormatter.ofPattern("h:mma")).lowercase(Locale.ROOT),
                                    style = MaterialTheme.typography.displayMedium
                                )
                                // The label after the time is fixed text. appointmentTime is
                                // formatted exactly as given, with no time-zone conversion here.
                                Text(
                                    text = stringResource(R.string.waiting_room_uk_time),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    }
                    // The second card holds the delay notice and the join button, both driven by
                    // the state.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.waiting_room_card_corner_radius)),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White
                        ),
                        border = BorderStroke(dimensionResource(R.dimen.stroke_border), colorResource(R.color.colorGrey))
                    ) {
                        Column(
                            modifier = Modifier.padding(dimensionResource(R.dimen.waiting_room_padding)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Whoever builds the state chooses which string delayMessageResId
                            // points at, and stringResource throws if it is not a valid string id.
                            // The lineHeight reuses the padding dimension's number with its dp
                            // unit stripped and reads it as sp, so 24dp becomes 24.sp.
                            Text(
                                text = stringResource(state.delayMessageResId),
                                style = MaterialTheme.typography.bodyMedium,
                                textAlign = TextAlign.Center,
                                lineHeight = dimensionResource(R.dimen.padding_large).value.sp
                            )

                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_large)))

                            // Whether the button is enabled comes entirely from
                            // state.isJoinButtonEnabled; nothing on this screen changes it.
                            PrimaryButton(
                                text = stringResource(R.string.waiting_room_join_appointment),
                                onClick = onJoinAppointmentClick,
                                enabled = state.isJoinButtonEnabled
                            )

                            // This spacer is drawn whether or not the hint below appears, so the
                            // gap under the button stays the same in both cases.
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_medium)))

                            // The hint is keyed to the same flag as the button, so it appears
                            // exactly while joining is disabled and disappears as soon as a state
                            // with the flag set arrives.
                            if (!state.isJoinButtonEnabled) {
                                Text(
                                    text = stringResource(R.string.waiting_room_button_enabled_message),
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontStyle = FontStyle.Italic
                                    ),
                                    color = Color.Gray,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // The third card uses no state fields, so it looks the same in every Loaded
                    // state.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.waiting_room_card_corner_radius)),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White
                        ),
                        border = BorderStroke(dimensionResource(R.dimen.stroke_border), colorResource(R.color.colorGrey))
                    ) {
                        Column(
                            modifier = Modifier.padding(dimensionResource(R.dimen.waiting_room_padding)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The heading and the explanatory text below share the centered,
                            // padded column layout used by the other two cards.
                            Text(
                                text = stringResource(R.string.waiting_room_video_audio_test),
                                style = MaterialTheme.typography.titleMedium,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_medium)))
                            // This text uses the same dp-to-sp line height as the delay message,
                            // so body text in the second and third cards is spaced alike.
                            Text(
                                text = stringResource(R.string.waiting_room_check_camera_mic),
                                style = MaterialTheme.typography.bodyMedium,
                                textAlign = TextAlign.Center,
                                lineHeight = dimensionResource(R.dimen.padding_large).value.sp
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.waiting_room_spacing_large)))
                            // A tap goes straight to onTestDeviceClick, which is a no-op unless
                            // the caller supplies a handler.
                            OutlinedButton(
                                text = stringResource(R.string.waiting_room_test_my_device),
                                onClick = onTestDeviceClick
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
