/*
 * Maps an integer fixed at construction to one of 30 static no-argument calls on in-app message
 * and content card classes, and returns that call's result as a plain Object. invoke switches on
 * the selector each time, so the chosen call runs again on every invoke and nothing is cached. The
 * only field is the final selector, so instances share no state, and callers must cast the result
 * to whatever their selector yields.
 */
package net.sydalor.android.inappmessage;

import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.models.inappmessage.MessageButton;
import com.braze.models.inappmessage.b_2;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.braze.ui.contentcards.ContentCardsFragment;

import kotlin.jvm.functions.Function0;

/**
 * One class serves as many different suppliers, with the selector picking which static call runs.
 */
public final class InAppMessageSupplier implements Function0 {
    /**
     * Final, so a given instance returns the same branch on every invoke.
     */
    public final int selector;

    /**
     * Any int is accepted without a check; an out-of-range value is not rejected here and reaches
     * the default call later, when invoked.
     */
    public InAppMessageSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only selectors 0 to 28 have their own case. Any other value, including negatives,
        // reaches the default branch. Renumbering a case changes the result of every instance
        // already built with that number.
        switch (this.selector) {
            // Selectors 0 to 8 call InAppMessageBase, but the numbers do not follow the method
            // names in order, so match on the case number, not the name, when adding or moving
            // one.
            case 0:
                return InAppMessageBase.h();
            case 1:
                return InAppMessageBase.i();
            case 2:
                return InAppMessageBase.l();
            case 3:
                return InAppMessageBase.k();
            case 4:
                return InAppMessageBase.f();
            case 5:
                return InAppMessageBase.j();
            case 6:
                return InAppMessageBase.c();
            case 7:
                return InAppMessageBase.g();
            case 8:
                return InAppMessageBase.d();
            case 9:
                // Selectors 9 to 12 go to InAppMessageControl, 13 to 15 to InAppMessageHtmlBase,
                // 16 to 19 to InAppMessageImmersiveBase, and 20 and 21 to InAppMessageSlideup.
                return InAppMessageControl.o();
            case 10:
                return InAppMessageControl.n();
            case 11:
                return InAppMessageControl.m();
            case 12:
                return InAppMessageControl.p();
            case 13:
                return InAppMessageHtmlBase.n();
            case 14:
                return InAppMessageHtmlBase.m();
            case 15:
                return InAppMessageHtmlBase.q();
            case 16:
                return InAppMessageImmersiveBase.o();
            case 17:
                return InAppMessageImmersiveBase.n();
            case 18:
                return InAppMessageImmersiveBase.p();
            case 19:
                return InAppMessageImmersiveBase.m();
            case 20:
                return InAppMessageSlideup.n();
            case 21:
                return InAppMessageSlideup.m();
            case 22:
                // Selectors 22 to 25 end the in-app message calls; from 26 on, the calls move to
                // content card classes.
                return MessageButton.d();
            case 23:
                return MessageButton.e();
            case 24:
                return MessageButton.c();
            case 25:
                return b_2.a();
            case 26:
                return BrazeContentCardUtils.g();
            case 27:
                return BrazeContentCardUtils.a();
            case 28:
                return ContentCardsFragment.h();
            // For example, selectors 29 and -1 both end here and give the same result as any other
            // unmatched value.
            default:
                return ContentCardsFragment.m();
        }
    }
}
