/*
 * Defers one of seven actions that combine a stored target object with a stored boolean. The cases
 * touch Braze storage, Compose text input, a Room connection pool, Koin and pull-to-refresh. The
 * target is held as Object and cast to the type each case needs only when invoke runs, so a
 * mismatched target fails with a ClassCastException then, not at construction. Cases 0 and 4
 * return the callee's result, the default returns a Boolean, and the rest return Unit.
 */
package net.sydalor.android.brazeaccessors;

import android.database.SQLException;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.ui.window.PopupProperties;
import androidx.fragment.app.Fragment;
import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLite;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.koin.androidx.scope.FragmentExtKt;

public final class ObjectFlagCall implements Function0 {
    public final int selector;
    public final boolean flag;
    public final Object target;

    public ObjectFlagCall(Object target, boolean flag, int selector) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Sets the same fields as the other constructor, with flag and target swapped in the argument
     * list, so callers can use either order.
     */
    public ObjectFlagCall(boolean flag, Object target, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.storage.b_2.b(target, this.flag);
            case 1:
                MutableSharedFlow flow = (MutableSharedFlow) this.target;
                int textFieldValue = BasicTextFieldKt.b;
                if (this.flag) {
                    // tryEmit never suspends, and its boolean result is dropped here, so an
                    // emission that finds no room in the flow is lost without notice.
                    flow.tryEmit(Unit.INSTANCE);
                }

                return Unit.INSTANCE;
            case 2:
                LegacyPlatformTextInputServiceAdapter adapter = (LegacyPlatformTextInputServiceAdapter) this.target;
                if (this.flag) {
                    adapter.startStylusHandwriting();
                }

                return Unit.INSTANCE;
            case 3:
                ConnectionPoolImpl pool = (ConnectionPoolImpl) this.target;
                // A true flag names a reader connection in the message and false names a writer.
                // The text after each pool heading comes from pool.d.d and pool.c.d respectively.
                String connectionType = this.flag ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + connectionType + " connection.");
                builder.append("\n\nWriter pool:\n");
                pool.d.d(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                pool.c.d(builder);
                String message = builder.toString();
                try {
                    SQLite.throwSQLiteException(5, message);
                    // Reached only if throwSQLiteException returns, so control never leaves the
                    // try normally.
                    throw new KotlinNothingValueException();
                } catch (SQLException e) {
                    // 1 rethrows, 2 prints the stack trace, anything else ignores the timeout
                    int timeoutMode = pool.i;
                    if (timeoutMode == 1) {
                        throw e;
                    }
                    if (timeoutMode == 2) {
                        e.printStackTrace();
                    }
                    // In modes other than 1, the caller gets Unit back instead of an exception.
                    return Unit.INSTANCE;
                }
            case 4:
                return FragmentExtKt.createFragmentScope((Fragment) this.target, this.flag);
            case 5:
                Function0 callback = (Function0) this.target;
                PopupProperties menuProperties = ContextMenuUiKt.a;
                if (this.flag) {
                    callback.invoke();
                }

                return Unit.INSTANCE;
            default:
                PullRefreshState state = (PullRefreshState) this.target;
                float indicatorValue = PullRefreshIndicatorKt.a;
                // The flag short-circuits, so getPosition$material is not read when the flag is
                // true. Otherwise a position of 0.7 gives true and exactly 0.5 gives false. The
                // Boolean comes back boxed as the Object result.
                return this.flag || state.getPosition$material() > 0.5F;
        }
    }
}
