/*
 * Shared Compose building blocks for full-screen error and loading states and for drawing icon
 * glyphs as text. ErrorView fills its space with a white box stacking an image, the error message
 * and a bold refresh label, and any tap inside the box calls onRetryClicked. LoadingView centers a
 * spinner in the primary color of the current MaterialTheme. Test tags come from a caller-supplied
 * base, so several instances on one screen can be told apart in UI tests.
 */
package com.torneren.android.app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import torneren.android.feature_common.R

/**
 * Common UI components.
 * - Use semantics and testTags for QA.
 */

private val errorMessageColor = Color(0xFF999999)

private val refreshButtonColor = Color(0xFF336699)

/**
 * Reusable error view with retry functionality.
 * - Entire element is clickable.
 */
@Composable
fun ErrorView(
    errorMessage: String,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
    refreshText: String = stringResource(R.string.loading_timeout_text_refresh),
    testTag: String = "error_view"
) {
    // clickable comes after padding, so taps in the outer 10dp margin do not trigger a retry,
    // while the white background, applied before padding, still covers that margin.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(10.dp)
            .testTag(testTag)
            .clickable { onRetryClicked() }
            .semantics(mergeDescendants = false) {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(id = R.drawable.error_data),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 10.dp),
            )

            Text(
                text = errorMessage,
                color = errorMessageColor,
                fontSize = 20.sp,
            )

            // This label has no click handler of its own, so a tap on it reaches the Box's
            // clickable. Its tag is derived from the base, so the default gives
            // "error_view_refresh_button".
            Text(
                text = refreshText,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .testTag("${testTag}_refresh_button"),
                color = refreshButtonColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Reusable loading view component.
 *
 * - Centered circular progress indicator
 * - Uses the theme's primary color
 * - Tagged with a testTag
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    testTag: String = "loading_view"
) {
    // fillMaxSize makes the spinner center within all the space the parent allows, not just its
    // own size.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag(testTag),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
fun FontAwesomeText(
    iconCode: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
) {
    // The icon is just the given string drawn with fontAwesomeFontFamily, so which glyph appears
    // depends on how that font maps its characters.
    Text(
        text = iconCode,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        fontFamily = fontAwesomeFontFamily
    )
}
