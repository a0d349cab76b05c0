/*
 * Function0 holding one Uri that invoke passes to one of ten static calls across BrazeImageUtils,
 * BrazeWebViewClient, DefaultBrazeImageLoader, UriAction and BrazeActionParser, chosen by index.
 */
package net.sydalor.android.thunks;

import android.net.Uri;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import kotlin.jvm.functions.Function0;

public final class UriInvoker implements Function0 {
    public final int index;
    /**
     * Passed to the chosen call as it is; invoke does no null check.
     */
    public final Uri uri;

    public UriInvoker(Uri uri, int index) {
        this.index = index;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index is fixed at construction, so repeated invoke calls reach the same target with
        // the same Uri.
        switch (this.index) {
            case 0:
                return BrazeImageUtils.i(this.uri);
            case 1:
                return BrazeImageUtils.c(this.uri);
            case 2:
                return BrazeImageUtils.k(this.uri);
            case 3:
                return BrazeWebViewClient.b(this.uri);
            case 4:
                return BrazeWebViewClient.g(this.uri);
            case 5:
                return DefaultBrazeImageLoader.g(this.uri);
            case 6:
                return UriAction.i(this.uri);
            case 7:
                return BrazeActionParser.g(this.uri);
            case 8:
                return BrazeActionParser.f(this.uri);
            // Indices 9 and above, and any negative index, all end here.
            default:
                return BrazeActionParser.i(this.uri);
        }
    }
}
