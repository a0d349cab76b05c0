/*
 * Maps an integer selector, fixed at construction, to a single zero-argument result. The result is
 * a new event bus, a fixed log message string, Boolean.TRUE, Unit, or whatever a static
 * no-argument method returns. The selector is the only state, so each invoke() call runs the
 * chosen branch again. Any selector outside 0 to 28 throws instead of returning.
 */
package net.sydalor.android.init;

import androidx.room.TriggerBasedInvalidationTracker;

import com.braze.enums.DataStoreKey;
import com.braze.triggers.managers.b_2;
import com.braze.triggers.managers.c_2;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.managers.h;
import com.torneren.android.app.support.events.HTVEventBus;
import com.torneren.android.app.ui.compose.ComposableSingletons$CommonComponentsKt;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * <p>
 * Invocable form of a statically-known value-producing method reference without arguments.
 * </p>
 */
public final class InitValueFunction0 implements Function0<Object> {
	/**
	 * <p>
	 * Selects the value that {@link #invoke()} produces.
	 * </p>
	 */
	public final int selector;

	/**
	 * <p>
	 * Class constructor binding the selector.
	 * </p>
	 *
	 * @param selector Selects the value to produce.
	 */
	public InitValueFunction0(final int selector) {
		// The selector is stored without a range check, so a bad value only shows up when invoke()
		// reaches the default branch.
		this.selector = selector;
	}

	/**
	 * <p>
	 * Produces the selected value.
	 * </p>
	 *
	 * @return The selected value.
	 * @throws NoSuchElementException For any selector not handled by an explicit case.
	 */
	@Override
	public final Object invoke() {
		// There is no fallthrough because every case either returns or throws.
		switch (selector) {
			case  0:
				// A new object is built on every call, so two invocations return two distinct
				// buses.
				return new HTVEventBus();
			case  1:
				return "Starting Welredor v1.10.0";
			case  2:
				return "Error closing welredor";
			case  3:
				// The two literal pieces are constant expressions, so they are joined into one
				// string with an embedded newline at compile time.
				return "PageTracker closed due to creation of a new PageTracker.\n" +
					   "Welredor currently only supports a single active tracker instance.";
			case  4:
				return "AdTracker completed due to creation of a new AdTracker.\n" +
					   "Welredor currently only supports a single active tracker instance.";
			case  5:
				return "MediaTracker stopped due to creation of a new MediaTracker.\n" +
					   "Welredor currently only supports a single active tracker instance.";
			// This is the only case that returns a boxed Boolean, and it is always the shared TRUE
			// constant.
			case  6: {
				TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.Companion;
				return Boolean.TRUE;
			}
			// Cases 7 through 10 have identical bodies, and each returns only Unit.INSTANCE.
			case  7: {
				TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.Companion;
				return Unit.INSTANCE;
			}
			case  8: {
				TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.Companion;
				return Unit.INSTANCE;
			}
			case  9: {
				TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.Companion;
				return Unit.INSTANCE;
			}
			case 10: {
				TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.Companion;
				return Unit.INSTANCE;
			}
			// Cases 11 to 26 delegate to static no-argument methods and return their results
			// unchanged.
			case 11:
				return DataStoreKey.a();
			case 12:
				return com.braze.triggers.managers.a_2.b();
			case 13:
				return com.braze.triggers.managers.a_2.a();
			case 14:
				return b_2.a();
			case 15:
				return c_2.a();
			case 16:
				return f_2.n();
			case 17:
				return f_2.e();
			case 18:
				return f_2.f();
			case 19:
				return f_2.h();
			case 20:
				return f_2.c();
			case 21:
				return f_2.i();
			case 22:
				return f_2.m();
			case 23:
				return f_2.j();
			case 24:
				return f_2.k();
			case 25:
				return f_2.d();
			case 26:
				return h.b();
			case 27: {
				ComposableSingletons$CommonComponentsKt singletons = ComposableSingletons$CommonComponentsKt.INSTANCE;
				return Unit.INSTANCE;
			}
			case 28:
				return "Error publishing errors";
			default:
				// Any unmatched selector, such as 29 or -1, lands here and throws
				// NoSuchElementException instead of producing a value.
				throw new NoSuchElementException("Missing SDK configuration");
		}
	}
}
