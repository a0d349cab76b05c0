/*
 * Exposes a view model's fetchClosings as a bound no-argument function.
 */
package net.sydalor.android.ui2

import com.torneren.android.feature_closings.presentation.ClosingsViewModel

fun fetchClosingsFactory(viewModel: ClosingsViewModel): () -> Unit = viewModel::fetchClosings
