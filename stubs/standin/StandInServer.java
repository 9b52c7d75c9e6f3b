/*
 * Stand-in for the servers the app talks to and that can't be had here: the app's own backend
 * (app.example), today's weather (www.weather.com.cn), the smart-weather API (open.weather.com.cn)
 * and the sina weather XML (php.weather.sina.com.cn). It is not the real service: it answers from
 * stubs/data.json and the pictures beside it, on a free local port that the JVM's proxy setting
 * (http.proxyHost / http.proxyPort) points every request at; it dispatches on the Host header and
 * the path of the absolute URI.
 *
 * The formats the app and this stand-in agree on:
 *  app.example/api/channel.php?channel=&page=(from 0)&pagesize=
 *      {"comment":b,"banner":b,"child":[{"title","channel"}],"list":[{"id","type","title","desc",
 *       "thumb","thumbs":[url],"video","link"}]}  (that page of the articles; 404 for no such channel)
 *  app.example/api/article.php?id=          {"code":1,"id","title","content"} or {"code":0,"msg"}
 *  app.example/api/comment_view.php?article=&page=(from 1)&pagesize=
 *      {"code":1,"list":[{"id","nickname","source","content","time"}]}  (newest first)
 *  app.example/api/comment.php      POST article, content, token: {"code":1} or {"code":0,"msg"}
 *  app.example/api/login_self.php   POST username, password: {"code":1,"token","nickname","source"}
 *                                   or {"code":0,"msg"}
 *  app.example/pic/NAME             the picture stubs/NAME
 *  www.weather.com.cn/data/cityinfo/AREA.html
 *      {"weatherinfo":{"city","weather","temp1","temp2","img1","img2"}}
 *  open.weather.com.cn/data/?areaid=&type=forecast_v&date=&appid=&key=
 *      {"forecast":[{"weather","day","night","high","low"}]}  (today first, then the next days)
 *  open.weather.com.cn/data/?areaid=&type=index_v&...   {"index":[{"key","name","desc"}]}
 *  php.weather.sina.com.cn/xml.php?city=&password=&day=(0-3)
 *      <Profiles><Weather><status1/>...</Weather></Profiles>  (an empty Profiles for no such day)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    private final File dir;
    private final JSONObject data;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private HttpServer server;
    private int nextCommentId = 1000;

    public StandInServer(File dir) throws Exception {
        this.dir = dir;
        this.data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Starts on a free port of 127.0.0.1 and points the JVM's HTTP proxy setting at it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                InputStream in = ex.getRequestBody();
                q.putAll(params(new String(readAll(in), StandardCharsets.UTF_8)));
            }
            Object reply = route(host, path, q);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) reply);
            } else {
                String s = reply.toString();
                send(ex, 200, s.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8",
                        s.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Object route(String host, String path, Map<String, String> q) throws Exception {
        switch (host + path) {
            case "app.example/api/channel.php": return channel(q);
            case "app.example/api/article.php": return article(q.get("id"));
            case "app.example/api/comment_view.php": return comments(q);
            case "app.example/api/comment.php": return postComment(q);
            case "app.example/api/login_self.php": return login(q.get("username"), q.get("password"));
            // Only areaid and type pick the reply; this stub ignores the date, appid and key that
            // getWeatherUrl signs, so even the placeholder id and key get a forecast, which the
            // service that issues them need not give.
            case "open.weather.com.cn/data/": return smartWeather(q.get("areaid"), q.get("type"));
            case "php.weather.sina.com.cn/xml.php": return sina(Integer.parseInt(q.get("day")));
            default: break;
        }
        if (host.equals("app.example") && path.startsWith("/pic/")) {
            File f = new File(dir, new File(path).getName());
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        }
        if (host.equals("www.weather.com.cn") && path.startsWith("/data/cityinfo/")) {
            JSONObject area = data.getJSONObject("weather").optJSONObject(path.substring(15).replace(".html", ""));
            return area == null ? null : new JSONObject().put("weatherinfo", area.getJSONObject("today"));
        }
        return null;
    }

    private JSONObject channel(Map<String, String> q) throws Exception {
        JSONObject ch = data.getJSONObject("channels").optJSONObject(q.get("channel"));
        if (ch == null) return null;
        JSONObject reply = new JSONObject(ch.toString());
        reply.put("list", page(ch.getJSONArray("list"), Integer.parseInt(q.get("page")), Integer.parseInt(q.get("pagesize"))));
        return reply;
    }

    private static JSONArray page(JSONArray all, int page, int size) throws Exception {
        JSONArray slice = new JSONArray();
        for (int i = page * size; i < Math.min(all.length(), (page + 1) * size); i++) slice.put(all.get(i));
        return slice;
    }

    private JSONObject article(String id) throws Exception {
        JSONObject a = data.getJSONObject("articles").optJSONObject(String.valueOf(id));
        if (a == null) return new JSONObject().put("code", 0).put("msg", "文章不存在");
        return new JSONObject(a.toString()).put("code", 1).put("id", Integer.parseInt(id));
    }

    private JSONArray commentsOf(String article) throws Exception {
        JSONObject all = data.getJSONObject("comments");
        if (!all.has(article)) all.put(article, new JSONArray());
        return all.getJSONArray(article);
    }

    private JSONObject comments(Map<String, String> q) throws Exception {
        JSONArray stored = commentsOf(q.get("article"));
        JSONArray newestFirst = new JSONArray();
        for (int i = stored.length() - 1; i >= 0; i--) newestFirst.put(stored.get(i));
        int page = Integer.parseInt(q.get("page")) - 1;
        return new JSONObject().put("code", 1).put("list", page(newestFirst, page, Integer.parseInt(q.get("pagesize"))));
    }

    private JSONObject postComment(Map<String, String> q) throws Exception {
        JSONObject user = tokens.get(q.get("token"));
        if (user == null) return new JSONObject().put("code", 0).put("msg", "请先登录");
        String content = q.get("content");
        if (content == null || content.trim().isEmpty()) return new JSONObject().put("code", 0).put("msg", "评论内容不能为空");
        commentsOf(q.get("article")).put(new JSONObject().put("id", nextCommentId++)
                .put("nickname", user.getString("nickname")).put("source", "self").put("content", content)
                .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return new JSONObject().put("code", 1);
    }

    private JSONObject login(String name, String pass) throws Exception {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.getString("username").equals(name) && u.getString("password").equals(pass)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, u);
                return new JSONObject().put("code", 1).put("token", token)
                        .put("nickname", u.getString("nickname")).put("source", "self");
            }
        }
        return new JSONObject().put("code", 0).put("msg", "用户名或密码错误");
    }

    private JSONObject smartWeather(String areaId, String type) throws Exception {
        JSONObject area = data.getJSONObject("weather").optJSONObject(String.valueOf(areaId));
        if (area == null) return null;
        if ("forecast_v".equals(type)) return new JSONObject().put("forecast", area.getJSONArray("forecast"));
        if ("index_v".equals(type)) return new JSONObject().put("index", area.getJSONArray("index"));
        return null;
    }

    private String sina(int day) throws Exception {
        JSONArray days = data.getJSONArray("sina");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Profiles>");
        if (day >= 0 && day < days.length()) {
            JSONObject d = days.getJSONObject(day);
            xml.append("<Weather>");
            for (Iterator<String> keys = d.keys(); keys.hasNext(); ) {
                String k = keys.next();
                xml.append('<').append(k).append('>').append(d.getString(k)).append("</").append(k).append('>');
            }
            xml.append("</Weather>");
        }
        return xml.append("</Profiles>").toString();
    }

    private static Map<String, String> params(String query) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (query == null || query.isEmpty()) return m;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
