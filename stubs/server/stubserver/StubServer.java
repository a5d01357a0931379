// Stand-in for the Al-Falah PHP/MySQL server behind URLStrings.URLDefaults and the keuangan.xls addresses, reached over HTTPS through a CONNECT tunnel: a small working server for tests and the start; not the real server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory server answering the app's *.php addresses (routed on the file name, so host and folder
 * do not matter) and any path ending in keuangan.xls. Served over HTTPS (key store stub.keyStore,
 * password stub.keyStorePassword) behind the port's HTTP proxy, which only opens CONNECT tunnels.
 * Rows come from stubs/server/seed.json at start; writes change the in-memory tables only.
 */
public final class StubServer {
    private static final Path DIR = Path.of("stubs", "server");
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})(?::(\\d{2}))?");

    /** One table: rows keyed by column name, with an auto-increment integer id column. */
    private static final class Table {
        final String idCol;
        final List<Map<String, Object>> rows = new ArrayList<>();
        int next = 1;

        Table(String idCol) { this.idCol = idCol; }

        Map<String, Object> find(String id) {
            int n;
            try { n = Integer.parseInt(id == null ? "" : id.trim()); } catch (NumberFormatException e) { return null; }
            for (Map<String, Object> r : rows) if (((Integer) r.get(idCol)) == n) return r;
            return null;
        }

        void add(Map<String, Object> row) {
            int id = row.get(idCol) instanceof Integer ? (Integer) row.get(idCol) : next;
            row.put(idCol, id);
            next = Math.max(next, id + 1);
            rows.add(row);
        }
    }

    private final Table users = new Table("id_user"), info = new Table("id_informasi"),
            kajian = new Table("id_kajian"), khotbah = new Table("id_khotbah"), notes = new Table("id_notulensi");
    private final HttpsServer server;
    private final ServerSocket proxy = new ServerSocket();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private StubServer(int port) throws IOException {
        try {
            load(new JSONObject(Files.readString(DIR.resolve("seed.json"), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad " + DIR.resolve("seed.json") + ": " + e.getMessage(), e);
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        SSLContext tls = tls();
        proxy.setReuseAddress(true);
        proxy.bind(new InetSocketAddress(local, port));
        server = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        pool.execute(() -> {
            try {
                while (true) {
                    Socket s = proxy.accept();
                    sockets.add(s);
                    pool.execute(() -> tunnel(s));
                }
            } catch (IOException | RuntimeException closed) { /* stopped */ }
        });
    }

    private static SSLContext tls() throws IOException {
        try {
            char[] pass = System.getProperty("stub.keyStorePassword").toCharArray();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(KeyStore.getInstance(new File(System.getProperty("stub.keyStore")), pass), pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("stub key store: " + e.getMessage(), e);
        }
    }

    /** Reads the proxy request head; CONNECT gets a tunnel to the HTTPS server, a plain-HTTP request a 403. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int b; head.indexOf("\r\n\r\n") < 0 && (b = in.read()) != -1; ) head.append((char) b);
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 11\r\nConnection: close\r\n\r\nHTTPS only\n"
                        .getBytes(StandardCharsets.US_ASCII));
                close(client);
                return;
            }
            Socket up = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
            sockets.add(up);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pool.execute(() -> pipe(up, client));
            pipe(client, up);
        } catch (IOException e) {
            close(client);
        }
    }

    private void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) { /* either side closed */
        } finally {
            close(from);
            close(to);
        }
    }

    private void close(Socket s) {
        sockets.remove(s);
        try { s.close(); } catch (IOException ignored) { }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        try { proxy.close(); } catch (IOException ignored) { }
        for (Socket s : sockets) close(s);
        server.stop(0);
        pool.shutdownNow();
    }

    private void load(JSONObject seed) throws JSONException {
        Object[][] tables = {{"users", users}, {"informasi", info}, {"kajian", kajian}, {"khotbah", khotbah}, {"notulensi", notes}};
        for (Object[] t : tables) {
            JSONArray arr = seed.optJSONArray((String) t[0]);
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                Map<String, Object> row = new LinkedHashMap<>();
                for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                    String key = k.next();
                    Object v = o.opt(key);
                    row.put(key, v instanceof Number ? ((Number) v).intValue() : String.valueOf(v));
                }
                if (row.containsKey("waktu_kajian")) row.put("waktu_kajian", time((String) row.get("waktu_kajian")));
                ((Table) t[1]).add(row);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath() == null ? "" : ex.getRequestURI().getPath();
            if (path.endsWith("keuangan.xls")) {
                Path xls = DIR.resolve("keuangan.xls");
                if (Files.isRegularFile(xls)) { send(ex, 200, "application/vnd.ms-excel", Files.readAllBytes(xls)); return; }
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
            Object answer;
            try {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), p);
            } catch (JSONException e) {
                send(ex, 500, "application/json; charset=utf-8", "{\"message\":\"Server Error\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int status = answer == null ? 404 : 200;
            String json = answer == null ? "{\"message\":\"Not Found\"}" : answer.toString();
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) { /* malformed %-escape: skip the pair */ }
        }
    }

    /** "19:30" -> "19:30:00" as a MySQL TIME column stores it; null when not a time of day. */
    private static String time(String s) {
        Matcher m = TIME.matcher(s == null ? "" : s.trim());
        if (!m.matches()) return null;
        int h = Integer.parseInt(m.group(1)), mi = Integer.parseInt(m.group(2)), se = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        return h > 23 || mi > 59 || se > 59 ? null : String.format("%02d:%02d:%02d", h, mi, se);
    }

    private synchronized Object answer(String file, Map<String, String> p) throws JSONException {
        switch (file) {
            case "loginAdmin.php": {
                for (Map<String, Object> u : users.rows) {
                    if (u.get("username").equals(p.get("user")) && u.get("password").equals(p.get("pass"))) {
                        String who = "Super Admin".equals(u.get("tipe")) ? "Super Admin" : "Admin";
                        return msg("Selamat Datang " + who + " Kajian").put("myid", String.valueOf(u.get("id_user")));
                    }
                }
                return msg("Username atau Password Salah");
            }
            case "lastInformation.php": {
                List<Map<String, Object>> rows = new ArrayList<>(info.rows);
                rows.sort((a, b) -> (Integer) b.get("id_informasi") - (Integer) a.get("id_informasi"));
                return list(rows, "id_informasi", "informasi", "admin", "tanggal");
            }
            case "listJadwalKajian.php":
                return list(kajian.rows, "id_kajian", "tema_kajian", "pembicara_kajian", "tanggal_kajian", "waktu_kajian");
            case "listKhotbah.php":
                return list(khotbah.rows, "id_khotbah", "tema_khotbah", "khotib", "tanggal_khotbah");
            case "listNotulensiKajian.php": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> n : notes.rows) {
                    Map<String, Object> k = kajian.find(String.valueOf(n.get("id_kajian")));
                    if (k == null) continue;
                    Map<String, Object> row = new LinkedHashMap<>(n);
                    for (String c : new String[] {"tema_kajian", "pembicara_kajian", "tanggal_kajian"}) row.put(c, k.get(c));
                    rows.add(row);
                }
                return list(rows, "id_notulensi", "id_kajian", "notulensi", "user", "tema_kajian", "pembicara_kajian", "tanggal_kajian");
            }
            case "listAdmin.php":
            case "listSuperAdmin.php": {
                List<Map<String, Object>> rows = new ArrayList<>();
                String tipe = file.equals("listAdmin.php") ? "Admin" : "Super Admin";
                for (Map<String, Object> u : users.rows) if (tipe.equals(u.get("tipe"))) rows.add(u);
                return list(rows, "id_user", "username");
            }
            case "addJadwal.php":
                return save("Tambah Jadwal Kajian", kajian, null, p, "tema:tema_kajian", "pembicara:pembicara_kajian", "tanggal:tanggal_kajian", "waktu:waktu_kajian");
            case "editJadwal.php":
                return save("Edit Jadwal Kajian", kajian, p.get("id"), p, "tema:tema_kajian", "pembicara:pembicara_kajian", "tanggal:tanggal_kajian", "waktu:waktu_kajian");
            case "deleteJadwal.php":
                return delete(kajian, p.get("id"), "Hapus Jadwal Kajian Sukses", "Hapus Jadwal Kajian Gagal");
            case "addKhotbah.php":
                return save("Tambah Khotbah", khotbah, null, p, "tema:tema_khotbah", "khotib:khotib", "tanggal:tanggal_khotbah");
            case "editKhotbah.php":
                return save("Edit Khotbah", khotbah, p.get("id"), p, "tema:tema_khotbah", "khotib:khotib", "tanggal:tanggal_khotbah");
            case "deleteKhotbah.php": // the app checks for the Jadwal Kajian text; tanggal is accepted and ignored
                return delete(khotbah, p.get("id"), "Hapus Jadwal Kajian Sukses", "Hapus Khotbah Gagal");
            case "addNotulensi.php":
                if (kajian.find(p.get("id_kajian")) == null) return msg("Tambah Notulensi Gagal");
                return save("Tambah Notulensi", notes, null, p, "id_kajian:id_kajian", "notulensi:notulensi");
            case "editNotulensi.php":
                return save("Edit Notulensi", notes, p.get("id"), p, "notulensi:notulensi");
            case "editUser.php": {
                Map<String, Object> u = users.find(p.get("id"));
                String name = p.getOrDefault("user", ""), pass = p.getOrDefault("pass", "");
                boolean taken = false;
                for (Map<String, Object> o : users.rows) taken |= o != u && name.equals(o.get("username"));
                if (u == null || name.isEmpty() || pass.isEmpty() || taken) return msg("Edit User Gagal");
                u.put("username", name);
                u.put("password", pass);
                return msg("Edit Notulensi Sukses"); // the app's EditUserActivity checks for exactly this text
            }
            default:
                return null;
        }
    }

    /**
     * Adds (id == null) or edits the row with that id. Each spec is "param:column"; all these params are
     * required and non-empty. The optional "user" param (who wrote it) is stored in the "user" column.
     */
    private JSONObject save(String action, Table t, String id, Map<String, String> p, String... specs) throws JSONException {
        Map<String, Object> row = id == null ? null : t.find(id);
        if (id != null && row == null) return msg(action + " Gagal");
        Map<String, Object> values = new LinkedHashMap<>();
        for (String spec : specs) {
            String param = spec.substring(0, spec.indexOf(':')), col = spec.substring(spec.indexOf(':') + 1);
            String v = p.get(param) == null ? "" : p.get(param).trim();
            Object stored = col.equals("waktu_kajian") ? time(v) : v;
            if (col.startsWith("id_")) {
                try { stored = Integer.valueOf(v); } catch (NumberFormatException e) { stored = null; }
            }
            if (v.isEmpty() || stored == null) return msg(action + " Gagal");
            values.put(col, stored);
        }
        if (p.containsKey("user")) values.put("user", p.get("user"));
        if (row != null) {
            row.putAll(values);
        } else {
            values.putIfAbsent("user", "");
            t.add(values);
        }
        return msg(action + " Sukses");
    }

    private JSONObject delete(Table t, String id, String ok, String fail) throws JSONException {
        Map<String, Object> row = t.find(id);
        if (row == null) return msg(fail);
        t.rows.remove(row);
        return msg(ok);
    }

    private static JSONObject msg(String text) throws JSONException {
        return new JSONObject().put("message", text);
    }

    private static JSONArray list(List<Map<String, Object>> rows, String... cols) throws JSONException {
        JSONArray arr = new JSONArray();
        for (Map<String, Object> r : rows) {
            JSONObject o = new JSONObject();
            for (String c : cols) o.put(c, r.get(c) == null ? "" : r.get(c));
            arr.put(o);
        }
        return arr;
    }
}
