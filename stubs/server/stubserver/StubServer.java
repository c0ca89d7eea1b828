// Part of the stand-in for the app's backend: core (routing, envelope, token check, AES decrypt, paging, state); staff rules as the README says.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Loads State from a JSON file, named by the joinzs.data system property or a default path, and
 * fills its files map with generated PNGs, banner HTML pages and report PDFs. It serves GET
 * /files/ requests from that map. Every other request is routed by its path, after two prefixes
 * are stripped, to a handler registered in the static block. The body is read as multipart form
 * data, as plain JSON, or, when it is a single string field code, as AES/CBC-decrypted JSON. The
 * token comes from a header or from the body and is checked against stored expiry times. Handlers
 * run while holding a lock on the shared state. Their result, or a Fail's code and message, or 500
 * for any other exception, is wrapped in a code/msg/result JSON envelope sent with HTTP status
 * 200.
 */
public class StubServer {
    interface H { Object run(Ctx c) throws Exception; }

    static class Route { boolean tok; H h; Route(boolean t, H h) { tok = t; this.h = h; } }

    static class Fail extends RuntimeException { int code; Fail(int code, String msg) { super(msg); this.code = code; } }

    static class Reply { int code; String msg; Object result; Reply(int c, String m, Object r) { code = c; msg = m; result = r; } }

    static class User { long id; String mobile, password, nickname = "", headPic = "", email = "", address = ""; boolean loggedIn; int coins; Set<Long> subs = new LinkedHashSet<>(); JsonObject invoice; }

    static class Project {
        long id, ownerId, enterpriseId; String projectName, enterpriseName = "", enterpriseType = "", industryCode = "", industryName = "", logo = "";
        double investment, financed, landDemand; int scale, status = 3, isfinanced, projectType = 1, financedWay, equityRatio, factoryWay, factoryDemand, deviceDemand, officeDemand;
        String supplement = "", introduction = "", contactName = "", contactMobile = "", address = "", createTime, verifyTime = "", validityTime = "";
        List<String> detailImages = new ArrayList<>(); int needAmount, directionalIssuance; List<Long> labels = new ArrayList<>();
        JsonObject upload; Set<String> rejected = new HashSet<>(); boolean seen;
    }

    static class Company { long id, projectId; String Name, KeyNo = "", CreditCode = "", No = "", OperName = "", StartDate = "", Status = "存续", logo = "", enterpriseType = "", industryName = "", introduction = "", address = "", createTime = ""; int scale, hasDataFlag, docType; List<String> labels = new ArrayList<>(); }

    static class Comment { long id, projectId, userId, parentId, rootId, receiverId; int level; String content, createTime; }

    static class Rec { long userId, projectId; String time; Rec(long u, long p) { userId = u; projectId = p; time = now(); } }

    static class Lock { long userId, projectId; int status; String time; boolean seen; }

    static class Appt { long userId, projectId; int status, headCount; String dates, times, message = ""; boolean seen; }

    static class Bill { long userId; int type, amount; String projectName, createTime; }

    static class Label { long id; String name; Label(long i, String n) { id = i; name = n; } }

    static class Banner { int type; String title, content, imageUrl, href; }

    static class Notice { int type; String title, head, content, inscribe, createTime; }

    static class Report { long id; int type; String reportName, createTime, file; }

    static class State {
        List<User> users = new ArrayList<>(); List<Project> projects = new ArrayList<>(); List<Company> companies = new ArrayList<>();
        List<Label> labels = new ArrayList<>(); JsonArray industries = new JsonArray(), researchIndustries = new JsonArray(), faq = new JsonArray();
        List<Banner> banners = new ArrayList<>(); List<Notice> notices = new ArrayList<>(); List<Report> reports = new ArrayList<>();
        List<Comment> comments = new ArrayList<>(); Map<String, String> districts = new HashMap<>();
        List<Rec> follows = new ArrayList<>(), views = new ArrayList<>(), exchanges = new ArrayList<>();
        List<Lock> locks = new ArrayList<>(); List<Appt> appts = new ArrayList<>(); List<Bill> bills = new ArrayList<>();
        Map<String, Integer> fileApps = new LinkedHashMap<>(); List<JsonObject> feedback = new ArrayList<>();
        Map<String, long[]> tokens = new HashMap<>(); Map<String, String> codes = new HashMap<>(); Map<String, Long> codeTime = new HashMap<>(), verified = new HashMap<>();
        Map<String, byte[]> files = new ConcurrentHashMap<>(); long seq = 1000;

