/*
 * Accepts objects through the zzdy callback and checks each one with a cast to zzna, keeping
 * nothing afterwards. The kind given at construction is stored in a public final field, and the
 * switch in zza reads it on every call to pick a branch.
 */
package net.sydalor.android.ads;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzna;

/**
 * Every branch only casts obj to zzna, so kind does not change behaviour.
 */
public final class EmptyConsumer implements zzdy {
    /**
     * This is assigned once in the constructor and cannot change afterwards, so every call to zza
     * on one instance takes the same branch.
     */
    public final int kind;

    /**
     * Any kind value, including values above 28, reaches the same code.
     */
    public EmptyConsumer(int kind) {
        // No range check is done, so negative values are stored as they are and later reach the
        // default branch.
        this.kind = kind;
    }

    /**
     * The object is neither stored nor passed on, so a call changes neither obj nor this instance,
     * and its only outcome is a normal return or the exception from the cast.
     */
    @Override
    public final void zza(Object obj) {
        {
            // The only effect is the cast. A non-null object that is not a zzna throws
            // ClassCastException, and null passes through.
            switch (kind) {
                // Each case wraps its body in its own block, so the local named listener can be
                // declared again in every case without clashing with the same name in another
                // case.
                case 0:
                    {
                        zzna listener = (zzna) obj;
                        // The break ends the switch here. Falling through would only repeat the
                        // same cast in the next case.
                        break;
                    }
                case 1:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 2:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 3:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 4:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 5:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 6:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 7:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 8:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 9:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 10:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 11:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 12:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 13:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 14:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 15:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 16:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 17:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 18:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 19:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 20:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 21:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 22:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 23:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 24:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 25:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 26:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 27:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                case 28:
                    {
                        zzna listener = (zzna) obj;
                        break;
                    }
                // The default branch covers kind values below 0 or above 28. For example, kind 29
                // or kind -1 arrives here and does the same cast as case 0.
                default:
                    {
                        zzna listener = (zzna) obj;
                        // This is the last statement of zza, so the method returns right after the
                        // cast succeeds.
                        break;
                    }
            }
        }
    }
}
