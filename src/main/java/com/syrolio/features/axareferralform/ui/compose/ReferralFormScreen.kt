/*
 * Builds a stateless referral form screen in Compose. A Scaffold with a back-arrow top bar holds a
 * column with a title, a bulleted list, a tappable "more about" link row and a button. Each of the
 * three callbacks is tied to one tappable element, so navigation and link opening are left to the
 * caller. Test tags on the back button and link row let UI tests find them.
 */
package com.syrolio.features.axareferralform.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.syrolio.R
import com.syrolio.compose.Dimens

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralFormScreen(
    onButtonClick:()->Unit,
    onLinkClick:()->Unit,
    onBackClick:()->Unit
) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = "", modifier = Modifier) },
                    navigationIcon = {
                        IconButton(onClick = onBackClick, Modifier.testTag("backButton")) {
                            // The auto-mirrored arrow flips in right-to-left layouts.
                            Icon(
                                Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = stringResource(R.string.in_app_browser_view_close_button_content_description)
                            )
                        }

                    },  colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                )
            },
            content = { contentPadding ->
                Column(
                    modifier = Modifier.padding(Dimens.Padding.Large.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // The Scaffold's inner padding is applied to this title only, not to the
                    // Column, so the Column itself is padded only by the Large value.
                    Text(
                        text = stringResource(R.string.self_referral_form_title_text),
                        modifier = Modifier.padding(contentPadding),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    // Each entry of the string array is passed in as one item of the list.
                    BulletPointListWithBackground(stringArrayResource(R.array.self_referral_form_text))
                    // Padding comes before clickable, so the top gap lies outside the tap area. A
                    // tap anywhere on the row, text or icon, calls onLinkClick.
                    Row(
                        Modifier
                            .padding(top = Dimens.Padding.Large.dp)
                            .clickable { onLinkClick() }
                            .testTag("linkedText"), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The text and icon share one colour resource so the row reads as a single
                        // link.
                        Text(
                            text = stringResource(R.string.self_referral_form_more_about),
                            color = colorResource(R.color.axa_self_referral_primary),
                            style = MaterialTheme.typography.titleSmall
                        )
                        // Small start padding separates the icon from the text, and Big sets both
                        // its width and height.
                        Icon(
                            painter = painterResource(id = R.drawable.open_in_new_ico),
                            contentDescription = stringResource(R.string.self_referral_form_open_external_url_icon_description),
                            modifier = Modifier
                                .padding(start = Dimens.Padding.Small.dp)
                                .size(Dimens.Size.Big.dp),
                            tint = colorResource(R.color.axa_self_referral_primary)
                        )
                    }
                     // The button gets, by position, the click callback, its label and the same
                     // open-in-new icon as the link row.
                     AxaSelfReferralButton(
                         onButtonClick,
                             stringResource(id = R.string.self_referral_form_button_text),
                             painterResource(id = R.drawable.open_in_new_ico),
                         )
                }
            }
        )
}