        long next() { return ++seq; }
        User user(long id) { for (User u : users) if (u.id == id) return u; return null; }
        User byMobile(String m) { for (User u : users) if (u.mobile.equals(m)) return u; return null; }
        Project project(long id) { for (Project p : projects) if (p.id == id) return p; throw new Fail(404, "项目不存在"); }
        Company company(long id) { for (Company e : companies) if (e.id == id) return e; return null; }
        Company companyByName(String n) { for (Company e : companies) if (e.Name.equals(n)) return e; return null; }
    }

    static class Ctx {
        State s; JsonObject b; User u; String base; Map<String, byte[]> parts = new HashMap<>();

        boolean has(String k) { JsonElement e = b.get(k); return e != null && !e.isJsonNull(); }
        String str(String k) { JsonElement e = b.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        double dbl(String k) { try { return b.get(k).getAsDouble(); } catch (Exception e) { return 0; } }
        long lng(String k) { return (long) dbl(k); }
        int num(String k, int d) { return has(k) ? (int) dbl(k) : d; }
        List<String> list(String k) {
            List<String> r = new ArrayList<>(); JsonElement e = b.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull() && !x.getAsString().trim().isEmpty()) r.add(x.getAsString().trim());
            if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) r.add(e.getAsString().trim());
            return r;
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static {
        AccountApi.register(); HomeApi.register(); ProjectApi.register(); EnterpriseApi.register();
        SearchApi.register(); MineApi.register(); ChainApi.register(); MessageApi.register();
    }

    static void on(String path, boolean tok, H h) { ROUTES.put(path, new Route(tok, h)); }

    public static String lastCode(String phone) { return LAST_CODES.get(phone); }

    public static void main(String[] args) throws Exception {
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("Stub server on http://127.0.0.1:" + s.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        State st = load();
        HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        srv.createContext("/", ex -> {
            try { handle(ex, st, srv.getAddress().getPort()); } catch (Throwable t) { t.printStackTrace(); } finally { ex.close(); }
        });
        srv.start();
        return srv;
    }

    static void handle(HttpExchange ex, State st, int port) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] f = path.startsWith("/files/") ? st.files.get(path.substring(7)) : null;
            if (f == null) { ex.sendResponseHeaders(404, -1); return; }
            String n = path.toLowerCase();
            ex.getResponseHeaders().set("Content-Type", n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg"
                    : n.endsWith(".html") ? "text/html;charset=utf-8" : n.endsWith(".doc") ? "application/msword" : "application/octet-stream");
            ex.sendResponseHeaders(200, f.length);
            ex.getResponseBody().write(f);
            return;
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        Reply r;
        try {
            String key = path.replaceFirst("^/gemini-api", "").replaceFirst("^/api/", "");
            Route route = ROUTES.get(key);
            if (route == null) throw new Fail(404, "接口不存在");
            Ctx c = new Ctx();
            c.s = st;
            String host = ex.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host == null ? "127.0.0.1:" + port : host);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            c.b = ct.contains("multipart/form-data") ? multipart(raw, ct, c.parts) : body(new String(raw, StandardCharsets.UTF_8));
            String tok = ex.getRequestHeaders().getFirst("token");
            tok = tok == null || tok.trim().isEmpty() ? c.str("token") : tok.trim();
            synchronized (st) {
                if (route.tok) c.u = auth(st, tok);
                Object o = route.h.run(c);
                r = o instanceof Reply ? (Reply) o : new Reply(0, "操作成功", o);
            }
        } catch (Fail f) {
            r = new Reply(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "服务器错误", null);
        }
        Map<String, Object> env = m("code", r.code, "msg", String.valueOf(r.msg).replace(':', '：'), "result", r.result);
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    static User auth(State st, String token) {
        if (token == null || token.isEmpty()) throw new Fail(401, "token不能为空");
        long[] t = st.tokens.get(token);
        User u = t == null || t[1] < System.currentTimeMillis() ? null : st.user(t[0]);
        if (u == null) throw new Fail(401, "token失效，请重新登录");
        return u;
    }

