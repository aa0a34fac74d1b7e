// Stand-in for the game's server and the radio streams: a local HTTP server with its own small data.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * GET /sudoku?after=N or ?ids=a,b: one line a board row, isolution^rownumber^snumbers^game_type^
 * game_size^gamelevel^compnumids^slnnumbers. GET /words?after=N (words and numbers alike, as the app
 * keeps one marker for both) or ?ids=a,b[&system=S]: one line a game, svalue^ssytem^gword (system 1
 * words, 2 numbers). GET /radio/...: a few lines.
 */
public final class GameServerStandIn {

    // Solutions by id: type and the cells row by row (4x4, 6x6 with 2x3 boxes, 9x9).
    private static final String[][] SUDOKU = {
            {"500", "number", "3241413213242413"},
            {"501", "letters", "342561561342613425425613134256256134"},
            {"502", "number", "195834267267195834834267195426719583583426719719583426671958342958342671342671958"},
            {"503", "letters", "378961542542378961961542378615423789423789615789615423237896154896154237154237896"}};

    // id, system, word or number; ids follow the bundled words.
    private static final String[][] WORDS = {
            {"16", "1", "river"}, {"17", "1", "stone"}, {"18", "1", "candle"}, {"19", "1", "forest"},
            {"20", "1", "harvest"}, {"21", "1", "library"},
            {"22", "2", "48213"}, {"23", "2", "905172"}, {"24", "2", "3816405"}};

    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sudoku", exchange -> answer(exchange, true));
        server.createContext("/words", exchange -> answer(exchange, false));
        server.createContext("/radio/", exchange -> send(exchange, 200,
                "station " + exchange.getRequestURI().getPath().substring(7) + "\nstand-in stream\nend\n"));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port, the value of the game_server setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange, boolean sudoku) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        StringBuilder body = new StringBuilder();
        try {
            long after = Long.parseLong(params.getOrDefault("after", "0"));
            List<String> ids = params.containsKey("ids") ? Arrays.asList(params.get("ids").split(",")) : null;
            String system = params.get("system");
            for (String[] game : sudoku ? SUDOKU : WORDS) {
                if (ids != null ? !ids.contains(game[0]) : Long.parseLong(game[0]) <= after) continue;
                if (sudoku) {
                    appendBoard(body, game);
                } else if (ids == null || system == null || system.equals(game[1])) {
                    body.append(String.join("^", game)).append('\n');
                }
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "error: bad request");
            return;
        }
        send(exchange, 200, body.toString());
    }

    // One line per board row; blocks of 2 (4x4) or 3 values, the given cells picked from the id.
    private static void appendBoard(StringBuilder body, String[] game) {
        String cells = game[2];
        int n = (int) Math.sqrt(cells.length());
        int block = n == 4 ? 2 : 3;
        List<String> values = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < cells.length(); i++) {
            int digit = cells.charAt(i) - '0';
            values.add(game[1].equals("letters") ? String.valueOf((char) ('a' + digit - 1)) : String.valueOf(digit));
            positions.add(i);
        }
        Collections.shuffle(positions, new Random(Long.parseLong(game[0])));
        List<Integer> given = positions.subList(0, cells.length() / 2);
        Collections.sort(given);
        String compnumids = given.toString().replaceAll("[\\[\\] ]", "");
        String slnnumbers = String.join(",", values);
        for (int row = 0; row < n; row++) {
            StringBuilder snumbers = new StringBuilder();
            for (int col = 0; col < n; col++) {
                snumbers.append(col == 0 ? "" : col % block == 0 ? "|" : ",").append(values.get(row * n + col));
            }
            body.append(String.join("^", game[0], String.valueOf(row + 1), snumbers, game[1],
                    n == 4 ? "2" : String.valueOf(n), "fair", compnumids, slnnumbers)).append('\n');
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
