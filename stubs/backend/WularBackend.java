/*
 * Stand-in for Wular's PHP backend, which can't be reached here (see README): a small HTTP server on
 * 127.0.0.1, written with the JDK alone, serving the endpoints that the app's AppConstant names with
 * the form parameters that the app posts and the JSON answers that it reads. It keeps users, role
 * rights, tasks (cases), comments and meetings in memory, seeded from seed.txt beside this file, and
 * computes every answer from what it holds and what it is sent.
 * Run alone: java stubs/backend/WularBackend.java [port] [seed file]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class WularBackend {

    /** The app's delete-data.php table names, and the tables that they stand for here. */
    private static final Map<String, String> DELETE_TABLES = Map.of("cases", "case", "meeting", "meeting", "comment_master", "comment");
    /** The fields that each form sends; one ending in "?" may be left empty, as the app's forms don't require it. */
    private static final List<String> CASE_FIELDS = List.of("type", "cname?", "mobile?", "email?", "subject", "deadline", "state", "scope", "status", "emp_id", "priority");
    private static final List<String> MEETING_FIELDS = List.of("name", "mobile?", "address", "purpose", "comment", "date", "status");

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, Integer> nextId = new HashMap<>();

    /** An answer with status "0" and this message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private WularBackend(int port, Path seed) throws IOException {
        load(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static WularBackend start(int port, Path seed) throws IOException {
        return new WularBackend(port, seed);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Forgets everything and reads the seed file again: one record a line, its table, then field=value pairs. */
    public synchronized void load(Path seed) throws IOException {
        tables.clear();
        nextId.clear();
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            insert(parts[0], row);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/backend/seed.txt");
        WularBackend backend = start(port, seed);
        System.out.println("Wular backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        Map<String, Object> answer;
        int code = 200;
        try {
            synchronized (this) {
                answer = answer(endpoint, params);
            }
        } catch (Refused e) {
            answer = status("0", e.getMessage());
        }
        if (answer == null) {
            code = 404;
            answer = status("0", "Unknown endpoint " + endpoint);
        }
        byte[] out = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "login.php": {
                String username = need(p, "username"), password = need(p, "password");
                Map<String, String> user = first("user", u -> (username.equalsIgnoreCase(u.get("name")) || username.equalsIgnoreCase(u.get("email")))
                        && password.equals(u.get("password")));
                if (user == null) throw new Refused("Invalid user name or password");
                Map<String, Object> answer = status("1", "Login successful");
                answer.put("role_data", List.of(first("role", r -> r.get("roleid").equals(user.get("userrole")))));
                answer.put("data", List.of(user));
                return answer;
            }
            case "get-dashboard.php": {
                Map<String, String> user = get("user", need(p, "user_id"));
                List<Map<String, String>> cases = "1".equals(need(p, "roll_id")) ? table("case") : casesOf(user.get("id"));
                Map<String, Object> answer = status("1", "Dashboard");
                answer.put("total_excutive", String.valueOf(employees().size()));
                answer.put("total_cases", String.valueOf(cases.size()));
                answer.put("total_pending_cases", count(cases, "P"));
                answer.put("total_assign_cases", count(cases, "A"));
                answer.put("total_ready_cases", count(cases, "R"));
                answer.put("total_complete_cases", count(cases, "C"));
                answer.put("user_data", List.of(user));
                return answer;
            }
            case "update-device.php":
                get("user", need(p, "user_id")).put("device_token", p.getOrDefault("device_token", ""));
                return status("1", "Device updated");
            case "get-user.php":
                return data(employees());
            case "get-cases.php": {
                List<Map<String, Object>> found = new ArrayList<>();
                String userId = p.get("user_id"), status = p.get("status"), from = p.get("from_date"), to = p.get("to_date");
                for (Map<String, String> c : table("case")) {
                    if (p.containsKey("case_id") && !c.get("id").equals(p.get("case_id"))) continue;
                    if (!blank(userId) && !empIds(c).contains(userId)) continue;
                    if (!blank(status) && !c.get("status").equals(status)) continue;
                    if (!blank(from) && c.get("add_date").compareTo(from) < 0) continue;
                    if (!blank(to) && c.get("add_date").compareTo(to) > 0) continue;
                    found.add(withNames(c));
                }
                if (p.containsKey("case_id") && found.isEmpty()) throw new Refused("Task not found");
                return data(found);
            }
            case "add-case.php": {
                Map<String, String> c = fields(p, CASE_FIELDS);
                checkEmployees(c);
                String today = LocalDate.now().toString();
                c.put("orderid", "WLR" + (1000 + nextId.getOrDefault("case", 1)));
                c.put("whatsapp", c.get("mobile"));
                c.put("add_date", today);
                c.put("assign_date", today);
                c.put("smsstatus", "0");
                insert("case", c);
                return status("1", "Task added successfully");
            }
            case "edit-case.php": {
                Map<String, String> c = get("case", need(p, "case_id"));
                need(p, "msg");
                need(p, "roll_id");
                Map<String, String> changed = fields(p, CASE_FIELDS);
                checkEmployees(changed);
                c.putAll(changed);
                return status("1", "Task updated successfully");
            }
            case "add-comment.php": {
                Map<String, String> comment = new LinkedHashMap<>();
                comment.put("emp_id", get("user", need(p, "emp_id")).get("id"));
                comment.put("case_id", get("case", need(p, "case_id")).get("id"));
                comment.put("comment", need(p, "comment"));
                comment.put("date", LocalDate.now().toString());
                insert("comment", comment);
                return status("1", "Comment added successfully");
            }
            case "delete-data.php": {
                String table = DELETE_TABLES.get(need(p, "table_name"));
                if (table == null) throw new Refused("Unknown table " + p.get("table_name"));
                Map<String, String> user = get("user", need(p, "user_id"));
                Map<String, String> row = get(table, need(p, "delete_id"));
                if (table.equals("comment") && !"1".equals(user.get("userrole")) && !row.get("emp_id").equals(user.get("id"))) {
                    throw new Refused("Only your own comments can be deleted");
                }
                table(table).remove(row);
                if (table.equals("case")) table("comment").removeIf(c -> c.get("case_id").equals(row.get("id")));
                return status("1", "Deleted successfully");
            }
            case "get-meeting.php":
                if (p.containsKey("meeting_id")) return data(List.of(get("meeting", p.get("meeting_id"))));
                return data(table("meeting"));
            case "add-meeting.php":
                insert("meeting", meeting(p, new LinkedHashMap<>()));
                return status("1", "Meeting added successfully");
            case "edit-meeting.php":
                meeting(p, get("meeting", need(p, "meeting_id")));
                return status("1", "Meeting updated successfully");
            case "get-report.php": {
                List<Map<String, String>> report = new ArrayList<>();
                for (Map<String, String> employee : employees()) {
                    List<Map<String, String>> cases = casesOf(employee.get("id"));
                    report.add(Map.of("emp_name", employee.get("name"), "pending", count(cases, "P"), "total_assign_cases", count(cases, "A"),
                            "total_ready_cases", count(cases, "R"), "total_complete_cases", count(cases, "C")));
                }
                return data(report);
            }
            case "edit-profile.php": {
                Map<String, String> user = get("user", need(p, "user_id"));
                user.putAll(fields(p, List.of("name", "email", "mobile")));
                return status("1", "Profile updated successfully");
            }
            case "change-password.php": {
                Map<String, String> user = get("user", need(p, "user_id"));
                if (!need(p, "old_password").equals(user.get("password"))) throw new Refused("Old password is wrong");
                user.put("password", need(p, "new_password"));
                return status("1", "Password changed successfully");
            }
            default:
                return null;
        }
    }

    private Map<String, String> meeting(Map<String, String> p, Map<String, String> meeting) {
        Map<String, String> f = fields(p, MEETING_FIELDS);
        meeting.put("name", f.get("name"));
        meeting.put("phone", f.get("mobile"));
        meeting.put("address", f.get("address"));
        meeting.put("purpose", f.get("purpose"));
        meeting.put("comment", f.get("comment"));
        meeting.put("add_date", f.get("date"));
        meeting.putIfAbsent("add_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        meeting.put("status", f.get("status"));
        return meeting;
    }

    /** A task with its employees' names and its comments, as get-cases.php sends it. */
    private Map<String, Object> withNames(Map<String, String> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        List<String> names = new ArrayList<>();
        for (String id : empIds(c)) names.add(get("user", id).get("name"));
        out.put("emp_name", String.join(", ", names));
        List<Map<String, String>> comments = new ArrayList<>();
        for (Map<String, String> comment : table("comment")) {
            if (!comment.get("case_id").equals(c.get("id"))) continue;
            Map<String, String> named = new LinkedHashMap<>(comment);
            Map<String, String> author = first("user", u -> u.get("id").equals(comment.get("emp_id")));
            named.put("emp_name", author == null ? "" : author.get("name"));
            comments.add(named);
        }
        out.put("comment", comments);
        return out;
    }

    private void checkEmployees(Map<String, String> c) {
        for (String id : empIds(c)) get("user", id);
    }

    /** The ids in a task's emp_id, which the app sends as "2, 3". */
    private static List<String> empIds(Map<String, String> c) {
        return blank(c.get("emp_id")) ? List.of() : Arrays.asList(c.get("emp_id").trim().split("\\s*,\\s*"));
    }

    private List<Map<String, String>> casesOf(String userId) {
        List<Map<String, String>> cases = new ArrayList<>();
        for (Map<String, String> c : table("case")) if (empIds(c).contains(userId)) cases.add(c);
        return cases;
    }

    private List<Map<String, String>> employees() {
        List<Map<String, String>> employees = new ArrayList<>();
        for (Map<String, String> u : table("user")) if (!"1".equals(u.get("userrole"))) employees.add(u);
        return employees;
    }

    private static String count(List<Map<String, String>> cases, String status) {
        return String.valueOf(cases.stream().filter(c -> status.equals(c.get("status"))).count());
    }

    private List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private Map<String, String> first(String table, Predicate<Map<String, String>> test) {
        return table(table).stream().filter(test).findFirst().orElse(null);
    }

    private Map<String, String> get(String table, String id) {
        Map<String, String> row = first(table, r -> r.get("id").equals(id));
        if (row == null) throw new Refused("No " + table + " with id " + id);
        return row;
    }

    private void insert(String table, Map<String, String> row) {
        int next = nextId.getOrDefault(table, 1);
        row.putIfAbsent("id", String.valueOf(next));
        nextId.put(table, Math.max(next, Integer.parseInt(row.get("id")) + 1));
        table(table).add(row);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String need(Map<String, String> p, String key) {
        if (blank(p.get(key))) throw new Refused("Missing field " + key);
        return p.get(key);
    }

    private static Map<String, String> fields(Map<String, String> p, List<String> keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String key : keys) {
            String name = key.replace("?", "");
            out.put(name, key.endsWith("?") ? p.getOrDefault(name, "") : need(p, name));
        }
        return out;
    }

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> data(List<?> rows) {
        Map<String, Object> answer = status("1", rows.size() + " found");
        answer.put("data", rows);
        return answer;
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(item));
            }
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : String.valueOf(value).toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
