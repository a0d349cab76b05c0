package net.sydalor.android.dispatch3;

import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.enums.Gender;
import com.braze.enums.b_2;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.managers.h;
import com.braze.triggers.utils.c_2;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.elnefen.magnumapi.network.magnum.RemoteDataSource;

import kotlin.jvm.functions.Function0;

/**
 * <p>
 * Invocable form of a statically-known method reference with a single bound string argument.
 * </p>
 */
public final class CallDispatchFunction0 implements Function0 {
	/**
	 * <p>
	 * Selects the method that {@link #invoke()} calls.
	 * </p>
	 */
	public final int selector;

	/**
	 * <p>
	 * Bound string argument.
	 * </p>
	 */
	public final String argument;

	/**
	 * <p>
	 * Class constructor specifying the bound argument and the selector.
	 * </p>
	 *
	 * @param argument The bound argument passed to the selected method.
	 * @param selector Selects the method to call.
	 */
	public CallDispatchFunction0(final String argument, final int selector) {
		// The selector is fixed at construction, so every invoke call on one instance dispatches
		// the same way.
		this.selector = selector;
		this.argument = argument;
	}

	/**
	 * <p>
	 * Invokes the selected method with the bound argument.
	 * </p>
	 *
	 * @return Value of the selected method.
	 */
	@Override
	public final Object invoke() {
		// Only 0 through 28 are matched explicitly; any other selector, negative ones included,
		// falls through to the default call.
		switch (selector) {
			case 0:
				return RemoteDataSource.describe(argument);
			case 1:
				// Selector 1 returns the bound string unchanged, so a null argument comes back as
				// null.
				return argument;
			case 2:
				return ((DelayedInitializationAnalyticsBehavior.Companion) null).a(argument);
			case 3:
				return ((Gender.Companion) null).a(argument);
			case 4:
				return b_2.b(argument);
			case 5:
				return com.braze.triggers.managers.a_2.a(argument);
			case 6:
				return com.braze.triggers.managers.b_2.f(argument);
			case 7:
				return com.braze.triggers.managers.b_2.e(argument);
			case 8:
				return com.braze.triggers.managers.b_2.d(argument);
			case 9:
				return com.braze.triggers.managers.b_2.b(argument);
			case 10:
				return com.braze.triggers.managers.b_2.a(argument);
			case 11:
				return com.braze.triggers.managers.b_2.c(argument);
			case 12:
				return f_2.a(argument);
			case 13:
				return h.c(argument);
			case 14:
				return h.a(argument);
			case 15:
				return h.b(argument);
			case 16:
				return c_2.a(argument);
			case 17:
				return c_2.c(argument);
			case 18:
				return c_2.b(argument);
			case 19:
				return BrazeWebViewActivity$createWebViewClient$1.a(argument);
			case 20:
				return BrazeWebViewClient.d(argument);
			case 21:
				return JavascriptInterfaceBase.b(argument);
			case 22:
				return JavascriptInterfaceBase.c(argument);
			case 23:
				return JavascriptInterfaceBase.a(argument);
			case 24:
				return UserJavascriptInterfaceBase.o(argument);
			case 25:
				return UserJavascriptInterfaceBase.p(argument);
			case 26:
				return UserJavascriptInterfaceBase.t(argument);
			case 27:
				return UserJavascriptInterfaceBase.e(argument);
			case 28:
				return UserJavascriptInterfaceBase.g(argument);
			// Keep new cases above the default, or their selectors will silently reach this call
			// instead.
			default:
				return UserJavascriptInterfaceBase.E(argument);
		}
	}
}
