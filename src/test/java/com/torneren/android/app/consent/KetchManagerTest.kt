/*
 * Drives KetchManager under Robolectric with the real instances from the Koin graph. Each test
 * opens a fresh activity, initializes the consent SDK and answers its dialogs by clicking buttons.
 * It then checks the dialogs shown, the events on ketchManager.events, and the privacy values
 * saved in CCPARepository, the default preferences and the ad and analytics wrappers. Events are
 * collected from construction on, and results that finish off the main looper are awaited by
 * polling.
 */
package com.torneren.android.app.consent

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.pubmatic.openwrap.POWConfiguration
import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.ccpa.CCPARepository
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class KetchManagerTest {
    private val koin get() = GlobalContext.get()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val ketchManager = koin.get<KetchManager>()
    private val ccpa = koin.get<CCPARepository>()
    /**
     * Synchronized because the unconfined collector adds events on whatever thread emits them,
     * while the test thread reads the list.
     */
    private val events = Collections.synchronizedList(mutableListOf<KetchEvent>())
    /**
     * Unconfined starts collecting at once, during construction, so events from the first
     * initialize on are recorded; the job is cancelled after each test.
     */
    private val collecting: Job = CoroutineScope(Dispatchers.Unconfined).launch { ketchManager.events.toList(events) }

    @After
    fun stopCollecting() = collecting.cancel()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 10 ms for up to 5 s, running main looper tasks between checks, for results that
     * arrive on other threads; the last check fails the test with timed out.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        assertTrue("timed out", condition())
    }

    private fun initialize() {
        ketchManager.initializeKetchInstance(activity.supportFragmentManager, activity)
        idle()
    }

    /**
     * Fails if the latest dialog is missing, is not an android.app.AlertDialog, or is already
     * closed.
     */
    private fun shownDialog(): AlertDialog = (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }

    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun bannerAndPreferencesReachTheConsentSdk() {
        ketchManager.showConsent() // not initialized yet: nothing to show
        idle()
        assertEquals(null, ShadowDialog.getLatestDialog())

        initialize() // no choice kept yet: the SDK shows its banner
        val banner = shownDialog()
        assertEquals(2, banner.listView.adapter.count)
        click(banner, DialogInterface.BUTTON_POSITIVE)
        assertFalse(banner.isShowing)

        ketchManager.showPreferences()
        idle()
        val preferences = shownDialog()
        assertNotEquals(banner, preferences)
        assertEquals(listOf("Rights", "Subscriptions"), List(preferences.listView.adapter.count) { preferences.listView.adapter.getItem(it) })
        assertEquals(0, preferences.listView.checkedItemPosition) // opens on the rights tab
        click(preferences, DialogInterface.BUTTON_NEGATIVE)
        assertFalse(preferences.isShowing)

        ketchManager.showConsent()
        idle()
        val again = shownDialog()
        assertNotEquals(preferences, again)
        assertTrue(again.listView.checkedItemPositions.let { it[0] && it[1] }) // the kept choice: all accepted
    }

    @Test
    fun consentUpdateSavesTheStringsAndHandsThemOn() {
        // The consent listener runs on the activity's lifecycleScope and is started before
        // initialize, so it is already listening when the banner choice is made.
        activity.lifecycleScope.launch { koin.get<ConsentEventManager>().startListeningToKetchEvents(activity) }
        val pow = koin.get<POWConfiguration>()
        val comscore = koin.get<ComscoreWrapper>()
        val defaults = PreferenceManager.getDefaultSharedPreferences(activity)
        initialize()

        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE) // reject all: opted out of sale
        // Saving is not done when the click returns, so the test waits until the ad configuration
        // holds a GPP string.
        waitUntil { pow.getGPPString() != null }
        assertTrue(ccpa.hasUserOptedOutOfSale())
        assertEquals("1YYY", ccpa.getCCPAUSPrivacyString())
        val optedOutGpp = ccpa.getIABGppHDRGppString()
        assertTrue(optedOutGpp, optedOutGpp.startsWith("DBABLA~"))
        // The header and section values are kept in the default shared preferences under these
        // IABGPP keys.
        assertEquals("1", defaults.getString("IABGPP_HDR_Version", null))
        assertEquals("7", defaults.getString("IABGPP_HDR_Sections", null))
        assertEquals("7", defaults.getString("IABGPP_GppSID", null))
        assertEquals("7", defaults.getString("IABGPP_usnat_GppSID", null))
        assertEquals("1YYY", pow.getCCPAString())
        assertEquals(optedOutGpp, pow.getGPPString())
        assertEquals("0", comscore.persistentLabels["cs_ucfr"])
        assertEquals(1, events.count { it == KetchEvent.ConsentValuesUpdated })

        ketchManager.showConsent()
        idle()
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE) // accept all: the opt-out is lifted
        // The second choice also arrives asynchronously, so the test polls for a new GPP string;
        // the CCPA string now differs from the rejected one only in its third character.
        waitUntil { pow.getGPPString() != optedOutGpp }
        assertFalse(ccpa.hasUserOptedOutOfSale())
        assertEquals("1YNY", pow.getCCPAString())
        assertEquals(ccpa.getIABGppHDRGppString(), pow.getGPPString())
        assertEquals("1", comscore.persistentLabels["cs_ucfr"])
    }

    @Test
    fun onlyTheSalePurposeDecidesTheOptOut() {
        initialize()
        val banner = shownDialog()
        banner.listView.performItemClick(banner.listView.getChildAt(0), 0, 0) // untick analytics only
        // Saving with the neutral button after unticking only position 0 leaves the opt-out off
        // and gives the same string as accepting all.
        click(banner, DialogInterface.BUTTON_NEUTRAL)
        assertFalse(ccpa.hasUserOptedOutOfSale())
        assertEquals("1YNY", ccpa.getCCPAUSPrivacyString())
    }

    @Test
    fun dismissedBannerEmitsItsEvent() {
        initialize()
        // cancel closes the dialog as a user dismissal would, without pressing any button.
        shownDialog().cancel() // closed without a choice
        idle()
        waitUntil { KetchEvent.WebViewDismissed in events }
        // The list must hold exactly that one event, because a dismissal with no choice sends no
        // update.
        assertEquals(listOf(KetchEvent.WebViewDismissed), events.toList())
        assertEquals("", ccpa.getCCPAUSPrivacyString()) // nothing chosen, nothing saved
    }

    @Test
    fun keptConsentShowsNoBannerAndReportsNoChange() {
        initialize()
        // The id is read before the second initialize to show that it is kept, not recreated.
        val id = ccpa.getOrCreateKetchUniqueId()
        val banner = shownDialog()
        click(banner, DialogInterface.BUTTON_POSITIVE)
        waitUntil { events.size == 2 } // the GPP string changed, then the banner closed
        assertTrue(KetchEvent.ConsentValuesUpdated in events && KetchEvent.WebViewDismissed in events)

        initialize() // the next start: the SDK reports the kept consent and shows nothing
        // No new dialog was shown, so the latest is still the first banner.
        assertSame(banner, ShadowDialog.getLatestDialog())
        // This is a fixed wait because the test checks that no late event arrives, which polling
        // for a condition cannot show.
        Thread.sleep(300)
        idle()
        assertEquals(events.toString(), 2, events.size) // no dismissal of what was not shown, and the same GPP string is no update
        assertEquals(id, ccpa.getOrCreateKetchUniqueId())
        assertEquals("1YNY", ccpa.getCCPAUSPrivacyString())
    }
}
