/*
 * A dialog button listener whose behaviour is chosen by the kind given at construction. Every kind
 * except 0 dismisses the dialog it was clicked in. Kind 0 only reads a companion object and leaves
 * the dialog open. The which argument is never consulted, so every button of a dialog behaves the
 * same.
 */
package net.sydalor.android.dialog;

import android.content.DialogInterface;

import com.torneren.android.app.application.permissions.PermissionsActivity;
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity;
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder;
import com.torneren.android.feature_search_location.ui.SearchLocationActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // Nothing in this case dismisses the dialog, so it stays up unless something else
                // closes it.
                UtilityMapViewHolder.Companion companion = UtilityMapViewHolder.Companion;
                return;
            // Cases 1, 2 and the default only read a companion or static field into an unused
            // local, so their effect is the same plain dismissal as case 3.
            case 1:
                SearchLocationActivity.Companion companion2 = SearchLocationActivity.Companion;
                dialogInterface.dismiss();
                return;
            case 2:
                int stable = SevereWeatherAlertsActivity.$stable;
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            default:
                PermissionsActivity.Companion companion4 = PermissionsActivity.Companion;
                dialogInterface.dismiss();
                return;
        }
    }
}
