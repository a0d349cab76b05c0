/*
 * Four day parts; declaration order gives ordinals 0 (morning) to 3 (overnight).
 */
package com.elnefen.magnumapi.network.model.unit

enum class WeatherDayPart {
    morning,
    afternoon,
    evening,
    overnight
}
