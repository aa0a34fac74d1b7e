/*
 * Checks the radio settings dialog. Tests open it with btn_settings, read and set its check boxes,
 * spinners and station name, then press OK or Cancel. They compare the saved settings rows, the
 * fragment's flags and the station list. Clicking, the latest dialog, button presses and station
 * names come from RadioTest, and apps are built with RadioTest.app() so its stations can play.
 */
package com.telmerex.www.sudokugamecesd;

import static com.telmerex.www.sudokugamecesd.RadioTest.click;
import static com.telmerex.www.sudokugamecesd.RadioTest.dialog;
import static com.telmerex.www.sudokugamecesd.RadioTest.press;
import static com.telmerex.www.sudokugamecesd.RadioTest.station;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioSettingsTest {

    // country filter, category filter, connect time, random play, continuous play
    static ArrayList saved(AppRun app) {
        ArrayList values = new ArrayList();
        // Each row splits on '^' into name and value. Only the five names below are kept, in the
        // order queryRows returns them, not the order of the names list.
        for (Object row : app.fragment.database.queryRows(13, "", "")) {
            String[] setting = row.toString().split("\\^");
            if (Arrays.asList("usr_fil_country", "usr_fil_cat", "conect_duration", "randomplay", "contplay").contains(setting[0])) {
                values.add(setting[1]);
            }
        }
        return values;
    }

    static void choose(int id, String item) {
        Spinner spinner = dialog().findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Selects by shown text. With no match the spinner keeps its selection; with
            // duplicates the last match wins.
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
    }

    static String chosen(int id) {
        return ((Spinner) dialog().findViewById(id)).getSelectedItem().toString();
    }

    /**
     * One flag sets both check boxes, and the spinners are chosen by their shown text.
     */
    static void edit(boolean check, String duration, String country, String category, String name) {
        ((CheckBox) dialog().findViewById(R.id.chk_unq1)).setChecked(check);
        ((CheckBox) dialog().findViewById(R.id.chk_popup1)).setChecked(check);
        choose(R.id.spn_duration, duration);
        choose(R.id.spn_country, country);
        choose(R.id.spn_category, category);
        ((TextView) dialog().findViewById(R.id.txt_station)).setText(name);
    }

    @Test
    public void okSavesTheSettingsAndReloadsTheListWhileCancelChangesNothing() throws Exception {
        AppRun app = RadioTest.app().start();
        click(app, R.id.btn_play);
        RadioTest.connect(app);
        RadioTest.tick(1);
        ArrayList before = saved(app);
        assertEquals(Arrays.asList("1", "1", "25", "0", "0"), before);

        click(app, R.id.btn_settings);
        assertEquals("Maple News", ((TextView) dialog().findViewById(R.id.txt_station)).getText().toString());
        assertFalse(((CheckBox) dialog().findViewById(R.id.chk_popup1)).isChecked());
        assertEquals("25", chosen(R.id.spn_duration));
        assertEquals("All", chosen(R.id.spn_country));
        edit(true, "10", "Canada", "News", "Maple Talk");
        // Cancel with every field changed must leave the saved values, the three-station list and
        // its first name untouched.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, saved(app));
        assertEquals(3, app.fragment.stationSpinner.getCount());
        assertEquals("Maple News", station(app, 0));

        click(app, R.id.btn_settings);
        edit(true, "10", "Canada", "News", "Maple Talk");
        press(AlertDialog.BUTTON_POSITIVE);
        // OK stores Canada and News as 3 and 3, the time as 10 and each checked box as 1. The list
        // is then cut to the one matching station, now named as typed into txt_station.
        assertEquals(Arrays.asList("3", "3", "10", "1", "1"), saved(app));
        assertTrue(app.fragment.randomPlay);
        assertTrue(app.fragment.continuePlay);
        assertEquals(1, app.fragment.stationSpinner.getCount());
        assertEquals("Maple Talk", station(app, 0));

        click(app, R.id.btn_settings);
        // Reopening shows the saved choices, so the dialog takes its state from the settings.
        assertTrue(((CheckBox) dialog().findViewById(R.id.chk_unq1)).isChecked());
        assertEquals("10", chosen(R.id.spn_duration));
        assertEquals("Canada", chosen(R.id.spn_country));
        assertEquals("News", chosen(R.id.spn_category));
        app.server.stop();
    }

    @Test
    public void okWhileAStationPlaysKeepsItPlayingAndSelected() throws Exception {
        AppRun app = RadioTest.app().start();
        click(app, R.id.btn_next);
        RadioTest.connect(app);
        click(app, R.id.btn_settings);
        // OK while Maple Pop plays reloads the list, yet the same station is playing and selected
        // once connect has waited out any reconnect.
        press(AlertDialog.BUTTON_POSITIVE);
        RadioTest.connect(app);
        assertEquals("Maple Pop", app.fragment.musicService.currentTitle);
        assertEquals("Maple Pop", station(app, app.fragment.stationSpinner.getSelectedItemPosition()));
        app.server.stop();
    }

    @Test
    public void theSavedFiltersChooseTheStationsAtStart() throws Exception {
        AppRun app = RadioTest.app();
        RadioTest.sql("update tbl_settings set valuetxt = '2' where settingname = 'usr_fil_cat'"); // Pop, any country
        // Set before start(), so the first station load already uses the filter.
        app.start();
        assertEquals("All", app.fragment.country);
        assertEquals("Pop", app.fragment.category);
        assertEquals(2, app.fragment.stationSpinner.getCount());
        assertEquals("Maple Pop", station(app, 0));
        assertEquals("Rhein Pop", station(app, 1));
        app.server.stop();
    }
}
