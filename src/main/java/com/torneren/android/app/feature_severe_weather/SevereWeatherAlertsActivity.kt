/*
 * Shows three severe-weather alert switches, each set from SevereWeatherPreferences when the
 * screen is created and saved back on every toggle.
 */
package com.torneren.android.app.feature_severe_weather

import android.os.Bundle
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.ActivitySevereWeatherAlertsBinding
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences
import org.koin.android.ext.android.inject

/** The severe-weather alert settings: follow me, lightning nearby and storm approaching, each on or off. */
class SevereWeatherAlertsActivity : HTVActivity() {
    /**
     * 0 marks that this screen has no bottom adhesion ad container.
     */
    override val mobileAdhesionAdContainerId: Int = 0

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivitySevereWeatherAlertsBinding

    private val severeWeatherPreferences: SevereWeatherPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySevereWeatherAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root so its content clears the status and navigation bars.
        handleTopAndBottomInsets(binding.root)
        setSupportActionBar(binding.severeWeatherAppbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow finishes this activity, returning to the screen beneath it.
        binding.severeWeatherAppbar.setNavigationOnClickListener { finish() }

        with(severeWeatherPreferences) {
            // Each switch gets its saved state before its listener is attached, so setting
            // isChecked here writes nothing back.
            binding.followMeSwitch.isChecked = isFollowMeEnabled()
            binding.followMeSwitch.setOnCheckedChangeListener { _, checked -> setFollowMeEnabled(checked) }
            binding.lightningNearbySwitch.isChecked = isLightningNearbyEnabled()
            binding.lightningNearbySwitch.setOnCheckedChangeListener { _, checked -> setLightningNearbyEnabled(checked) }
            binding.stormApproachingSwitch.isChecked = isStormApproachingEnabled()
            binding.stormApproachingSwitch.setOnCheckedChangeListener { _, checked -> setStormApproachingEnabled(checked) }
        }
    }
}
