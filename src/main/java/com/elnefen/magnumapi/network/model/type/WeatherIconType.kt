/*
 * Turns an icon name string into one of a fixed set of weather icon constants, where each base
 * name has an nt_-prefixed twin, and falls back to unknown so the result is never null.
 */
package com.elnefen.magnumapi.network.model.type

enum class WeatherIconType {
  chanceflurries,
  chancerain,
  chancesleet,
  chancesnow,
  chancetstorms,
  clear,
  cloudy,
  fog,
  flurries,
  hazy,
  mostlycloudy,
  mostlysunny,
  partlycloudy,
  partlysunny,
  rain,
  sleet,
  snow,
  sunny,
  tstorms,
  nt_chanceflurries,
  nt_chancerain,
  nt_chancesleet,
  nt_chancesnow,
  nt_chancetstorms,
  nt_clear,
  nt_cloudy,
  nt_flurries,
  nt_fog,
  nt_hazy,
  nt_mostlycloudy,
  nt_mostlysunny,
  nt_partlycloudy,
  nt_partlysunny,
  nt_rain,
  nt_sleet,
  nt_snow,
  nt_sunny,
  nt_tstorms,
  wind,
  nt_wind,
  unknown,
  nt_unknown;

  companion object {
    @JvmStatic
    fun getIconType(icon: String?): WeatherIconType = try {
      // The lookup needs the exact, case-sensitive constant name: "rain" gives rain, but "Rain"
      // throws and becomes unknown.
      valueOf(icon ?: "")
    } catch (e: Exception) {
      println("WeatherIconType W: error getting icon $icon: ${e.message}")
      null
    } ?: unknown
  }
}
