/*
 * Bundles several unrelated callbacks into one object without fields, so a single instance can be
 * passed wherever any of these interfaces is expected. It also has static accessors for platform
 * BlendMode constants. Network results are handed straight to POBCrashReporter, and the visual
 * transformation leaves text untouched. The Function converts a list of WorkManager work rows into
 * WorkInfo objects, and the two factory methods build new instances from their arguments. With no
 * fields, no call leaves state behind for another.
 */
package com.pubmatic.sdk.crashanalytics;

import android.graphics.BlendMode;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.work.impl.model.WorkSpec;

import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.common.network.POBNetworkResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sydalor.android.b.g;
import net.sydalor.android.g0.h;
import net.sydalor.android.h0.i;
import net.sydalor.android.h0.j;
import net.sydalor.android.t0.z;

/** Stateless implementation of several unrelated callback interfaces, plus BlendMode accessors. */
public final class CompositeListenerAdapter
        implements POBNetworkHandler.POBNetworkResultListener,
                j.a_2,
                VisualTransformation,
                TrackSelector.InvalidationListener,
                Function,
                g.a_2 {
    @Override
    public void onResult(POBNetworkResult result) {
        // Passes the result on unchanged; nothing is inspected here.
        POBCrashReporter.b(result);
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public final TransformedText filter(AnnotatedString annotatedString) {
        // The identity offset mapping fits because the text is returned unchanged, so each cursor
        // position maps to itself; for example, offset 3 in the original is offset 3 in the shown
        // text.
        return new TransformedText(annotatedString, OffsetMapping.Companion_2.getIdentity());
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
        // Reading the static field makes the JVM initialize DownloadHelper if that has not
        // happened yet; the value itself is discarded.
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        ArrayList arrayList;
        // The cast is unchecked, so an argument that is not a List throws ClassCastException here.
        List list = (List) obj;
        WorkSpec.Companion companion = WorkSpec.Companion;
        // A null input yields null rather than an empty list, while an empty input yields a new
        // empty list.
        if (list != null) {
            arrayList = new ArrayList(net.sydalor.android.hz.j.collectionSizeOrDefault((Iterable) list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Order is preserved: element i of the input becomes element i of the output. Any
                // element that is not a WorkInfoPojo throws ClassCastException and ends the whole
                // conversion.
                arrayList.add(((WorkSpec.WorkInfoPojo) it.next()).toWorkInfo());
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    @Override // net.sydalor.android.b.g.a_2
    public final g a(Bundle bundle) {
        return net.sydalor.android.i0.a_2.a(bundle);
    }

    @Override // net.sydalor.android.h0.j.a_2
    public final j a(h config, z trackingDatabaseManager, i networkHandler) {
        // Each call builds a new instance, passing the three arguments through in the order
        // received.
        return new net.sydalor.android.h0.b_2(config, trackingDatabaseManager, networkHandler);
    }

    /**
     * android.graphics.BlendMode exists only from API level 29, so none of these accessors may be
     * called on older devices. Each one just returns the matching platform constant and keeps no
     * state.
     */
    public static BlendMode blendClear() {
        return BlendMode.CLEAR;
    }

    public static BlendMode blendColorBurn() {
        return BlendMode.COLOR_BURN;
    }

    public static BlendMode blendColor() {
        return BlendMode.COLOR;
    }

    public static BlendMode blendDstAtop() {
        return BlendMode.DST_ATOP;
    }

    public static BlendMode blendLuminosity() {
        return BlendMode.LUMINOSITY;
    }

    public static BlendMode blendSrcOver() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode blendDst() {
        return BlendMode.DST;
    }

    public static BlendMode blendDstOver() {
        return BlendMode.DST_OVER;
    }

    public static BlendMode blendSrcIn() {
        return BlendMode.SRC_IN;
    }

    public static BlendMode blendDstIn() {
        return BlendMode.DST_IN;
    }

    public static BlendMode blendSrcOut() {
        return BlendMode.SRC_OUT;
    }

    public static BlendMode blendDstOut() {
        return BlendMode.DST_OUT;
    }

    public static BlendMode blendSrc() {
        return BlendMode.SRC;
    }

    public static BlendMode blendSrcAtop() {
        return BlendMode.SRC_ATOP;
    }

    public static BlendMode blendXor() {
        return BlendMode.XOR;
    }

    public static BlendMode blendHardLight() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode blendSoftLight() {
        return BlendMode.SOFT_LIGHT;
    }

    public static BlendMode blendDifference() {
        return BlendMode.DIFFERENCE;
    }

    public static BlendMode blendExclusion() {
        return BlendMode.EXCLUSION;
    }

    public static BlendMode blendMultiply() {
        return BlendMode.MULTIPLY;
    }

    public static BlendMode blendHue() {
        return BlendMode.HUE;
    }

    public static BlendMode blendSaturation() {
        return BlendMode.SATURATION;
    }
}
