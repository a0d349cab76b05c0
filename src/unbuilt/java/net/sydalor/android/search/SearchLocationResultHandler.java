package net.sydalor.android.search;

import com.torneren.android.feature_search_location.presentation.SearchLocationViewModel;
import com.torneren.android.feature_search_location.presentation.SearchLocationViewState;

import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * <p>
 * {@link SearchLocationViewModel SearchLocationViewModel} {@link kotlin.jvm.functions.Function1 Function1}
 * handler that turns a location search result or failure into a view state.
 * </p>
 */
public final class SearchLocationResultHandler implements Function1<Object, Unit> {
	/**
	 * <p>
	 * Specifies the method implementation to execute.
	 * </p>
	 */
	public final int selector;

	/**
	 * <p>
	 * Container for method invocation data.
	 * </p>
	 */
	public final SearchLocationViewModel viewModel;

	/**
	 * <p>
	 * Class constructor setting dispatch criteria.
	 * </p>
	 *
	 * @param viewModel Container for the necessary method invocation data.
	 * @param selector  Specifies the method implementation to execute.
	 */
	public SearchLocationResultHandler(final SearchLocationViewModel viewModel, final int selector) {
		this.selector = selector;
		this.viewModel = viewModel;
	}

	/**
	 * <p>
	 * Invokes the bound method.
	 * </p>
	 *
	 * @param result The list of found locations, or the failure.
	 *
	 * @return Always {@link Unit#INSTANCE}.
	 */
	@Override
	public final Unit invoke(final Object result) {
		// Selector 0 treats the argument as the found list; any other selector treats it as the
		// failure.
		switch (selector) {
			case 0:
				// The list must be non-null; an empty list shows the empty message instead of an
				// empty result view.
				final List locationList = (List) result;

				this.viewModel.viewState.setValue(
					locationList.isEmpty()
						? SearchLocationViewState.ShowEmptyListMessage.INSTANCE
						: new SearchLocationViewState.ShowSearchedLocationList(locationList)
				);

				return Unit.INSTANCE;
			default:
				final Throwable throwable = (Throwable) result;

				// Only a TimeoutException sets the flag; every other failure, including a null
				// one, passes false.
				this.viewModel.viewState.setValue(
					new SearchLocationViewState.ShowFailureMessage(
						throwable instanceof TimeoutException
					)
				);

				return Unit.INSTANCE;
		}
	}
}
