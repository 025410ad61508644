// Stand-in for the maker's question server and news server (not reachable): serves the questions
// and news items of its own data file (server-data.tsv) in the JSON the app parses.
// Start: java stubs/server/StandInServer.java [port [data file]]   (default 8765, stubs/server/server-data.tsv)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

public class StandInServer {
    /** Questions sent in one block, as the app asks for them. */
    static final int BLOCK = 10;
    private static final String[] QUESTION_FIELDS = {"queid", "question", "optiona", "optionb", "optionc", "optiond",
            "rightans", "catid", "qlevel", "qtype"};
    private static final String[] NEWS_FIELDS = {"newsid", "title", "desc", "uname", "date", "imgcredit"};
    private static final List<String> NUMBER_FIELDS = Arrays.asList("queid", "qlevel", "qtype", "newsid");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/server-data.tsv");
        start(port, data);
        System.out.println("Stand-in question and news server on http://localhost:" + port + "/");
    }

    /**
     * Serves GET /numofque (the number of questions), /questions?from=ID (the next block of questions
     * after that id) and /news?newsid=ID (one news item).
     */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String[]> questions = new ArrayList<>();
        List<String[]> news = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (row[0].equals("Q")) {
                questions.add(row);
            } else if (row[0].equals("N")) {
                news.add(row);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/numofque", exchange -> send(exchange, 200, "[{\"numofque\":\"" + questions.size() + "\"}]"));
        server.createContext("/questions", exchange -> {
            int from = Integer.parseInt(query(exchange, "from"));
            StringJoiner block = new StringJoiner(",", "[", "]");
            int sent = 0;
            for (String[] row : questions) {
                if (Integer.parseInt(row[1]) > from && sent < BLOCK) {
                    block.add(json(row, QUESTION_FIELDS));
                    sent++;
                }
            }
            send(exchange, 200, block.toString());
        });
        server.createContext("/news", exchange -> {
            String id = query(exchange, "newsid");
            for (String[] row : news) {
                if (row[1].equals(id)) {
                    send(exchange, 200, "[" + json(row, NEWS_FIELDS) + "]");
                    return;
                }
            }
            send(exchange, 404, "");
        });
        server.start();
        return server;
    }

    private static String query(HttpExchange exchange, String name) {
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "0";
    }

    /** One JSON object on one line; the ids, level and type are numbers, the rest strings. */
    private static String json(String[] row, String[] fields) {
        StringJoiner object = new StringJoiner(",", "{", "}");
        for (int i = 0; i < fields.length; i++) {
            String value = row[i + 1];
            object.add("\"" + fields[i] + "\":" + (NUMBER_FIELDS.contains(fields[i]) ? value
                    : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
        }
        return object.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
