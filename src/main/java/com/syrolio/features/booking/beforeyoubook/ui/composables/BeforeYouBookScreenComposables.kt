/*
 * Builds the "before you book" pages as Compose UI: page one is laid out directly, and pages two
 * to four pass their drawable, string and array resource ids to RecyclerBody, which draws the
 * shared layout. Each page shows an illustration, a centred title, an optional subtitle and a list
 * of items read from a string array. The isMedichecksUser flag changes only pages one and four. On
 * page one it picks the body text built by subtitleScreen and adds a separate note list, and on
 * page four it picks which body array is shown. None of these composables hold shared state, so
 * they can be called in any order.
 */
package com.syrolio.features.booking.beforeyoubook.ui.composables

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.syrolio.R
import com.syrolio.compose.common.DrawableBulletListItem
import com.syrolio.extension.space

/**
 * This is the [BeforeYouBookScreen]'s one Composable
 */
@Composable
fun BeforeYouBookScreenOne(isMedichecksUser: Boolean) {
    // Pages one to four use the same start, top and end padding, so the pages line up with each
    // other.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(id = R.dimen.fab_margin),
                top = dimensionResource(id = R.dimen.margin_8),
                end = dimensionResource(id = R.dimen.fab_margin)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_before_you_book_one),
            contentDescription = "Illustration",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(id = R.string.before_you_book_screen_one_header),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(id = R.dimen.fab_margin)),
            style = MaterialTheme.typography.titleMedium
        )
        // The body is an AnnotatedString and not a plain resource, because parts of it are bold
        // and the parts change with the user type.
        Text(
            text = subtitleScreen(isMedichecksUser),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.fab_margin)),
            lineHeight = dimensionResource(id = R.dimen.my_health_article_line_height).value.sp,
            style = MaterialTheme.typography.bodyMedium
        )
        // Only Medichecks users see this note heading and its list. Other users see the page end
        // after the body text.
        if (isMedichecksUser) {
            val listData = stringArrayResource(id = R.array.before_you_book_medichecks_note_list)
            Text(
                text = stringResource(id = R.string.before_you_book_screen_medichecks_subtitle),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.padding_21))
                    .testTag("medichecksText"),
                lineHeight = dimensionResource(id = R.dimen.my_health_article_line_height).value.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            // The list sits inside the Column after the fixed content and sizes itself to the
            // space that is left under that content.
            LazyColumn {
                itemsIndexed(listData) { index, item ->
                    val lastIndex = index == listData.lastIndex
                    // Only the final array entry is bold. For a three-item array, lastIndex is 2,
                    // so the item at index 2 is bold and the items at indices 0 and 1 use plain
                    // bodyMedium.
                    val typography = if (lastIndex)
                        MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                    else
                        MaterialTheme.typography.bodyMedium
                    // The bullet here is a text prefix added to each item. RecyclerBody draws its
                    // bullets with a drawable instead.
                    Text(
                        text = "• " + item,
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(id = R.dimen.padding_extra_large)
                            ),
                        style = typography
                    )
                }
            }
        }
    }
}

/**
 * This is the [BeforeYouBookScreen]'s two Composable
 */
@Composable
fun BeforeYouBookScreenTwo() {
    // Passing null for the subtitle tells RecyclerBody to leave out the subtitle Text, so the
    // title is followed straight by the list.
    RecyclerBody(
        R.drawable.ic_before_you_book_two,
        R.string.before_you_book_screen_two_header,
        null,
        R.array.before_you_book_screen_two_body,
        R.drawable.ic_before_you_book_two_bullet
    )
}

/**
 * This is the [BeforeYouBookScreen]'s three Composable
 */
@Composable
fun BeforeYouBookScreenThree() {
    RecyclerBody(
        R.drawable.ic_before_you_book_three,
        R.string.before_you_book_screen_three_header,
        R.string.before_you_book_screen_three_subtitle,
        R.array.before_you_book_screen_three_body,
        R.drawable.ic_before_you_book_three_bullet
    )
}

/**
 * This is the [BeforeYouBookScreen]'s four Composable
 */
