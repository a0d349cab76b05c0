/*
 * Combines two Function1 values into one, and kind picks how they are combined. Kind 0 passes both
 * functions and the argument to EitherKt.fold and returns fold's result. Every other kind calls
 * first and then second on the same argument and returns Unit, discarding what either of them
 * returns.
 */
package net.sydalor.android.functions;

import androidx.compose.runtime.snapshots.SnapshotKt;

import com.elnefen.android.hub.EitherKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.snapshot.SnapshotWriteObserver;

public final class ChainedFunction1 implements Function1 {
    public final int kind;
    public final Function1 first;
    public final Function1 second;

    public ChainedFunction1(Function1 first, Function1 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EitherKt.fold(this.first, this.second, obj);
            case 1:
                // The SnapshotKt value is only stored in a local and has no effect on which
                // functions run.
                SnapshotWriteObserver snapshotWriteObserver = SnapshotKt.a;
                // first always runs before second, and if first throws, second is never called.
                this.first.invoke(obj);
                this.second.invoke(obj);
                return Unit.INSTANCE;
            case 2:
                SnapshotWriteObserver snapshotWriteObserver2 = SnapshotKt.a;
                this.first.invoke(obj);
                this.second.invoke(obj);
                return Unit.INSTANCE;
            default:
                this.first.invoke(obj);
                this.second.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
