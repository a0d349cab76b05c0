package com.torneren.android.app.application

import androidx.lifecycle.ViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider

/** The app's base ViewModel, with the dispatchers its work runs on. */
abstract class HTVViewModel(protected val dispatchers: CoroutineDispatcherProvider) : ViewModel()
