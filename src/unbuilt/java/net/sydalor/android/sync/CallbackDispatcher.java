/*
 * Bridges RxJava emissions to callback objects: a stream calls accept with each item, and accept
 * hands that same item to the one Function1 stored at construction. The integer kind fixed at
 * construction is the only thing that selects a branch, so a given instance takes the same branch
 * for every item it receives. Nothing is changed after construction and no state is shared between
 * instances, so accept may be called any number of times. An exception thrown by a cast or by
 * invoke is not caught inside accept and goes straight back to whoever called accept.
 */
package net.sydalor.android.sync;

import com.welredor.android.engine.StateSyncManager;
import com.welredor.android.event.SegmentEventProcessorImpl;
import com.welredor.android.event.SessionIdProviderImpl;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import net.sydalor.android.alias.AliasResultHandler;
import net.sydalor.android.alias.ProcessorCallback;
import net.sydalor.android.lambdas2.LambdaDispatcher;
import net.sydalor.android.dispatch.MultiplexLambda;
import net.sydalor.android.event.EventConsumerCallback;
import net.sydalor.android.event.EventResultCallback;
import net.sydalor.android.event.EventUpdateCallback;
import net.sydalor.android.dispatch11.WelredorEventHandler;
import net.sydalor.android.dispatch11.SessionIdCallback;

/**
 * Adapts a Function1 to an RxJava Consumer. Kind decides which type target is cast to before it is
 * invoked, and the result of invoke is discarded.
 */
public final class CallbackDispatcher implements Consumer {
    /**
     * Selector read on every call to accept; it is never validated, so any int is accepted when
     * the object is built.
     */
    public final int kind;
    /**
     * The only callee for every branch; a null target passes the cast and then fails at invoke
     * with NullPointerException.
     */
    public final Function1 target;

    /**
     * The pairing of kind and target is not checked here. A target of the wrong type fails with
     * ClassCastException only on the first accept.
     */
    public CallbackDispatcher(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The item reaches the target without any conversion or null check, so the target sees exactly
     * what the stream emitted.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Several kinds share a cast type. 0–1 use SyncCallback and 2, 4, 9 and 10 use
        // StateSyncFunction. 3 and 6 use SegmentEventCallback, while 5, 17, 18 and 21 use
        // EngineConsumer. 8 and 13 use ConfigCallback, 14–16 use EventUpdateCallback, and 19–20
        // use WelredorEventHandler. 23–24 use ProcessorCallback and 25–26 use AliasResultHandler.
        switch (this.kind) {
            // Kinds 0 and 1 run identical code, so swapping one for the other changes nothing
            // observable.
            case 0:
                ((SyncCallback) this.target).invoke(obj);
                return;
            case 1:
                ((SyncCallback) this.target).invoke(obj);
                return;
            // The companion read has no effect on the call. Removing it would not change what the
            // target receives.
            case 2:
                // The cast runs before the companion read, so a target of the wrong type fails
                // before StateSyncManager.Companion is touched.
                StateSyncFunction stateSyncFunction = (StateSyncFunction) this.target;
                StateSyncManager.Companion companion = StateSyncManager.Companion;
                stateSyncFunction.invoke(obj);
                return;
            case 3:
                SegmentEventCallback segmentEventCallback = (SegmentEventCallback) this.target;
                StateSyncManager.Companion companion2 = StateSyncManager.Companion;
                segmentEventCallback.invoke(obj);
                return;
            case 4:
                StateSyncFunction stateSyncFunction2 = (StateSyncFunction) this.target;
                StateSyncManager.Companion companion3 = StateSyncManager.Companion;
                stateSyncFunction2.invoke(obj);
                return;
            case 5:
                EngineConsumer engineConsumer = (EngineConsumer) this.target;
                StateSyncManager.Companion companion4 = StateSyncManager.Companion;
                engineConsumer.invoke(obj);
                return;
            case 6:
                SegmentEventCallback segmentEventCallback2 = (SegmentEventCallback) this.target;
                StateSyncManager.Companion companion5 = StateSyncManager.Companion;
                segmentEventCallback2.invoke(obj);
                return;
            // Kind 7 is the only kind whose target is cast to StateSyncEngineInit.
            case 7:
                StateSyncEngineInit stateSyncEngineInit = (StateSyncEngineInit) this.target;
                StateSyncManager.Companion companion6 = StateSyncManager.Companion;
                stateSyncEngineInit.invoke(obj);
                return;
            case 8:
                ConfigCallback configCallback = (ConfigCallback) this.target;
                StateSyncManager.Companion companion7 = StateSyncManager.Companion;
                configCallback.invoke(obj);
                return;
            case 9:
                StateSyncFunction stateSyncFunction3 = (StateSyncFunction) this.target;
                StateSyncManager.Companion companion8 = StateSyncManager.Companion;
                stateSyncFunction3.invoke(obj);
                return;
            case 10:
                StateSyncFunction stateSyncFunction4 = (StateSyncFunction) this.target;
                StateSyncManager.Companion companion9 = StateSyncManager.Companion;
                stateSyncFunction4.invoke(obj);
                return;
            // Kinds 11 and 12 each use a type that no other kind shares, EventConsumerCallback and
            // EventResultCallback.
            case 11:
                ((EventConsumerCallback) this.target).invoke(obj);
                return;
            case 12:
                ((EventResultCallback) this.target).invoke(obj);
                return;
            case 13:
                ((ConfigCallback) this.target).invoke(obj);
                return;
            case 14:
                ((EventUpdateCallback) this.target).invoke(obj);
                return;
            case 15:
                ((EventUpdateCallback) this.target).invoke(obj);
                return;
            case 16:
                ((EventUpdateCallback) this.target).invoke(obj);
                return;
            case 17:
                ((EngineConsumer) this.target).invoke(obj);
                return;
            case 18:
                ((EngineConsumer) this.target).invoke(obj);
                return;
            case 19:
                ((WelredorEventHandler) this.target).invoke(obj);
                return;
            case 20:
                ((WelredorEventHandler) this.target).invoke(obj);
                return;
            // Follows the same pattern as kinds 2 to 10, but the unused read is of
            // SegmentEventProcessorImpl.Companion; the target still receives obj unchanged.
            case 21:
                EngineConsumer engineConsumer2 = (EngineConsumer) this.target;
                SegmentEventProcessorImpl.Companion companion10 = SegmentEventProcessorImpl.Companion;
                engineConsumer2.invoke(obj);
                return;
            // Kind 22 alone casts to SessionIdCallback, and it reads
            // SessionIdProviderImpl.Companion without using the value.
            case 22:
                SessionIdCallback sessionIdCallback = (SessionIdCallback) this.target;
                SessionIdProviderImpl.Companion companion11 = SessionIdProviderImpl.Companion;
                sessionIdCallback.invoke(obj);
                return;
            case 23:
                ((ProcessorCallback) this.target).invoke(obj);
                return;
            case 24:
                ((ProcessorCallback) this.target).invoke(obj);
                return;
            case 25:
                ((AliasResultHandler) this.target).invoke(obj);
                return;
            case 26:
                ((AliasResultHandler) this.target).invoke(obj);
                return;
            // Kind 27 is the last explicit case and the only one for LambdaDispatcher; kind 28,
            // for example, already goes to the default branch.
            case 27:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            // Any kind outside 0–27, negative values included, lands here and needs a
            // MultiplexLambda target.
            default:
                ((MultiplexLambda) this.target).invoke(obj);
                return;
        }
    }
}
