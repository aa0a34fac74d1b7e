/*
 * Passes the favourite dialog's Ok to HomeFragment.saveFavoriteRadio; the kind has no effect.
 */
package unnamed;

import android.content.DialogInterface;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * Ok of the favourite dialog (5): marks the playing station a favourite.
 */
public final class FragmentActionListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    // kind: only 2 is used
    public FragmentActionListener(int kind, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which button was pressed are not read.
        fragment.saveFavoriteRadio();
    }
}
