// Stand-in for the app's backend server (not the real one), for tests and local runs.
// The app's Retrofit client is pointed at it through the system property api.url (set by start()).
// Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.server.StubServer [-Dexec.args=PORT]
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static class User {
        public String id, mobile, password, name, pin;
        public int wallet;
        public boolean blocked;
        public List<Transaction> transactions = new ArrayList<>();

        public User(String id, String mobile, String password, String name, String pin, int wallet) {
            this.id = id; this.mobile = mobile; this.password = password;
            this.name = name; this.pin = pin; this.wallet = wallet;
        }
    }

    public static class Transaction {
        public String amount, note, date;

        public Transaction(String amount, String note, String date) {
            this.amount = amount; this.note = note; this.date = date;
        }
    }

    public static final String ADMIN_MOBILE = "919000000000";
    public static final Map<String, User> users = new LinkedHashMap<>();
    public static final List<JsonObject> games = new ArrayList<>();
    public static String withdrawStatus, maintenanceStatus, maintenanceMsg, bettingStatus,
            transferPointStatus, notice, shareMsg;
    public static boolean ratesOpen, down;
    public static int failNext;
    private static HttpServer server;
    private static String url;

    static { reset(); }

    public static synchronized void reset() {
        users.clear();
        users.put("1", new User("1", "9000000001", "pass1", "Ravi", "1234", 500));
        users.put("2", new User("2", "9000000002", "pass2", "Amit", "4321", 200));
        games.clear();
        games.add(game("1", "KALYAN", "K", "03:45 PM", "05:45 PM", "15:45:00", "123-6", "***-*", true));
        games.add(game("2", "MILAN DAY", "M", "03:00 PM", "05:00 PM", "15:00:00", "***-*", "***-*", true));
        games.add(game("3", "RAJDHANI NIGHT", "R", "09:30 PM", "11:45 PM", "21:30:00", "579-1", "234-9", false));
        withdrawStatus = "1"; maintenanceStatus = "0"; maintenanceMsg = "Down for maintenance";
        bettingStatus = "1"; transferPointStatus = "1"; notice = "Welcome to the games"; shareMsg = "Play with us";
        ratesOpen = true;
        down = false;
        failNext = 0;
    }

    static JsonObject game(String id, String name, String letter, String open, String close, String sort,
                           String openResult, String closeResult, boolean running) {
        JsonObject g = put(new JsonObject(), "close_result", closeResult, "close_time", close, "game_id", id,
                "game_name", name, "game_name_hindi", name, "game_name_letter", letter,
                "msg", running ? "Betting is running" : "Closed for today", "open_result", openResult,
                "open_time", open, "open_time_sort", sort, "web_chart_url", "https://charts.example/" + id);
        g.addProperty("msg_status", running ? 1 : 0);
        return g;
    }

    static User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public static synchronized String start() {
        return start(0);
    }

    static synchronized String start(int port) {
        if (server == null) {
            try { server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0); }
            catch (IOException e) { throw new RuntimeException(e); }
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("api.url", url);
        return url;
    }

    public static void main(String[] args) throws InterruptedException {
        String u = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + u);
        Thread.currentThread().join();
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        int code = 200;
        JsonObject out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (failNext != 0) {
                code = failNext;
                failNext = 0;
                out = new JsonObject();
            } else {
                JsonElement in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                out = dispatch(ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""),
                        in.isJsonObject() ? in.getAsJsonObject() : new JsonObject());
            }
        } catch (RuntimeException e) {
            out = fail("Bad request");
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static JsonObject dispatch(String name, JsonObject in) {
        User u = users.get(String.valueOf(str(in, "user_id")));
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        JsonObject o = ok();
        switch (name) {
            case "login": {
                User l = byMobile(str(in, "mobile"));
                if (l == null || !l.password.equals(str(in, "password")))
                    return fail("Invalid mobile number or password");
                return put(o, "msg", "Login successful", "user_id", l.id, "user_name", l.name,
                        "mobileno", l.mobile, "security_pin", l.pin);
            }
            case "getInitialData": {
                JsonArray banners = new JsonArray();
                for (int i = 1; i <= 2; i++)
                    banners.add(put(new JsonObject(), "image", "https://banners.example/" + i + ".png"));
                o.add("banners", banners);
                return put(o, "notice", notice);
            }
            case "getUserData":
                if (u == null) o = fail("Unknown user");
                put(o, "withdraw_status", withdrawStatus, "maintainence_msg_status", maintenanceStatus,
                        "app_maintainence_msg", maintenanceMsg, "share_msg", shareMsg,
                        "wallet_amt", u == null ? "0" : String.valueOf(u.wallet), "mobile_no", ADMIN_MOBILE,
                        "betting_status", bettingStatus, "transfer_point_status", transferPointStatus,
                        "account_block_status", u != null && u.blocked ? "0" : "1");
                if (u == null) return o;
                o.add("result", gamesArray());
                return put(o, "app_link", "https://app.example/download", "user_current_version", "1",
                        "user_minimum_version", "1", "pop_status", "0", "message", "", "link", "",
                        "link_btn_text", "", "action_type", "", "action_btn_text", "", "app_date", today);
            case "getGames":
                if (u == null) return fail("Unknown user");
                o.add("result", gamesArray());
                return o;
            case "walletDetails":
                if (u == null) return fail("Unknown user");
                return put(o, "wallet_amt", String.valueOf(u.wallet), "transfer_point_status",
                        transferPointStatus, "min_withdrawal", "500", "withdraw_open_time", "10:00 AM",
                        "withdraw_close_time", "06:00 PM");
            case "walletTransactions": {
                if (u == null) return fail("Unknown user");
                JsonArray list = new JsonArray();
                for (Transaction t : u.transactions)
                    list.add(put(new JsonObject(), "amount", t.amount, "note", t.note, "date", t.date));
                o.add("transactions", list);
                return o;
            }
            case "transferPoints": {
                User to = byMobile(str(in, "mobile_no"));
                int amount = positive(str(in, "amount"));
                if (u == null) return fail("Unknown user");
                if (to == null) return fail("Unknown receiver mobile number");
                if (to == u) return fail("Cannot transfer to yourself");
                if (amount <= 0) return fail("Invalid amount");
                if (amount > u.wallet) return fail("Insufficient balance");
                u.wallet -= amount;
                to.wallet += amount;
                u.transactions.add(0, new Transaction("-" + amount, "Transferred to " + to.mobile, today));
                to.transactions.add(0, new Transaction("+" + amount, "Received from " + u.mobile, today));
                return put(o, "msg", "Points transferred");
            }
            case "submitRequest": {
                int amount = positive(str(in, "request_amount"));
                if (u == null) return fail("Unknown user");
                if (amount <= 0) return fail("Invalid amount");
                String note = "Withdraw request (" + str(in, "payment_method") + ")";
                u.transactions.add(0, new Transaction("-" + amount, note, today));
                return put(o, "msg", "Request submitted");
            }
            case "gameRates": {
                if (!ratesOpen) return fail("Rates are not available");
                JsonObject r = new JsonObject();
                for (String k : new String[]{"single_digit", "jodi_digit", "single_pana", "double_pana",
                        "tripple_pana", "half_sangam", "full_sangam"})
                    put(r, k + "_val_1", "10", k + "_val_2", "95");
                JsonArray rates = new JsonArray();
                rates.add(r);
                o.add("game_rates", rates);
                return o;
            }
            case "starlineBid":
                if (u == null) return fail("Unknown user");
                return put(o, "wallet_amt", String.valueOf(u.wallet), "min_bid_amount", "10",
                        "max_bid_amount", "10000", "date", today, "new_date", LocalDate.now().toString());
            default:
                return fail("Unknown call");
        }
    }

    static JsonArray gamesArray() {
        JsonArray a = new JsonArray();
        for (JsonObject g : games) a.add(g.deepCopy());
        return a;
    }

    static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static int positive(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject ok() {
        return put(new JsonObject(), "status", "true");
    }

    static JsonObject fail(String msg) {
        return put(new JsonObject(), "status", "false", "msg", msg);
    }
}
