package com.torneren.android.app.utils

interface WeatherIconResourceStore {
    fun getWeatherIconResId(): Int
    fun setWeatherIconResId(iconId: Int)
}
