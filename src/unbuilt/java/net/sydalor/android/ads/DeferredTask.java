/*
 * A Runnable that holds up to five values until run() is called, where `kind`, set by the
 * constructor, decides what they mean. Kind 0 forwards a media event from a MediaEventRelay to its
 * zzmx listener. Kind 1 assigns transition names to two lists of views. Kind 2 delivers a stored
 * response to a ResponseListener. The shared fields take a different role in each kind.
 */
package net.sydalor.android.ads;

import android.util.Pair;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.ads.zzmx;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzwk;

import java.util.ArrayList;
import java.util.Map;

import net.sydalor.android.responses.ResponseListener;

public final class DeferredTask implements Runnable {
    public final Object owner;
    public final int number;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Each list must hold at least count elements; view i of each view list gets name i of the
     * list that follows it.
     */
    public DeferredTask(int count, ArrayList views, ArrayList names, ArrayList otherViews, ArrayList otherNames) {
        this.kind = 1;
        this.number = count;
        this.owner = views;
        this.first = names;
        this.second = otherViews;
        this.third = otherNames;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The pair's first value is unboxed to int, so a null there throws
                // NullPointerException when the task runs.
                Pair pair = (Pair) this.first;
                ((zzmx) ((MediaEventRelay) this.owner).sourceList.eventListener).zzai(((Integer) pair.first).intValue(), (zzwk) pair.second, (zzwb) this.second, (zzwg) this.third, this.number);
                return;
            case 1:
                for (int index = 0; index < this.number; index++) {
                    ViewCompat.setTransitionName((View) ((ArrayList) this.owner).get(index), (String) ((ArrayList) this.first).get(index));
                    ViewCompat.setTransitionName((View) ((ArrayList) this.second).get(index), (String) ((ArrayList) this.third).get(index));
                }
                return;
            default:
                com.google.android.gms.measurement.internal.e_2 request = (com.google.android.gms.measurement.internal.e_2) this.owner;
                Exception exc = (Exception) this.first;
                byte[] body = (byte[]) this.second;
                Map headers = (Map) this.third;
                // The listener comes from the request's g field and is called with the request's e
                // value, the stored code, exception, body and headers.
                ResponseListener listener = (ResponseListener) request.g;
                listener.onResponse(request.e, this.number, exc, body, headers);
                return;
        }
    }

    /**
     * Here number carries the response code.
     */
    public DeferredTask(com.google.android.gms.measurement.internal.e_2 request, int code, Exception exc, byte[] body, Map headers) {
        this.kind = 2;
        this.owner = request;
        this.number = code;
        this.first = exc;
        this.second = body;
        this.third = headers;
    }

    public DeferredTask(MediaEventRelay relay, Pair pair, zzwb loadInfo, zzwg mediaData, int count) {
        this.kind = 0;
        this.owner = relay;
        this.first = pair;
        this.second = loadInfo;
        this.third = mediaData;
        this.number = count;
    }
}
