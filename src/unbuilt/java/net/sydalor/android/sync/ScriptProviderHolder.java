/*
 * Holds one shared ScriptProviderImpl_Factory, created when the class initializes and reached
 * through a static field.
 */
package net.sydalor.android.sync;

import com.welredor.android.engine.ScriptProviderImpl_Factory;

public abstract class ScriptProviderHolder {
    public static final ScriptProviderImpl_Factory scriptProviderFactory = new ScriptProviderImpl_Factory();
}
