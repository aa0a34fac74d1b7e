/*
 * Writes the settings dialog's values into tbl_settings through the fragment's shared values and
 * args, one row update per setting name. The country and category filters are stored as their
 * table ids, looked up by keyOf. A non-blank station name is written to the fragment's current
 * station row. Only after all writes do displaySettings and loadStations reload from the database.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * Ok of the settings dialog (3): saves random and continuous play, the connect time, the country
 * and category filters and the station's name, then reloads the settings and the station list.
 */
public final class StationEditListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final View view;

    // kind: only 1 is used
    public StationEditListener(HomeFragment fragment, View view, int kind) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Check boxes are stored as the text "1" or "0".
        saveSetting("randomplay", ((CheckBox) view.findViewById(R.id.chk_unq1)).isChecked() ? "1" : "0");
        saveSetting("contplay", ((CheckBox) view.findViewById(R.id.chk_popup1)).isChecked() ? "1" : "0");
        // positions 0 to 5 are 5 to 30 seconds
        saveSetting("conect_duration", String.valueOf(5 * (((Spinner) view.findViewById(R.id.spn_duration)).getSelectedItemPosition() + 1)));
        // The filter is stored as the row's iautoid; with no match it is stored as "0".
        saveSetting("usr_fil_country", keyOf("tbl_country", "country", (Spinner) view.findViewById(R.id.spn_country)));
        saveSetting("usr_fil_cat", keyOf("tbl_categories", "category", (Spinner) view.findViewById(R.id.spn_category)));
        String name = ((TextView) view.findViewById(R.id.txt_station)).getText().toString().trim();
        // A blank name leaves the station row unchanged.
        if (!name.isEmpty()) {
            // values is shared with the fragment and other writes, so it is cleared to keep older
            // keys out of this update.
            fragment.values.clear();
            fragment.values.put("location", name);
            fragment.database.updateRows("tbl_radio", fragment.values, "iautoid = ? ", new String[]{String.valueOf(fragment.stationId)});
        }
        // The settings are written first, then these calls read them back.
        fragment.displaySettings();
        fragment.loadStations(fragment.category, fragment.country);
    }

    public final void saveSetting(String name, String value) {
        fragment.values.clear();
        // args is the fragment's shared array; only index 0 is set, once per setting.
        fragment.args[0] = name;
        fragment.values.put("valuetxt", value);
        fragment.database.updateRows("tbl_settings", fragment.values, "settingname = ? ", fragment.args);
    }

    // The iautoid of the chosen name, or "0" (no filter) when the table has no such row.
    public final String keyOf(String table, String column, Spinner spinner) {
        String key = "0";
        // onClick passes only fixed table and column names; the selected item is bound as the
        // parameter.
        Cursor cursor = fragment.database.getReadableDatabase().rawQuery("select iautoid from " + table + " where " + column + " = ?",
                new String[]{String.valueOf(spinner.getSelectedItem())});
        if (cursor.moveToFirst()) key = cursor.getString(0);
        // Closed on the found and not-found paths alike.
        cursor.close();
        return key;
    }
}
