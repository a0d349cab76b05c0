/*
 * Function0 whose invoke has no captured data besides index and returns the result of the factory
 * or static call that the index picks. Indices 0 to 28 have their own cases, and every other value
 * falls to the default. Cases 24 to 27 build their objects here: two view caches, a fixed set of
 * article view types, and a Bundle filled from a map.
 */
package net.sydalor.android.thunks;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateWriter;

import com.braze.support.ReflectionUtils;
import com.braze.support.StringUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.o;
import com.braze.support.p;
import com.braze.support.s;
import com.braze.support.x;
import com.torneren.android.app.utils.AdViewCache;
import com.torneren.android.app.utils.WebViewCache;
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity;
import com.torneren.android.feature_article_details.ui.ArticleViewType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import net.sydalor.android.collections.EmptySets;
import net.sydalor.android.collections.MapUtils2;

public final class NoArgInvoker implements Function0 {
    /**
     * Fixed at construction, so the same instance always runs the same case.
     */
    public final int index;

    public NoArgInvoker(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 23 and 28 call static members with no arguments and return whatever those
        // return.
        switch (this.index) {
            case 0:
                return ReflectionUtils.a();
            case 1:
                return ReflectionUtils.f();
            case 2:
                return ReflectionUtils.c();
            case 3:
                return StringUtils.a();
            case 4:
                return ValidationUtils.f();
            case 5:
                return ValidationUtils.g();
            case 6:
                return ValidationUtils.h();
            case 7:
                return ValidationUtils.l();
            case 8:
                return ValidationUtils.d();
            case 9:
                return ValidationUtils.j();
            case 10:
                return WebContentUtils.f();
            case 11:
                return WebContentUtils.k();
            case 12:
                return WebContentUtils.d();
            case 13:
                return com.braze.support.c_2.a();
            case 14:
                return com.braze.support.d_2.b();
            case 15:
                return com.braze.support.d_2.d();
            case 16:
                return com.braze.support.d_2.c();
            case 17:
                return com.braze.support.d_2.a();
            case 18:
                return o.a();
            case 19:
                return p.b();
            case 20:
                return p.c();
            case 21:
                return s.b();
            case 22:
                return s.a();
            case 23:
                return x.a();
            case 24:
                ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
                // A new AdViewCache is built on each call, so callers never share an instance.
                return new AdViewCache(0, 1, null);
            case 25:
                ArticleDetailActivity.Companion companion2 = ArticleDetailActivity.Companion;
                // As in case 24, a fresh WebViewCache is built on every call.
                return new WebViewCache(0, 1, null);
            case 26:
                ArticleViewType.Companion companion3 = ArticleViewType.Companion;
                // Nineteen ArticleViewType singletons are passed as one array to EmptySets.setOf,
                // and its result is returned.
                return EmptySets.setOf(new ArticleViewType[]{ArticleViewType.MapHeader.INSTANCE, ArticleViewType.VideoHeader.INSTANCE, ArticleViewType.ImageHeader.INSTANCE, ArticleViewType.GalleryHeader.INSTANCE, ArticleViewType.Graf.INSTANCE, ArticleViewType.Embed.INSTANCE, ArticleViewType.Image.INSTANCE, ArticleViewType.Related.INSTANCE, ArticleViewType.Mrec.INSTANCE, ArticleViewType.NativoAd.INSTANCE, ArticleViewType.RevContentAd.INSTANCE, ArticleViewType.Webview.INSTANCE, ArticleViewType.ListicleItem.INSTANCE, ArticleViewType.GalleryListEmbed.INSTANCE, ArticleViewType.Commerce.INSTANCE, ArticleViewType.ProductGallery.INSTANCE, ArticleViewType.ConnatixPlayer.INSTANCE, ArticleViewType.DatavizHeader.INSTANCE, ArticleViewType.ExcoPlayer.INSTANCE});
            case 27:
                Map map = MapUtils2.emptyMap();
                // Starts as a zero-length array, so an empty map yields a Bundle with no entries.
                Pair[] pairs = new Pair[0];
                if (!map.isEmpty()) {
                    pairs = new Pair[map.size()];
                    Iterator iterator = map.entrySet().iterator();
                    // Entries fill pairs in iterator order, one slot each, and a key that is not a
                    // String fails the cast. Example: a map with two entries fills slots 0 and 1
                    // of a two-element array.
                    for (int i = 0; iterator.hasNext(); i++) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        pairs[i] = TuplesKt.to((String) entry.getKey(), entry.getValue());
                    }
                }
                // bundleOf receives a copy of pairs as its varargs; with zero pairs the Bundle is
                // empty.
                Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
                // The wrapper's return value is not kept; the same Bundle object is returned.
                SavedStateWriter.constructor_impl(bundle);
                return bundle;
            case 28:
                return com.braze.communication.dust.d_2.a();
            // Any index outside 0 to 28 ends here.
            default:
                return com.braze.communication.dust.h.a();
        }
    }
}
