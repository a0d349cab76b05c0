package com.torneren.android.app.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import torneren.android.feature_common.R

/** The icon font FontAwesomeText draws its icon codes with. */
val fontAwesomeFontFamily = FontFamily(Font(R.font.fontawesome))
