/*
 * Renders shared Compose components into a bare ComponentActivity and checks what they show and
 * how they react: the error view's retry callback and test tags, the loading view's indeterminate
 * progress, and the icon-font text. Each test sets its own content, so nothing carries over
 * between tests.
 */
package com.torneren.android.app.ui.compose

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonComponentsTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun errorViewTapRunsTheRefreshCallback() {
        // Counts callback runs, so each tap can be checked to fire exactly once.
        var refreshes = 0
        compose.setContent { ErrorView(errorMessage = "Could not load the feed", onRetryClicked = { refreshes++ }) }

        // useUnmergedTree is needed because the view merges its texts into one node; the separate
        // text nodes exist only in the unmerged tree.
        compose.onNodeWithText("Could not load the feed", useUnmergedTree = true).assertIsDisplayed()
        // With no testTag given, the refresh text is tagged error_view_refresh_button and defaults
        // to Tap to refresh.
        compose.onNodeWithTag("error_view_refresh_button", useUnmergedTree = true).assertTextEquals("Tap to refresh").performClick()
        assertEquals(1, refreshes)
        // the whole view is the button, not just its refresh text (the Box merges its texts into one node)
        compose.onNodeWithText("Could not load the feed", useUnmergedTree = true).performClick()
        assertEquals(2, refreshes)
    }

    @Test
    fun errorViewRefreshTagFollowsTheGivenTag() {
        var refreshes = 0
        compose.setContent {
            ErrorView("Offline", onRetryClicked = { refreshes++ }, refreshText = "Retry", testTag = "feed_error")
        }

        // The given tag goes on the view itself, and with the _refresh_button suffix it also goes
        // on the refresh text.
        compose.onNodeWithTag("feed_error").assertIsDisplayed()
        compose.onNodeWithTag("feed_error_refresh_button", useUnmergedTree = true).assertTextEquals("Retry").performClick()
        assertEquals(1, refreshes)
    }

    @Test
    fun loadingViewShowsAnIndeterminateProgress() {
        compose.setContent { LoadingView() }

        compose.onNodeWithTag("loading_view").assertIsDisplayed()
        // Matches by semantics rather than by tag, so any indeterminate progress indicator inside
        // the view satisfies it.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertIsDisplayed()
    }

    @Test
    fun fontAwesomeTextDrawsTheIconCodeInTheIconFont() {
        compose.setContent { FontAwesomeText("\uf185", Modifier.testTag("icon")) }

        // The icon code comes through unchanged as the node's text.
        compose.onNodeWithTag("icon").assertTextEquals("\uf185").assertIsDisplayed()
    }
}
