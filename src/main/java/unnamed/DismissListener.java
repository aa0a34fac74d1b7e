/*
 * A dialog button listener that always dismisses the dialog; kind 2 also walks the ContextWrapper
 * chain down to the Activity and finishes it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * A dialog button that dismisses the dialog; kind 2 also closes the activity that owns it.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any kind other than 2 only dismisses.
        if (kind == 2) {
            // The owner is the activity the dialog's context wraps.
            Context context = ((Dialog) dialog).getContext();
            while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            ((Activity) context).finish();
        }
    }
}
