/*
 * Builds the sex-at-birth booking screen: a header, an expandable explanation with a tappable
 * link, a dropdown for choosing the value, and a continue button. The state that crosses
 * components is the SexAtBirthViewModel's uiState. The dropdown writes to it through updateValue,
 * and both the dropdown field and the continue button read selectedSex from it. Whether the menu
 * is open is local to the dropdown composable. On continue, the patient id comes from the shared
 * BookAppointmentViewModel and is passed to saveData.
 */
package com.syrolio.features.booking.sexatbirth.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import com.syrolio.R
import com.syrolio.compose.Colors
import com.syrolio.compose.Dimens
import com.syrolio.compose.Theme
import com.syrolio.compose.common.ContinueButton
import com.syrolio.compose.common.ExpandableText
import com.syrolio.extension.SideBorder
import com.syrolio.extension.empty
import com.syrolio.extension.sideBorder
import com.syrolio.extension.space
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import com.syrolio.features.booking.sexatbirth.presentation.viewmodel.SexAtBirthViewModel
import com.syrolio.managers.NavigationManager

/**
 * Menu row with bold body text. The caller supplies the click action, so the caller also decides
 * whether the menu closes after a pick.
 */
@Composable
private fun DropdownListItem(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
private fun ExplanationTextBody() {
    // The "URL" annotation starts after part one and is closed by pop, so it covers only the
    // leading space and part two. For example, if part one is 10 characters long, offsets 10 and
    // beyond carry the link and offsets 0 to 9 do not.
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.sex_at_birth_explanation_body_part_one))
        pushStringAnnotation(
            tag = "URL",
            annotation = "https://care-provider.example/contact-us/"
        )
        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(String.space())
            append(stringResource(id = R.string.sex_at_birth_explanation_body_part_two))
        }
        pop()
    }

    // The context is captured here, during composition, because the click lambda runs later,
    // outside any composable scope.
    val context = LocalContext.current
    // On a tap, the handler looks up "URL" annotations at exactly the tapped offset. A tap on part
    // one gives an empty list, firstOrNull returns null, and nothing opens. A tap on the styled
    // span opens the annotated address through NavigationManager.
    ClickableText(
        text = annotatedText,
        modifier = Modifier
            .padding(top = Dimens.Padding.Normal.dp)
            .testTag("expandable_section"),
        style = MaterialTheme.typography.bodyMedium,
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                NavigationManager.openUrlLinkExternally(
                    context,
                    annotation.item
                )
            }
        }
    )
}

/**
 * Title slot handed to ExpandableText by the root composable.
 */
@Composable
private fun ExplanationTextTitle() {
    Text(
        text = stringResource(R.string.sex_at_birth_explanation_title),
        style = MaterialTheme.typography.displayMedium
    )
}

