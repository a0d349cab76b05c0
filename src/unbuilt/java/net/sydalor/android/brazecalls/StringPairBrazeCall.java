/*
 * Holds two strings and, on invoke, feeds them to one of thirty targets chosen by the selector.
 * Most targets are static methods across Braze's storage, support, web content, configuration,
 * trigger, JavaScript interface, image, manager and event classes. Two are local helpers that
 * receive the strings between literal text. Every branch passes value1 before value2, and the
 * result is returned as an Object, so callers must know what the chosen branch yields.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.support.StringUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.UserJavascriptInterfaceBase;
import net.sydalor.android.canvas.CanvasStateHelper;
import net.sydalor.android.util.StringBuilderUtil;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class StringPairBrazeCall implements Function0 {

    public final String value1;
    public final String value2;
    public final int selector;

    /**
     * Both strings are kept as given, so a null in either is handed on unchanged.
     */
    public StringPairBrazeCall(String value1, String value2, int selector) {
        this.selector = selector;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public Object invoke() {
        // Cases 25 and 26 are the only branches that call into this app's own packages; all others
        // call Braze library classes.
        switch (selector) {
            case 0:
                return Braze.X(value1, value2);
            case 1:
                return Braze.F2(value1, value2);
            case 2:
                return Braze.s(value1, value2);
            case 3:
                return Braze.W2(value1, value2);
            case 4:
                // StringStorageCall selector 28 calls a one-argument a on this same storage class;
                // this branch uses its two-string form.
                return com.braze.storage.j.a(value1, value2);
            case 5:
                return com.braze.storage.p.a(value1, value2);
            case 6:
                return StringUtils.b(value1, value2);
            case 7:
                return WebContentUtils.a(value1, value2);
            case 8:
                return WebContentUtils.e(value1, value2);
            case 9:
                return WebContentUtils.c(value1, value2);
            case 10:
                return com.braze.communication.dust.i.a(value1, value2);
            case 11:
                return com.braze.communication.dust.i.b(value1, value2);
            case 12:
                return RuntimeAppConfigurationProvider.c(value1, value2);
            case 13:
                // Cases 14 to 17 call four different methods of one trigger manager class with the
                // same pair, so their order must stay as listed.
                return com.braze.triggers.managers.a_2.a(value1, value2);
            case 14:
                return com.braze.triggers.managers.b_2.d(value1, value2);
            case 15:
                return com.braze.triggers.managers.b_2.c(value1, value2);
            case 16:
                return com.braze.triggers.managers.b_2.b(value1, value2);
            case 17:
                return com.braze.triggers.managers.b_2.a(value1, value2);
            case 18:
                return UserJavascriptInterfaceBase.w(value1, value2);
            case 19:
                return UserJavascriptInterfaceBase.q(value1, value2);
            case 20:
                return com.braze.images.a_2.b(value1, value2);
            case 21:
                return com.braze.images.a_2.c(value1, value2);
            case 22:
                return com.braze.images.a_2.a(value1, value2);
            case 23:
                return com.braze.images.a_2.d(value1, value2);
            case 24:
                return com.braze.managers.j.b(value1, value2);
            case 25:
                // With value1 "u1" and value2 "s9", the helper receives "JAVASCRIPT:
                // updateScript(userId = ", "u1", ", sessionId = ", "s9" and ")" in that order.
                return StringBuilderUtil.concat("JAVASCRIPT: updateScript(userId = ", value1, ", sessionId = ", value2, ")");
            case 26:
                // Here value1 sits inside the parentheses and value2 after the colon; for example,
                // "404" and "not found" arrive as "Got error (", "404", "): ", "not found".
                return CanvasStateHelper.concat("Got error (", value1, "): ", value2);
            case 27:
                return InAppMessageHtmlBase.o(value1, value2);
            case 28:
                return com.braze.models.outgoing.event.a_2.h(value1, value2);
            default:
                // Selector 29 and every unlisted value take this branch.
                return com.braze.models.outgoing.event.a_2.n(value1, value2);
        }

    }
}