    static JsonObject body(String s) throws Exception {
        if (s.trim().isEmpty()) return new JsonObject();
        JsonElement e;
        try { e = new JsonParser().parse(s); } catch (JsonParseException x) { throw new Fail(400, "请求格式错误"); }
        if (!e.isJsonObject()) throw new Fail(400, "请求格式错误");
        JsonObject o = e.getAsJsonObject();
        JsonElement code = o.get("code");
        if (o.size() != 1 || code == null || !code.isJsonPrimitive() || !code.getAsJsonPrimitive().isString()) return o;
        Cipher ci = Cipher.getInstance("AES/CBC/NoPadding");
        ci.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.US_ASCII)));
        byte[] p;
        try { p = ci.doFinal(Base64.getMimeDecoder().decode(code.getAsString())); } catch (Exception x) { throw new Fail(400, "解密失败"); }
        int n = p.length;
        while (n > 0 && p[n - 1] == 0) n--;
        try { return new JsonParser().parse(new String(p, 0, n, StandardCharsets.UTF_8)).getAsJsonObject(); } catch (Exception x) { throw new Fail(400, "请求格式错误"); }
    }

    static JsonObject multipart(byte[] raw, String ct, Map<String, byte[]> parts) {
        JsonObject o = new JsonObject();
        String bd = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(bd))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                parts.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                o.addProperty(name + "Name", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else o.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return o;
    }

    static State load() throws IOException {
        String path = System.getProperty("joinzs.data", "stubs/server/data.json");
        State s = GSON.fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), State.class);
        for (User u : s.users) { s.seq = Math.max(s.seq, u.id); image(s, u.headPic); }
        for (Company e : s.companies) { s.seq = Math.max(s.seq, e.id); image(s, e.logo); }
        for (Project p : s.projects) {
            s.seq = Math.max(s.seq, p.id);
            Company e = s.company(p.enterpriseId);
            if (e != null) {
                if (p.enterpriseName.isEmpty()) p.enterpriseName = e.Name;
                if (p.logo.isEmpty()) p.logo = e.logo;
                if (p.enterpriseType.isEmpty()) p.enterpriseType = e.enterpriseType;
                if (p.scale == 0) p.scale = e.scale;
            }
            if (p.industryName.isEmpty()) p.industryName = industryName(s, p.industryCode);
            if (p.createTime == null) p.createTime = now();
            image(s, p.logo);
            for (String i : p.detailImages) image(s, i);
        }
        for (Comment c : s.comments) { s.seq = Math.max(s.seq, c.id); if (c.rootId == 0) c.rootId = c.level == 0 ? c.id : c.parentId; }
        for (Banner b : s.banners) {
            image(s, b.imageUrl);
            s.files.put(b.href, ("<html><head><meta charset=\"utf-8\"><title>" + b.title + "</title></head><body><h1>" + b.title + "</h1><p>" + b.content + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        for (Report r : s.reports) { s.seq = Math.max(s.seq, r.id); s.files.put(r.file, pdf("Research report " + r.id + " type " + r.type + " " + r.createTime)); }
        return s;
    }

    static String industryName(State s, String code) {
        for (JsonElement t : s.industries) for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children"))
            if (c.getAsJsonObject().get("code").getAsString().equals(code)) return c.getAsJsonObject().get("name").getAsString();
        return "";
    }

    static void image(State s, String name) throws IOException {
        if (name == null || name.isEmpty() || s.files.containsKey(name)) return;
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? rgb : 0xffffff);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        s.files.put(name, bo.toByteArray());
    }

    static byte[] pdf(String text) {
        String t = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 16 Tf 60 740 Td (" + t + ") Tj ET";
        String[] o = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[o.length];
        for (int i = 0; i < o.length; i++) { off[i] = sb.length(); sb.append(i + 1).append(" 0 obj\n").append(o[i]).append("\nendobj\n"); }
        int x = sb.length();
        sb.append("xref\n0 ").append(o.length + 1).append("\n0000000000 65535 f \n");
        for (int v : off) sb.append(String.format("%010d 00000 n \n", v));
        sb.append("trailer\n<< /Size ").append(o.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(x).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String put(Ctx c, String name, byte[] data) { c.s.files.put(name, data); return url(c, name); }

    static String url(Ctx c, String name) { return name == null || name.isEmpty() ? "" : c.base + "/files/" + name; }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static <T> Map<String, Object> page(Ctx c, List<T> all, Function<T, Object> f) {
        int cur = Math.max(1, c.num("current", 1)), size = Math.max(1, c.num("size", 10)), total = all.size();
        List<Object> l = new ArrayList<>();
        for (int i = (cur - 1) * size; i < Math.min(total, cur * size); i++) l.add(f.apply(all.get(i)));
        return m("list", l, "totalPage", (total + size - 1) / size, "totalCount", total);
    }

    static <T> List<T> rev(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    static boolean isPublic(Project p) { return p.status >= 3 && p.status <= 5; }

    static List<Project> newest(State s) {
        List<Project> l = new ArrayList<>();
        for (Project p : s.projects) if (isPublic(p)) l.add(p);
        l.sort((a, b) -> a.createTime.equals(b.createTime) ? Long.compare(b.id, a.id) : b.createTime.compareTo(a.createTime));
        return l;
    }

    static int count(List<Rec> l, long projectId) { int n = 0; for (Rec r : l) if (r.projectId == projectId) n++; return n; }

    static Rec find(List<Rec> l, long userId, long projectId) { for (Rec r : l) if (r.userId == userId && r.projectId == projectId) return r; return null; }

    static int isExchange(Ctx c, Project p) {
        return p.ownerId == c.u.id || p.needAmount <= 0 || p.directionalIssuance == 1 || find(c.s.exchanges, c.u.id, p.id) != null ? 1 : 0;
    }

    static Map<String, Object> card(Ctx c, Project p) {
        int dt = 4; String dv = p.supplement;
        if (p.landDemand > 0) { dt = 0; dv = fmt(p.landDemand); }
        else if (p.factoryDemand > 0) { dt = 1; dv = "" + p.factoryDemand; }
        else if (p.deviceDemand > 0) { dt = 2; dv = "" + p.deviceDemand; }
        else if (p.officeDemand > 0) { dt = 3; dv = "" + p.officeDemand; }
        return m("id", p.id, "projectName", p.projectName == null ? "#" : p.projectName, "enterpriseName", p.enterpriseName, "enterpriseType", p.enterpriseType,
                "industryName", p.industryName, "logo", url(c, p.logo), "investment", p.investment, "scale", p.scale, "demandType", dt, "demandValue", dv,
                "status", p.status, "isfinanced", p.isfinanced, "projectType", p.projectType, "isExchange", isExchange(c, p));
    }

    static Map<String, Object> person(Ctx c, long userId, String time) {
        User u = c.s.user(userId);
        return m("nickname", u == null ? "" : u.nickname, "headPic", u == null ? "" : url(c, u.headPic), "address", u == null ? "" : u.address, "createTime", time);
    }
}
