/*
 * A stand-in for the app's backend, which can't be had: a small HTTP server (JDK HttpServer) that keeps
 * everything in memory and does the backend's work for the app and its tests: users and tokens, star
 * balances, campaigns and their views, rewards and purchases. Requests are form POSTs named after the
 * app's Retrofit methods; answers are JSON shaped like the app's Data / Video. GET update, help and
 * privacy give small HTML pages. Start: new StubServer().start(8080); stop: stop(); or run main.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class StubServer
{
    /**
     * A new user starts with START_STARS. AD_REWARD is paid for each verified reward of type 1.
     * SHARE_REWARD is paid once per device id for type 2, and login also sends it as text.
     */
    public static final int START_STARS = 100, AD_REWARD = 10, SHARE_REWARD = 50;
    /** Product id -> stars. */
    public static final Map<String, Integer> PRODUCTS = new LinkedHashMap<>();
    /** kind, hosts (a host or any of its subdomains), app packages, thumbnail colour. */
    static final String[][] KINDS = {
        {"yt", "youtube.com youtu.be", "com.google.android.youtube", "cc0000"},
        {"tik", "tiktok.com", "com.zhiliaoapp.musically com.ss.android.ugc.trill", "111111"},
        {"ig", "instagram.com", "com.instagram.android", "c13584"},
        {"fb", "facebook.com fb.watch", "com.facebook.katana com.facebook.lite", "1877f2"}};
    /** The Unity Ads game id the app is given. */
    static final String UNITY = "5001234";
    /**
     * Handed to the app unchanged as login's "agent" field; no request's agent is checked here.
     */
    static final String AGENT = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko)"
        + " Chrome/116.0.0.0 Mobile Safari/537.36";

    /**
     * The LinkedHashMap keeps insertion order, so login's "iap" lists stars_100, stars_500,
     * stars_1200 in that order.
     */
    static
    {
        PRODUCTS.put("stars_100", 100);
        PRODUCTS.put("stars_500", 500);
        PRODUCTS.put("stars_1200", 1200);
    }

    /**
     * The token is 32 hex characters. The id comes from the shared nextId. current is the campaign
     * last offered by getVideo, and both getVideo and watched clear it, so one watched call
     * credits at most that one offer. watched holds the campaign ids never to be offered to this
     * user again.
     */
    static final class User
    {
        String id, token;
        int coin = START_STARS;
        Campaign current;
        final Set<String> watched = new HashSet<>();
    }

    /**
     * kind is one row of KINDS. second is both the seconds per view and the stars paid to the
     * viewer per view. target is the number of views bought. views counts credited views and stops
     * at target.
     */
    static final class Campaign
    {
        String id, owner, title, link;
        String[] kind;
        int second, target, views;
    }

    final Map<String, User> users = new HashMap<>();
    /**
     * Insertion order matters: getVideo offers the oldest open campaign first, and "campaigns"
     * lists them in creation order.
     */
    final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    /** Purchase token -> credited (absent: never seen, false: sent for consuming, true: credited). */
    final Map<String, Boolean> purchases = new HashMap<>();
    /**
     * Device ids that have already claimed the share reward, across all users.
     */
    final Set<String> sharedDevices = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    final Gson gson = new Gson();
    /**
     * Users and campaigns both draw their ids from this one counter, so a user id never equals a
     * campaign id.
     */
    int nextId = 100001;
    HttpServer server;

    /**
     * Binds only the loopback address, so only local clients can connect; backlog 0 asks for the
     * system default. An IOException such as a busy port is rethrown unchecked. The single "/"
     * context sends every path to handle.
     */
    public StubServer start(int port)
    {
        try
        {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /**
     * Nulling server makes a second call, or a call before start, do nothing.
     */
    public void stop()
    {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args)
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new StubServer().start(port);
        System.out.println("Stub server on http://localhost:" + port + "/");
    }

    /**
     * Synchronized on the server, so no two requests change the users, campaigns, purchases or
     * nextId at once.
     */
    synchronized void handle(HttpExchange ex) throws IOException
    {
        String path = ex.getRequestURI().getPath().substring(1);
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort()) + "/";
        try
        {
            // Order of checks: pages answer any method, then icon reads its kind from the query
            // string, then anything that is not a POST gets 404. So GET /login is 404.
            String page = page(path);
            if (page != null) send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            else if (path.equals("icon"))
                send(ex, 200, "image/png", icon(form(ex.getRequestURI().getRawQuery()).get("kind")));
            else if (!ex.getRequestMethod().equals("POST")) send(ex, 404, "text/plain", new byte[0]);
            else
            {
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads until read returns -1, since the body length is not checked up front.
                for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
                Map<String, Object> out = api(path, form(new String(in.toByteArray(), StandardCharsets.UTF_8)), base);
                // A null from api means the id and token failed: 401 with no body.
                if (out == null) send(ex, 401, "text/plain", new byte[0]);
                else send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        }
        catch (IllegalArgumentException e)
        {
            // This also catches the NumberFormatException from num and bad escapes from
            // URLDecoder, since both are IllegalArgumentExceptions. String.valueOf covers a null
            // message.
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers a POST; null means the user id / token pair is wrong. */
    Map<String, Object> api(String path, Map<String, String> f, String base)
    {
        Map<String, Object> out = new LinkedHashMap<>();
        String userId = f.getOrDefault("userId", "");
        // Only login without a userId creates an account. Any other path without one looks up the
        // id "" and gets 401.
        if (path.equals("login") && userId.isEmpty())
        {
            User u = new User();
            u.id = String.valueOf(nextId++);
            u.token = hex(16);
            users.put(u.id, u);
            return login(u, base, out);
        }
        User u = users.get(userId);
        // A missing token gives null here, which never equals the stored token, so the request
        // gets 401.
        if (u == null || !u.token.equals(f.get("token"))) return null;
        switch (path)
        {
            case "login":
                return login(u, base, out);
            // videoId is matched against a kind code such as "yt". The first campaign in creation
            // order that is still open, not the caller's own and not yet watched is offered. If
            // none fits, an empty object is returned and current stays null.
            case "getVideo":
                u.current = null;
                for (Campaign c : campaigns.values())
                {
                    if (c.kind[0].equals(f.get("videoId")) && c.views < c.target && !c.owner.equals(u.id)
                        && !u.watched.contains(c.id))
                    {
                        u.current = c;
                        return video(c, base);
                    }
                }
                return out;
            // current is cleared first, so a repeated call gets "No video to credit." The campaign
            // is marked watched even with report=true, but then no view is counted and no stars
            // are paid.
            case "watched":
                Campaign c = u.current;
                u.current = null;
                if (c == null) out.put("notify", "No video to credit.");
                else
                {
                    u.watched.add(c.id);
                    if (!Boolean.parseBoolean(f.get("report")))
                    {
                        // The identity check fails if the campaign was deleted after it was
                        // offered. Example: second 30 with 4 of 5 views gives 5/5 and +30 stars,
                        // and getVideo skips it afterwards.
                        if (campaigns.get(c.id) == c && c.views < c.target)
                        {
                            c.views++;
                            u.coin += c.second;
                        }
                        else out.put("notify", "This campaign has ended.");
                    }
                }
                // coin is returned even alongside a notify message.
                out.put("coin", u.coin);
                return out;
            case "verifyUnityReward":
                // A missing type parses as 0 and is refused the same as any other value.
                if (num(f, "type") != 1) return notify(out, "Unknown reward.");
                u.coin += AD_REWARD;
                out.put("coin", u.coin);
                out.put("unity", UNITY);
                return out;
            case "claimReward":
                if (num(f, "type") != 2) return notify(out, "Unknown reward.");
                String device = f.getOrDefault("deviceId", "");
                // add returns false for a device already present, so each device id is paid once
                // across all users; an empty id is refused.
                if (device.isEmpty() || !sharedDevices.add(device))
                    return notify(out, "The share reward was already claimed on this device.");
                u.coin += SHARE_REWARD;
                out.put("coin", u.coin);
                return out;
            // Each token moves through three states across all users. The first call stores false
            // and echoes the token without credit. The second stores true and credits, for example
            // +500 for stars_500. Later calls get token "1" and no credit.
            case "verifyPurchase":
                Integer stars = PRODUCTS.get(f.get("productId"));
                String token = f.getOrDefault("purchaseToken", "");
                if (stars == null || token.isEmpty()) return notify(out, "Unknown purchase.");
                Boolean credited = purchases.get(token);
                if (credited == null)
                {
                    purchases.put(token, false);
                    out.put("token", token);
                }
                else if (!credited)
                {
                    purchases.put(token, true);
                    u.coin += stars;
                    out.put("coin", u.coin);
                }
                else out.put("token", "1");
                return out;
            case "create":
                return create(u, f, out);
            case "campaigns":
                List<Object> list = new ArrayList<>();
                for (Campaign own : campaigns.values())
                {
                    if (!own.owner.equals(u.id)) continue;
                    Map<String, Object> v = video(own, base);
                    // For example, tik gives com.zhiliaoapp.musically.
                    v.put("intent", own.kind[2].split(" ")[0]); // the list opens a link in one package
                    list.add(v);
                }
                out.put("campaigns", list);
                return out;
            case "delete":
                Campaign del = campaigns.get(f.get("id"));
                // Only the owner can delete. No stars are refunded, and views already credited
                // stay paid.
                if (del == null || !del.owner.equals(u.id)) return notify(out, "Campaign not found.");
                campaigns.remove(del.id);
                out.put("deleteId", del.id);
                return out;
            default:
                // handle answers this with 400 and the message.
                throw new IllegalArgumentException("unknown method " + path);
        }
    }

    /**
     * Returns the id and token for the app to send with later calls. iap maps each product to
     * {"star": n}, for example stars_100 to {"star": 100}. Each link points at the update page,
     * which says this version can no longer be used.
     */
    Map<String, Object> login(User u, String base, Map<String, Object> out)
    {
        out.put("userId", u.id);
        out.put("token", u.token);
        out.put("coin", u.coin);
        out.put("contact", "mailto:support@example.com");
        out.put("share", "Get views for your videos and earn stars watching others: " + base + "update");
        out.put("shareReward", String.valueOf(SHARE_REWARD));
        out.put("appText", "Get the latest version");
        out.put("appLink", base + "update");
        out.put("link", base + "update");
        out.put("agent", AGENT);
        out.put("unity", UNITY);
        Map<String, Object> iap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> p : PRODUCTS.entrySet())
            iap.put(p.getKey(), Collections.singletonMap("star", p.getValue()));
        out.put("iap", iap);
        return out;
    }

    /** category = the typed link, url = the loaded page, quantity = seconds, cost = views. */
    Map<String, Object> create(User u, Map<String, String> f, Map<String, Object> out)
    {
        // The kind comes from url when url has a known host; otherwise it comes from category.
        // link follows the same choice.
        String[] urlKind = kindOf(f.get("url")), kind = urlKind != null ? urlKind : kindOf(f.get("category"));
        // A missing field counts as 0 and gets the message below; a non-number throws and becomes
        // 400.
        int seconds = num(f, "quantity"), views = num(f, "cost");
        if (kind == null) return notify(out, "This link is not a YouTube, TikTok, Instagram or Facebook video.");
        if (seconds <= 0 || views <= 0) return notify(out, "Choose the seconds and the views.");
        // The cost is seconds × views: 30 seconds × 10 views costs 300 stars, deducted up front
        // when the campaign is created.
        if (u.coin < seconds * views) return notify(out, "Not enough stars: this campaign costs " + seconds * views + ".");
        Campaign c = new Campaign();
        c.id = String.valueOf(nextId++);
        c.owner = u.id;
        c.kind = kind;
        c.link = urlKind != null ? f.get("url") : f.get("category");
        // The title is the typed category when sent, else the link.
        c.title = f.getOrDefault("category", c.link);
        c.second = seconds;
        c.target = views;
        campaigns.put(c.id, c);
        u.coin -= seconds * views;
        out.put("coin", u.coin);
        return out;
    }

    /**
     * Unlike "campaigns", intent here is the full space-separated package list. reward repeats
     * second as a string, and quantity reads "views/target", for example "3/10".
     */
    Map<String, Object> video(Campaign c, String base)
    {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", c.id);
        v.put("link", c.link);
        v.put("intent", c.kind[2]);
        v.put("title", c.title);
        v.put("icon", base + "icon?kind=" + c.kind[0]);
        v.put("second", c.second);
        v.put("reward", String.valueOf(c.second));
        v.put("quantity", c.views + "/" + c.target);
        return v;
    }

    /**
     * A string with no scheme, such as youtube.com/watch, has no host and matches nothing; a
     * malformed URI gives null. The host must equal an entry or end with "." plus it, ignoring
     * case, so m.youtube.com matches but notyoutube.com does not.
     */
    static String[] kindOf(String url)
    {
        String host = null;
        try
        {
            if (url != null) host = URI.create(url.trim()).getHost();
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        for (String[] k : KINDS)
        {
            for (String h : k[1].split(" "))
            {
                if (host != null && (host.equalsIgnoreCase(h) || host.toLowerCase().endsWith("." + h))) return k;
            }
        }
        return null;
    }

    /**
     * Returns the same map, so a caller can refuse in one return statement.
     */
    static Map<String, Object> notify(Map<String, Object> out, String text)
    {
        out.put("notify", text);
        return out;
    }

    static int num(Map<String, String> f, String name)
    {
        // A missing field counts as "0"; surrounding spaces are trimmed.
        return Integer.parseInt(f.getOrDefault(name, "0").trim());
    }

    String hex(int bytes)
    {
        StringBuilder sb = new StringBuilder();
        // Two lowercase hex digits per random byte, so 16 bytes give 32 characters.
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static Map<String, String> form(String s) throws UnsupportedEncodingException
    {
        Map<String, String> f = new HashMap<>();
        // An empty or absent string gives an empty map, so an icon request with no query gets kind
        // null and the grey default.
        if (s == null || s.isEmpty()) return f;
        for (String pair : s.split("&"))
        {
            int i = pair.indexOf('=');
            // A pair without "=" gets an empty value; a repeated key keeps the last value.
            // URLDecoder also turns "+" into a space.
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return f;
    }

    static String page(String path)
    {
        String body;
        switch (path)
        {
            case "update":
                body = "This version of the app can no longer be used. Please install the latest version.";
                break;
            case "help":
                body = "Watch other people's videos to earn stars: each watched video pays its seconds in stars."
                    + " Spend stars on a campaign to get views for your own video: a campaign costs seconds"
                    + " &times; views. Stars also come from rewarded ads, sharing the app and the store.";
                break;
            case "privacy":
                body = "We keep your account id, your device id and device details, your star balance, your"
                    + " campaigns and the videos you watched, only to run the service. Nothing is sold or shared.";
                break;
            default:
                // null tells handle that the path is not a page.
                return null;
        }
        // Capitalises the path for the heading: "help" becomes "Help". The body goes in as raw
        // HTML, which is why &times; shows as ×.
        String title = Character.toUpperCase(path.charAt(0)) + path.substring(1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
            + " content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title
            + "</h1><p>" + body + "</p></body></html>";
    }

    /** A plain thumbnail in the colour of the video's kind. */
    static byte[] icon(String kind) throws IOException
    {
        // Grey is used for an unknown or missing kind.
        int rgb = 0x888888;
        for (String[] k : KINDS) if (k[0].equals(kind)) rgb = Integer.parseInt(k[3], 16);
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /**
     * A length of -1 tells HttpServer there is no body; otherwise the fixed length is sent.
     * Closing the stream ends the exchange.
     */
    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException
    {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody())
        {
            os.write(body);
        }
    }
}
