// Calls below reach library-internal declarations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.lazyprovider

import android.os.Build
import android.util.Log
import androidx.compose.foundation.text.autofillHighlightColor
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.IntOffset
import androidx.window.area.EmptyWindowAreaControllerImpl
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.area.WindowAreaController
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.core.BuildConfig
import androidx.window.core.ExtensionsUtil
import androidx.window.core.VerificationMode
import androidx.window.extensions.area.WindowAreaComponent
import com.braze.configuration.RuntimeAppConfigurationProvider
import com.braze.configuration.e_2
import com.braze.coroutine.BrazeCoroutineScope
import com.braze.coroutine.f_2
import com.braze.dispatch.g
import com.braze.dispatch.h
import com.braze.triggers.actions.c_2
import com.braze.triggers.config.b_2
import kotlinx.serialization.SerializationException

/**
 * A no-argument producer whose result is fixed by selector at construction, which lets one class
 * stand in for many () -> Any? lambdas.
 */
class LazyProviderFactory(@JvmField val selector: Int) : () -> Any?{
    override fun invoke(): Any?{
        return when(selector){
            // Selectors 0–8 and 14–28 forward to static calls and return whatever those calls
            // produce.
            0->RuntimeAppConfigurationProvider.b()
            1->e_2.b()
            // Selector 2 never returns a value; every call throws this SerializationException.
            2->throw SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
            3->BrazeCoroutineScope.a()
            4-> f_2.b()
            5-> c_2.f()
            6-> c_2.g()
            7-> c_2.e()
            8-> com.braze.triggers.actions.f_2.e()
            // Builds a solid-colour brush from the autofill highlight colour that Compose
            // foundation provides.
            9-> SolidColor(autofillHighlightColor())
            10-> null
            // Selectors 11 and 12 both return the zero offset, (0, 0).
            11-> IntOffset.Zero
            12-> IntOffset.Zero
            13-> {
                var component: WindowAreaComponent? = null
                try {
                    // Loading the extension component can fail in many ways, so every Throwable is
                    // caught. On failure the component stays null, and a log line is written only
                    // when the verification mode is LOG.
                    val classLoader = WindowAreaController.Companion.javaClass.classLoader
                    if (classLoader != null) {
                        component = SafeWindowAreaComponentProvider(classLoader).windowAreaComponent
                    }
                } catch (e: Throwable) {
                    if (BuildConfig.verificationMode == VerificationMode.LOG) {
                        Log.d(WindowAreaController.a, "Failed to load WindowExtensions")
                    }
                }
                // The working controller needs all three conditions: API level above 29, a loaded
                // component, and a vendor extension level of at least 3. For example, API 29 with
                // a loaded component still falls back to the empty controller.
                if (Build.VERSION.SDK_INT > 29 && component != null
                        && ExtensionsUtil.safeVendorApiLevel >= 3) {
                    WindowAreaControllerImpl(component)
                } else {
                    EmptyWindowAreaControllerImpl()
                }
            }
            14-> com.braze.dispatch.c_2.a()
            15-> com.braze.dispatch.c_2.b()
            16-> com.braze.dispatch.e_2.a()
            17-> com.braze.dispatch.f_2.a()
            18-> com.braze.dispatch.f_2.j()
            19-> com.braze.dispatch.f_2.d()
            20-> com.braze.dispatch.f_2.e()
            21-> com.braze.dispatch.f_2.g()
            22-> com.braze.dispatch.f_2.h()
            23-> g.a()
            24-> h.d()
            25-> h.c()
            26-> h.b()
            27-> h.a()
            28-> b_2.c()
            else-> com.braze.triggers.config.c_2.c()
        }
    }
}
