/*
 * Checks the preference stores that Koin provides: several interfaces resolving to the same
 * object, the values each store returns before anything is saved, keys shared between stores, and
 * which SharedPreferences file a value lands in. Every store is read from the global Koin context,
 * which is filled when the app's own Application class starts under Robolectric.
 */
package com.torneren.android.app.utils.preferences

import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.torneren.android.app.R
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.IZipStore
import com.torneren.android.app.utils.QuietModePushSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val koin get() = GlobalContext.get()

    @Test
    fun appStartsKoinWithThePreferencesModule() {
        // Confirms that Robolectric ran the app's Application class, since the Koin lookups below
        // depend on it.
        assertTrue(Application.INSTANCE is HTVApplication)
        val push = koin.get<PushPreferences>()
        // The same object backs both types, so a start time set through PushPreferences reads back
        // through QuietModePushSettings.
        assertSame(push, koin.get<QuietModePushSettings>())
        push.setStartTimePush("22:15")
        assertEquals("22:15", koin.get<QuietModePushSettings>().startTimePush)
        // AppPreferencesStorage and BasePreferencesStorage also resolve to one instance.
        assertSame(koin.get<AppPreferencesStorage>(), koin.get<BasePreferencesStorage>())
    }

    @Test
    fun defaultsBeforeAnythingIsSaved() {
        val weather = koin.get<WeatherPreferences>()
        // The weather icon falls back to the clear-weather background, both through
        // WeatherPreferences and through WeatherIconPreferences.
        assertEquals(R.drawable.bg_weather_clear, weather.getWeatherIconResId())
        assertEquals(R.drawable.bg_weather_clear, koin.get<WeatherIconPreferences>().getWeatherIconResId())
        assertNull(weather.getSevereWeatherZips())
        // With nothing stored, the saved latitude reads back as the text 0.0 rather than null.
        assertEquals("0.0", weather.getSavedLightningNearbyLatitude())
        // The end of quiet hours defaults to 00:00, and quiet mode starts off.
        assertEquals("00:00", koin.get<PushPreferences>().getEndTimePush())
        assertFalse(koin.get<PushPreferences>().pushQuietModeEnabled)
        assertTrue(koin.get<ArticlePreferences>().getShouldDisplayAutoplayVideosModal())
        // The API mode defaults to prod while isBuildConfigured is false.
        assertEquals("prod", koin.get<ApiModePreferences>().getApiMode())
        assertFalse(koin.get<ApiModePreferences>().isBuildConfigured())
        assertTrue(koin.get<MiscPreferences>().isInitialEvent)
        assertNull(koin.get<FirebaseUserPropertiesPreferences>().firstContentType)
    }

    @Test
    fun weatherZipAndSevereWeatherPreferencesShareTheirKeys() {
        val weather = koin.get<WeatherPreferences>()
        val zip: IZipStore = koin.get<ZipPreferences>()
        val severe: SevereWeatherStore = koin.get<SevereWeatherPreferences>()
        // A value written through one store is read back through another, which shows the stores
        // use the same keys.
        weather.setDefaultZipString("10001")
        assertEquals("10001", zip.getDefaultZipString())
        severe.setFollowMeEnabled(true)
        assertTrue(zip.isFollowMeEnabled())
        assertTrue(weather.isFollowMeEnabled())
        severe.setSevereWeatherZips(arrayOf("11111", "22222"))
        assertArrayEquals(arrayOf("11111", "22222"), weather.getSevereWeatherZips())
        // Saving an empty array reads back as null, not as an empty array.
        weather.setSevereWeatherZips(emptyArray())
        assertNull(severe.getSevereWeatherZips())
    }

    @Test
    fun articlePreferencesBannerCannotBeShownAgain() {
        val article = koin.get<ArticlePreferences>()
        // The banner is shown by default, but once it is turned off, setting it to true again does
        // not bring it back.
        assertTrue(article.getShouldDisplayKetchConsentBanner())
        article.setShouldDisplayKetchConsentBanner(false)
        article.setShouldDisplayKetchConsentBanner(true)
        assertFalse(article.getShouldDisplayKetchConsentBanner())
    }

    @Test
    fun firebaseUserPropertyNullRemovesTheKey() {
        val props = koin.get<FirebaseUserPropertiesPreferences>()
        props.firstContentType = "video"
        assertEquals("video", props.firstContentType)
        // Setting null removes the key from the app file instead of storing an empty value.
        props.firstContentType = null
        assertFalse(koin.get<AppPreferencesStorage>().getAppSharedPreferences().contains("first_content_type"))
    }

    @Test
    fun ccpaKeepsIabValuesInDefaultPreferencesAndTheRestInAppPreferences() {
        val ccpa = koin.get<CCPAPreferences>()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The deprecated default-preferences file is opened directly to check where the privacy
        // string went.
        @Suppress("DEPRECATION") val defaults = PreferenceManager.getDefaultSharedPreferences(context)
        val app = koin.get<AppPreferencesStorage>().getAppSharedPreferences()

        // The privacy string goes only to the default file and the opt-out flag only to the app
        // file, yet the getter still reads the string back.
        ccpa.saveCCPAUSPrivacyString("1YNN")
        ccpa.saveUserHasOptOutSale(1)
        assertEquals("1YNN", defaults.getString("IABUSPrivacy_String", null))
        assertFalse(app.contains("IABUSPrivacy_String"))
        assertEquals(1, app.getInt("user_has_opt_out_sale", 0))
        assertFalse(defaults.contains("user_has_opt_out_sale"))
        assertEquals("1YNN", ccpa.getCCPAUSPrivacyString())

        // A blank string removes the key, and the getter then returns an empty string rather than
        // null.
        ccpa.saveCCPAUSPrivacyString("  ")
        assertFalse(defaults.contains("IABUSPrivacy_String"))
        assertEquals("", ccpa.getCCPAUSPrivacyString())
    }

    @Test
    fun sharedPreferencesManagerUsesTheAppFile() {
        val prefs = koin.get<android.content.SharedPreferences>()
        // The injected SharedPreferences is the private file named com.torneren.android, as opened
        // here from the context.
        prefs.edit().putString("k", "v").commit()
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("v", context.getSharedPreferences("com.torneren.android", Context.MODE_PRIVATE).getString("k", null))
    }
}