@Composable
fun BeforeYouBookScreenFour(isMedichecksUser: Boolean) {
    // Only the body array depends on the flag. The illustration, title, subtitle and bullet
    // drawable are the same for both user types.
    RecyclerBody(
        R.drawable.ic_before_you_book_four,
        R.string.before_you_book_screen_four_header,
        R.string.before_you_book_screen_four_subtitle,
        if (isMedichecksUser) R.array.before_you_book_screen_medicheks_four_body else R.array.before_you_book_screen_four_body,
        R.drawable.ic_before_you_book_four_bullet
    )
}

/**
 * This is the common Composable for [BeforeYouBookScreen]'s two, three, and four Composable
 *
 */
@Composable
fun RecyclerBody(
    @DrawableRes illustrationRes: Int,
    @StringRes headerRes: Int,
    @StringRes subtitleRes: Int?,
    @ArrayRes listDataRes: Int,
    @DrawableRes bulletRes: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(id = R.dimen.fab_margin),
                top = dimensionResource(id = R.dimen.margin_8),
                end = dimensionResource(id = R.dimen.fab_margin)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // The list state is remembered, so the scroll position survives recomposition of this
        // page.
        val listState = rememberLazyListState()
        // The body strings are read from the array resource on each composition. An empty array
        // gives an empty list below the title.
        val listData = stringArrayResource(id = listDataRes)
        Image(
            painter = painterResource(id = illustrationRes),
            contentDescription = stringResource(id = R.string.before_you_book_screen_illustration_content_description),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(id = headerRes),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(id = R.dimen.margin_8))
                .testTag("headerText"),
            style = MaterialTheme.typography.titleMedium
        )
        // The subtitle Text exists only when a subtitle id was passed. Its font size and line
        // height come from dimension resources that are converted to sp through their raw value.
        subtitleRes?.let {
            Text(
                text = stringResource(id = it),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_8)),
                fontSize = dimensionResource(id = R.dimen.toast_text_font_size).value.sp,
                lineHeight = dimensionResource(id = R.dimen.action_bar_title_font_size).value.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        LazyColumn(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.fab_margin)),
            state = listState
        ) {
            // Each array string becomes one DrawableBulletListItem, and every row uses the same
            // bullet drawable.
            items(listData) { item ->
                DrawableBulletListItem(
                    bulletRes,
                    item
                )
            }
        }
    }
}

// Preview of the first screen for a non-Medichecks user
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFF
)
@Composable
fun Preview() {
    // The preview passes false, so it shows the page without the Medichecks note list.
    BeforeYouBookScreenOne(false)
}

/**
 *
 * This function is used to resolve the subtitle of the first
 * screen for the current type of the user
 * @param isMedichecksUser , the current type of the user
 * @return [AnnotatedString]
 * @see BeforeYouBookScreenOne
 */
@Composable
private fun subtitleScreen(isMedichecksUser: Boolean): AnnotatedString {
    // Both branches build a string that switches between plain and bold text. The Medichecks
    // branch has three segments and the other branch has five. The bold middle segment comes from
    // the same resource in both branches.
    return if (isMedichecksUser) {
        buildAnnotatedString {
            append(stringResource(id = R.string.before_you_book_screen_one_body_first_part_medicheck))
            // Text appended inside withStyle is bold, and the bold style stops when the block
            // ends, so the text appended after it is plain again.
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                // The String.space() separator goes before each later part, inside the styled
                // block. This way the parts never run together, and the separator carries the same
                // style as the text that follows it.
                append(
                    String.space() +
                        stringResource(id = R.string.before_you_book_screen_one_body_second_part)
                )
            }
            append(
                String.space() +
                    stringResource(id = R.string.before_you_book_Screen_one_body_second_part_medicheck)
            )
        }
    } else {
        // For other users the order is plain, bold, plain, bold, plain. Each part after the first
        // is added with a leading separator in the same way as the Medichecks branch.
        buildAnnotatedString {
            append(stringResource(id = R.string.before_you_book_screen_one_body_first_part))
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(
                    String.space() +
                        stringResource(id = R.string.before_you_book_screen_one_body_second_part)
                )
            }
            append(
                String.space() +
                    stringResource(id = R.string.before_you_book_screen_one_body_third_part)
            )
            // This second bold span repeats the earlier withStyle pattern, so the fourth part is
            // bold while the third and fifth parts stay plain.
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(
                    String.space() +
                        stringResource(id = R.string.before_you_book_screen_one_body_fourth_part)
                )
            }
            append(
                String.space() +
                    stringResource(id = R.string.before_you_book_screen_one_body_fifth_part)
            )
        }
    }
}
