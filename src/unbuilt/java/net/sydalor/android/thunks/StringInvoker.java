/*
 * Function0 holding one String that invoke passes to the static call chosen by index, returning
 * its result. Cases 24 and 25 pair the value with a fixed text prefix through StringBuilderUtil.p,
 * and every other case hands the value over alone. The value is never checked, so a null string is
 * passed unchanged to whichever call is chosen.
 */
package net.sydalor.android.thunks;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.k;
import com.braze.support.q;
import com.braze.support.s;
import com.velsarix.android.models.PNNotification;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.strings.StringBuilderUtil;

public final class StringInvoker implements Function0 {
    /**
     * Selects one of thirty branches and stays fixed for the life of the instance.
     */
    public final int index;
    public final String value;

    /**
     * Takes the value before the index, like the other single-argument invokers in this package
     * except JsonArrayInvoker.
     */
    public StringInvoker(String value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 through 23 differ only in which static member receives the value.
                return BrazeLogger.a(this.value);
            case 1:
                return BrazeLogger.h(this.value);
            case 2:
                return DateTimeUtils.b(this.value);
            case 3:
                return JsonUtils.b(this.value);
            case 4:
                return JsonUtils.e(this.value);
            case 5:
                return PermissionUtils.h(this.value);
            case 6:
                return ReflectionUtils.b(this.value);
            case 7:
                return ValidationUtils.a(this.value);
            case 8:
                return ValidationUtils.k(this.value);
            case 9:
                return ValidationUtils.i(this.value);
            case 10:
                return WebContentUtils.g(this.value);
            case 11:
                return WebContentUtils.l(this.value);
            case 12:
                return WebContentUtils.h(this.value);
            case 13:
                return com.braze.support.c_2.a(this.value);
            case 14:
                return com.braze.support.d_2.a(this.value);
            case 15:
                return com.braze.support.d_2.b(this.value);
            case 16:
                return k.a(this.value);
            case 17:
                return q.b(this.value);
            case 18:
                return s.a(this.value);
            case 19:
                return com.braze.communication.dust.h.a(this.value);
            case 20:
                return com.braze.communication.dust.i.a(this.value);
            case 21:
                return com.braze.communication.dust.i.b(this.value);
            case 22:
                return com.braze.communication.dust.i.c(this.value);
            case 23:
                return com.braze.communication.dust.i.d(this.value);
            case 24:
                // Prefix and value are passed as separate arguments, so no concatenation happens
                // here.
                return StringBuilderUtil.p("Deleted identity for ", this.value);
            case 25:
                // Same form as case 24, with a different prefix.
                return StringBuilderUtil.p("USER: update to: ", this.value);
            case 26:
                return PNNotification.c(this.value);
            case 27:
                return BrazeConfigurationProvider.r(this.value);
            case 28:
                return com.braze.configuration.e_2.a(this.value);
            // Any index without a case, for example 29 or -1, ends here with e_2.c.
            default:
                return com.braze.configuration.e_2.c(this.value);
        }
    }
}
