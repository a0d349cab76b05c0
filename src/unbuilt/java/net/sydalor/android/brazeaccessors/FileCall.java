/*
 * Packages a file and an int as a deferred Function0 call. The constructor used fixes the
 * selector, and invoke later passes the value and file to either d or b of
 * DataStoreProvider.Companion.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.DataStoreProvider;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileCall implements Function0 {
    public final int selector;
    public final int value;
    public final File file;

    /**
     * Argument order picks the branch: file first sets selector 0, and value first sets selector
     * 1.
     */
    public FileCall(File file, int value) {
        this.selector = 0;
        this.file = file;
        this.value = value;
    }

    public FileCall(int value, File file) {
        this.selector = 1;
        this.value = value;
        this.file = file;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return ((DataStoreProvider.Companion) null).d(this.value, file);
            // Any selector other than 0 takes this branch, and only the value-first constructor
            // sets one.
            default:
                return ((DataStoreProvider.Companion) null).b(this.value, file);
        }
    }
}
