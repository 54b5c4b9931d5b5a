/*
 * Shows a set of profession choices as a two-column grid of outlined buttons and reports which one
 * the user taps. The selector keeps no state of its own: the caller passes the chosen id in
 * through selectedOptionId and receives taps through onOptionSelected, so the highlight only moves
 * when the caller stores the new id and recomposes. Each option's id, label and enabled flag
 * decide its colours, its text and whether it can be clicked.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrolio.design_system.DCATheme
import com.syrolio.design_system.localColors

/**
 * If selectedOptionId is null, or matches no option's id, every button is drawn unselected.
 */
@Composable
fun MedicalProfessionSelector(
    modifier: Modifier = Modifier,
    options: List<ProfessionOption>,
    selectedOptionId: String? = null,
    onOptionSelected: (String) -> Unit
) {
    val colorGreen = localColors.current.positive
    val cornerRadius = 8.dp

    // Two fixed columns split the options by position: four options give two rows, and with an odd
    // count the last button sits alone in the final row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp), // Adjust padding if needed based on parent margins
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(options) { option ->
            val isSelected = option.id == selectedOptionId

            // The branch order makes selection win over the enabled flag, so a disabled option
            // that the caller marks as selected still gets the green border.
            val borderColor = when {
                isSelected -> colorGreen
                option.enabled -> Color.LightGray
                else -> Color.LightGray.copy(alpha = 0.5f)
            }

            // A selected button is filled green and an unselected one white; disabled buttons use
            // a half-transparent white fill and ignore clicks.
            OutlinedButton(
                onClick = {
                    if (option.enabled) {
                        // Only the id goes back to the caller; the grid itself does not change
                        // until the caller passes a new selectedOptionId.
                        onOptionSelected(option.id)
                    }
                },
                modifier = Modifier
                    .height(70.dp)
                    .fillMaxWidth(),
                enabled = option.enabled,
                shape = RoundedCornerShape(cornerRadius),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (isSelected) colorGreen else Color.White,
                    disabledContainerColor = Color.White.copy(alpha = 0.5f)
                ),
                border = BorderStroke(1.dp, borderColor),
                contentPadding = PaddingValues(horizontal = 3.dp)
            ) {
                // The text colour uses the same order as the border: white on the green fill, gray
                // for enabled buttons, faded gray for disabled ones.
                val itemTextColor = when {
                    isSelected -> Color.White // For selected background
                    option.enabled -> Color.Gray // For enabled, not selected background
                    else -> Color.Gray.copy(alpha = 0.5f) // For disabled
                }
                val textStyle = TextStyle(
                    fontFamily = DCATheme.typography.appFont700,
                    fontSize = 15.sp
                )
                // The full-width Box keeps wrapped labels centred inside the narrow 3 dp
                // horizontal padding.
                Box(modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center) {
                    Text(
                        text = option.label,
                        textAlign = TextAlign.Center,
                        color = itemTextColor,
                        style = textStyle,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun MedicalProfessionSelectorPreview() {
    // The last option is disabled so the preview also shows the faded style.
    val previewOptions = listOf(
        ProfessionOption("doctor", "Doctor"),
        ProfessionOption("mental_health", "Mental Health Practitioner"),
        ProfessionOption("advanced", "Advanced Clinical Practitioner"),
        ProfessionOption("physio", "Advanced Physiotherapist", enabled = false)
    )
    // The preview holds the selection state the component lacks, and the callback writes the
    // tapped id back so the highlight moves.
    var selectedOption by remember { mutableStateOf("doctor") }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        MedicalProfessionSelector(
            options = previewOptions,
            selectedOptionId = selectedOption,
            onOptionSelected = {
                selectedOption = it
            }
        )

    }
}
