/*
 * Builds a path with encoded query values for each request and passes it to get. get reads the
 * base address from the game_server row of tbl_settings and performs one HTTP GET. It returns the
 * body as UTF-8 text, or a message beginning "error" for a missing setting, a non-200 answer or
 * any exception. Callers therefore spot failures by that text and never by a thrown exception. The
 * constructor's kind has no effect.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The game server client. Each load is one GET to the game_server setting and returns the body,
 * or a text holding "error" when the request fails.
 */
public final class EventLogger {

    // Every kind talks to the same server.
    public EventLogger(int kind) {
    }

    // Sudoku games with an id above lastId.
    public final String loadGame(Context context, String lastId) {
        // Example: lastId "12" gives "/sudoku?after=12"; a null id is sent as "null" through
        // encode.
        return get(context, "/sudoku?after=" + encode(lastId));
    }

    // Words (system 1) or numbers (system 2) with an id above extra.
    public final String loadGameWithExtra(Context context, String extra, int system) {
        // Example: system 1 and extra "40" give "/words?system=1&after=40".
        return get(context, "/words?system=" + system + "&after=" + encode(extra));
    }

    // The Sudoku games whose ids the list holds.
    public final String loadGames(Context context, ArrayList list) {
        // The ids are joined and then encoded together, so ["3","7"] becomes "ids=3%2C7"; the
        // entries must be strings.
        return get(context, "/sudoku?ids=" + encode(String.join(",", list)));
    }

    // The words or numbers whose ids the list holds; after a "-99" entry comes the system.
    public final String loadGamesWithFilter(Context context, ArrayList list) {
        // Example: ["4","9","-99","1"] sends ids "4,9" with "&system=1"; a "-99" in last place
        // sends the ids before it and no system.
        int markerIndex = list.indexOf("-99");
        String ids = String.join(",", markerIndex < 0 ? list : list.subList(0, markerIndex));
        String system = markerIndex < 0 || markerIndex + 1 >= list.size() ? "" : "&system=" + encode((String) list.get(markerIndex + 1));
        return get(context, "/words?ids=" + encode(ids) + system);
    }

    private static String encode(String value) {
        // String.valueOf turns null into "null"; spaces become '+'.
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    private static String get(Context context, String path) {
        try {
            AppDatabaseHelper helper = new AppDatabaseHelper(context);
            // The base address comes from the settings table on every call.
            ArrayList rows = helper.queryRows(21, "", "select valuetxt from tbl_settings where settingname = 'game_server'");
            // The helper is closed before any network work starts.
            helper.close();
            if (rows.isEmpty()) {
                return "error: no game server";
            }
            // Paths start with '/', so the stored base is joined to them as it is.
            HttpURLConnection connection = (HttpURLConnection) new URL(rows.get(0) + path).openConnection();
            try {
                // Example: a 404 returns "error: server answered 404", and no body is read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "error: server answered " + connection.getResponseCode();
                }
                try (InputStream in = connection.getInputStream()) {
                    // The whole body is read into one string.
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                // The connection is disconnected on every path, including the non-200 return.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, malformed URL and network errors included, becomes "error: " plus its
            // message.
            return "error: " + e.getMessage();
        }
    }
}
