/*
 * Implements a no-argument Kotlin function whose result depends on a selector fixed at
 * construction, so one class serves as many unrelated suppliers. invoke switches on the selector.
 * Some cases return constant text, Unit or null, some build fresh objects, some delegate to static
 * methods, and one resolves a dependency from the Koin global container. Selectors outside 0 to 28
 * fall to the default branch.
 */
package net.sydalor.android.contentcards;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.core.util.Pools;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import com.braze.models.outgoing.BrazeLocation;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.outgoing.d_2;
import com.braze.models.outgoing.h;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.contentcards.managers.BrazeContentCardsManager;
import com.facebook.imageutils.BitmapUtil;
import com.torneren.android.app.R;
import com.torneren.android.app.feed.views.WeatherLeadViewHolder;
import com.torneren.android.app.utils.WeatherDrawableResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

import org.koin.core.context.GlobalContext;

public final class ContentCardsSupplier implements Function0 {
    public final int selector;

    public ContentCardsSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The final selector is the only state, so repeated calls with the same instance always
        // take the same branch.
        switch (this.selector) {
            case 0:
                return ContentCardsFragment.k();
            case 1:
                return ContentCardsFragment.n();
            case 2:
                WeatherLeadViewHolder.Companion companion = WeatherLeadViewHolder.Companion;
                // Returns a new array on each call, holding five row ids in this order: humidity,
                // sunrise, sunset, record high, record low.
                return new Integer[]{Integer.valueOf(R.id.humidityRow), Integer.valueOf(R.id.sunriseRow), Integer.valueOf(R.id.sunsetRow), Integer.valueOf(R.id.recordHighRow), Integer.valueOf(R.id.recordLowRow)};
            case 3:
                // Cases 3 and 4 return fixed message text.
                return "Error posting legacy state";
            case 4:
                return "Error synchronising state";
            case 5:
                ProvidableModifierLocal providableModifierLocal = ReceiveContentConfigurationKt.a;
                // Case 5 returns null, so callers of this selector must accept a null result.
                return null;
            case 6:
                ProvidableCompositionLocal providableCompositionLocal = LocalLifecycleOwnerKt.a;
                // Case 6 never returns a value; it always throws IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 7:
                // Builds a new serializer for lists of Int on every call.
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 8:
                // Cases 8 through 15 delegate to static methods and pass their results straight
                // back.
                return BrazeLocation.c();
            case 9:
                return com.braze.models.outgoing.BrazeProperties.e();
            case 10:
                return com.braze.models.outgoing.BrazeProperties.c();
            case 11:
                return com.braze.models.outgoing.BrazeProperties.d();
            case 12:
                return d_2.a();
            case 13:
                return d_2.b();
            case 14:
                return h.c();
            case 15:
                return ContentCardAdapter.b();
            case 16:
                BitmapUtil bitmapUtil = BitmapUtil.INSTANCE;
                // Returns a separate synchronized pool with a maximum size of 12 on every call, so
                // pooled objects are not shared between callers.
                return new Pools.SynchronizedPool(12);
            case 17:
                // Cases 17 and 18 return Unit, so they act as actions that do nothing.
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                ProvidableCompositionLocal providableCompositionLocal2 = PlatformSelectionBehaviors_androidKt.a;
                // Case 19 returns the shared IO coroutine dispatcher.
                return Dispatchers.getIO();
            case 20:
                // Case 20 creates a new, independent selection registrar on each call.
                return new SelectionRegistrarImpl();
            case 21:
                ProvidableCompositionLocal providableCompositionLocal3 = SelectionRegistrarKt.a;
                // Case 21 returns null.
                return null;
            case 22:
                // Cases 22 and 23 hand back existing static values rather than new objects.
                return TextSelectionColorsKt.b;
            case 23:
                return SpanStyleKt.d;
            case 24:
                // Cases 24 through 27 delegate to static methods and return their results.
                return com.braze.models.outgoing.event.a_2.b();
            case 25:
                return com.braze.models.outgoing.event.a_2.a();
            case 26:
                return com.braze.models.outgoing.event.b_2.c();
            case 27:
                return BrazeContentCardsManager.a();
            case 28:
                // Resolves WeatherDrawableResolver from the Koin root scope with no qualifier or
                // parameters. Koin must already be started, because GlobalContext.get throws
                // otherwise.
                return (WeatherDrawableResolver) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeatherDrawableResolver.class), null, null);
            default:
                // Any other selector runs the coroutine debug probes' weak-reference queue
                // cleaning loop on the calling thread and returns Unit once the call ends.
                DebugProbesImpl.k.runWeakRefQueueCleaningLoopUntilInterrupted();
                return Unit.INSTANCE;
        }
    }
}