/**
 * Shows the current selection in a read-only field anchored to a two-item menu. Choosing an item
 * sends the value to the view model and closes the menu. The field then shows the new value on the
 * next emission of uiState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GenderDropdownMenu(model: SexAtBirthViewModel) {
    // Local open/closed flag. The trailing arrow's rotation and the container's highlight colour
    // are both derived from it.
    var isExpanded by remember { mutableStateOf(false) }
    // One interaction source is shared by the text field and its decoration box, so both react to
    // the same press and focus events.
    val interaction = remember { MutableInteractionSource() }
    // A null selectedSex means nothing has been chosen yet. In that case the field gets an empty
    // string, so the decoration box can show its placeholder.
    val sex = model.uiState.collectAsState().value.selectedSex
    val selectedValue = sex?.displayValue ?: String.empty()

    Column(
        modifier = Modifier.padding(horizontal = Dimens.Padding.Half.dp)
    ) {
        Text(
            text = stringResource(R.string.sex_at_birth_subtitle),
            modifier = Modifier.padding(bottom = Dimens.Padding.Half.dp),
            style = MaterialTheme.typography.titleSmall
        )

        // Tapping the anchored field flips isExpanded through onExpandedChange. The menu below
        // reads the same flag.
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = {
                isExpanded = it
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Display-only field; the value is picked from the dropdown menu
            BasicTextField(
                value = selectedValue,
                onValueChange = {},
                enabled = false,
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                textStyle = MaterialTheme.typography.displaySmall,
                interactionSource = interaction
            ) { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = selectedValue,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interaction,
                    trailingIcon = {
                        Box(modifier = Modifier
                            .sideBorder(
                                SideBorder.LEFT,
                                Dimens.Size.Line.dp,
                                Color(Colors.Dca.BackgroundFocused.hex)
                            ).padding(Dimens.Padding.Normal.dp)
                        ) {
                            // The arrow is rotated by the Half rotation while the menu is open and
                            // by the Initial rotation while it is closed.
                            Icon(
                                imageVector = Icons.Default.ArrowDropDown,
                                contentDescription = stringResource(R.string.sex_at_birth_picker_content_description),
                                modifier = Modifier
                                    .rotate(if (isExpanded) Dimens.Rotation.Half.degrees else Dimens.Rotation.Initial.degrees)
                            )
                        }
                    },
                    isError = false,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                    ),
                    placeholder = { Text("Select your sex assigned at birth") },
                    container = {
                        Box(
                            modifier = Modifier
                                .border(
                                    width = Dimens.Size.Line.dp,
                                    color = Color(Colors.Dca.BackgroundFocused.hex),
                                    shape = RoundedCornerShape(Dimens.CornerRadius.Normal.dp)
                                )
                                .background(color = if (isExpanded) Color(Colors.Dca.BackgroundHighlighted.hex) else Color.Transparent)
                        )
                    }
                )
            }

            // exposedDropdownSize makes the menu match the width of the anchored field. Dismissing
            // the menu, for example by tapping outside it, only clears the flag and leaves the
            // selection unchanged.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = Modifier
                    .exposedDropdownSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // The view model is updated before the menu is closed. Both happen in the same
                // click, so the field and the continue button pick up the new value on
                // recomposition.
                DropdownListItem(
                    text = SexAtBirthValue.MALE.displayValue,
                    modifier = Modifier.testTag("dropdown_item_male"),
                    onClick = {
                        model.updateValue(SexAtBirthValue.MALE)
                        isExpanded = false
                    }
                )
                // The divider separates the two options, so the menu has exactly two selectable
                // rows.
                Divider()
                DropdownListItem(
                    text = SexAtBirthValue.FEMALE.displayValue,
                    modifier = Modifier.testTag("dropdown_item_female"),
                    onClick = {
                        model.updateValue(SexAtBirthValue.FEMALE)
                        isExpanded = false
                    }
                )
            }
        }
    }
}

/**
 * Full-width box holding the screen title. The modifier parameter lets a caller add padding or
 * tags.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.sex_at_birth_title),
            style = MaterialTheme.typography.headlineSmall
        )
    }
}

/**
 * Entry point for the screen. It reads selection state from viewModel and the patient id from
 * sharedViewModel, and it is the only public composable in this file.
 */
@Composable
fun SexAtBirthRootComposable(
    viewModel: SexAtBirthViewModel,
    sharedViewModel: BookAppointmentViewModel
) {
    // The theme is chosen by a string key, and everything on the screen is drawn inside it.
    Theme.DcaTheme("axa") {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = Dimens.Padding.Half.dp, vertical = Dimens.Padding.Normal.dp)
                .testTag("root"),
            verticalArrangement = Arrangement.Top,
        ) {
            Header()
            Spacer(Modifier.height(Dimens.Size.Spacer.dp))
            // ExpandableText receives the title and body as separate composable slots, passed
            // positionally in that order, followed by the modifier.
            ExpandableText(
                { ExplanationTextTitle() },
                { ExplanationTextBody() },
                Modifier
                    .padding(Dimens.Padding.Half.dp)
                    .testTag("expandable_text")
            )
            Spacer(Modifier.height(Dimens.Size.SpacerBig.dp))
            GenderDropdownMenu(viewModel)
            // The weighted spacer takes up all remaining height in the column, which pushes the
            // continue button to the bottom of the screen.
            Spacer(Modifier.weight(1f))
            // The button is enabled only once a value has been selected, because the second
            // argument is selectedSex != null.
            ContinueButton(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("continue_button"),
                viewModel.uiState.collectAsState().value.selectedSex != null,
                {
                    // If the shared booking data has no patient id yet, the let block is skipped
                    // and the click saves nothing.
                    val patientId = sharedViewModel.bookAppointmentData.patientId
                    patientId?.let { viewModel.saveData(patientId) }
                }
            )
        }
    }
}
