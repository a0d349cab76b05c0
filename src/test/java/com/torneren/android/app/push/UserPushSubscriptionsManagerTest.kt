/*
 * Checks how the subscriptions manager merges a fresh alert list from the config with what it
 * already holds. Each call to updateAndSubscribeToNewItems returns the new item list, and
 * setSubscribed records a user choice that later calls must respect. Each test reads the manager
 * from the Koin global context, so the state left by one call carries into the next call within a
 * test.
 */
package com.torneren.android.app.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPushSubscriptionsManagerTest {
    /**
     * A getter, so each use asks Koin again; the tests rely on it handing back the same manager
     * each time.
     */
    private val manager get() = GlobalContext.get().get<UserPushSubscriptionsManager>()

    /**
     * Builds a standard alert whose name and attribute are the same string, so results can be
     * keyed by either one.
     */
    private fun standard(attribute: String, autoJoin: Boolean) =
        AlertsStandardItem(name = attribute, attribute = attribute, type = AlertsStandardItem.TYPE_STANDARD, autoJoin = autoJoin)

    /**
     * Maps each attribute to its subscription flag; associate would keep only the last item for a
     * repeated attribute, but the inputs here never repeat one.
     */
    private fun List<PushSubscriptionItem>.state() = associate { it.alertsStandardItem.attribute to it.isSubscribed }

    private fun List<PushSubscriptionItem>.item(attribute: String) = first { it.alertsStandardItem.attribute == attribute }

    @Test
    fun newAlertsJoinAsConfiguredAndRemovedOnesAreDropped() {
        // Everything is new in the first round, so each alert starts subscribed exactly as its
        // autoJoin says.
        val first = manager.updateAndSubscribeToNewItems(listOf(standard("news", true), standard("traffic", false)), true)
        assertEquals(mapOf("news" to true, "traffic" to false), first.state())

        // The user turns news off, but this choice is lost once news leaves the next list.
        manager.setSubscribed(first.item("news"), false)
        val second = manager.updateAndSubscribeToNewItems(listOf(standard("traffic", false), standard("school", true), standard("sports", false)), true)
        assertEquals(mapOf("traffic" to false, "school" to true, "sports" to false), second.state())

        // "news" was dropped with the user's choice, so it comes back as a new alert.
        val third = manager.updateAndSubscribeToNewItems(listOf(standard("news", true), standard("school", true)), true)
        assertEquals(mapOf("news" to true, "school" to true), third.state())
    }

    @Test
    fun knownAlertsFollowTheConfigUntilTheUserChangesOne() {
        // news starts off because its autoJoin is false; with no user choice yet, setting autoJoin
        // to true in the next list turns it on.
        assertEquals(mapOf("news" to false), manager.updateAndSubscribeToNewItems(listOf(standard("news", false)), true).state())
        val followed = manager.updateAndSubscribeToNewItems(listOf(standard("news", true), standard("traffic", true)), true)
        assertEquals(mapOf("news" to true, "traffic" to true), followed.state())

        // Once the user turns traffic off, a later config with autoJoin true no longer changes it,
        // and news keeps its on state even though its autoJoin is now false.
        manager.setSubscribed(followed.item("traffic"), false)
        val kept = manager.updateAndSubscribeToNewItems(listOf(standard("news", false), standard("traffic", true)), true)
        assertEquals(mapOf("news" to true, "traffic" to false), kept.state())
    }

    @Test
    fun invalidAlertsAreLeftOutAndPushOffShowsNoneSubscribedWithoutLosingThem() {
        val alerts = listOf(
            standard("news", true),
            AlertsStandardItem(name = "no attribute", type = AlertsStandardItem.TYPE_STANDARD, autoJoin = true),
            AlertsStandardItem(name = "unknown", attribute = "x", type = "other", autoJoin = true),
            AlertsStandardItem(name = "weather", type = AlertsStandardItem.TYPE_WEATHER, autoJoin = true),
        )
        // With push off, the items are still returned but none shows as subscribed. The item with
        // no attribute and the item of an unknown type are left out, while the weather alert stays
        // even without an attribute.
        val off = manager.updateAndSubscribeToNewItems(alerts, false)
        assertEquals(listOf("news", "weather"), off.map { it.alertsStandardItem.name })
        assertEquals(listOf(false, false), off.map { it.isSubscribed })
        // Turning push back on shows both items as subscribed again, so the push-off call did not
        // overwrite their stored states.
        assertEquals(listOf(true, true), manager.updateAndSubscribeToNewItems(alerts, true).map { it.isSubscribed })
    }
}
