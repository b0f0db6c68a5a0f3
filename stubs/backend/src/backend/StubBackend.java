/*
 * STAND-IN, for local runs and tests only. This program is not the app's real backend and
 * talks to no real service. On one local port it stands in for the three remote services the
 * driver app uses:
 *   - the app's own backend: the REST calls of rest/ApiInterface.java under /api/... (login,
 *     tokens, the driver's orders, order updates, QR scans, returns, order creation, ...);
 *   - Google's Maps web services: /maps/api/geocode/json, /maps/api/directions/json and
 *     /maps/api/distancematrix/json, answered in Google's JSON shapes, computed from the known
 *     addresses of the data file (great-circle distances at a steady speed);
 *   - Amazon S3: path-style objects at /{bucket}/{key} (PUT stores, GET/HEAD read back).
 * All answers are computed from in-memory state seeded from stubs/backend/data.json and
 * from the request; every change a request makes is seen by later requests. Every URL it hands
 * out is built from the address it was reached on (the Host header).
 *
 * Start: java -cp gson-2.8.6.jar stubs/backend/src/backend/StubBackend.java [port] [data.json]
 * In tests: StubBackend backend = StubBackend.start(0); ... backend.stop();
 * JDK (com.sun.net.httpserver) and Gson only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {

    // ------------------------------------------------------------------ seed data (data.json)

    static final class Data {
        Versions versions;
        S3Conf s3;
        Settings settings;
        Map<String, String> theme;
        Map<String, String> statusTypeIds;
        Map<String, String> packageStatusNames;
        List<QrEvent> qrScanEvents;
        List<Named> serviceTypes;
        List<Named> packageTypes;
        List<Route> routes;
        List<Driver> drivers;
        List<Address> addresses;
        List<Client> clients;
        List<Customer> customers;
        List<Order> orders;
    }

    static final class Versions { String minimum; String latest; }

    static final class S3Conf { String accessKey; String secretKey; String bucket; String picturesDirectory; }

    static final class Settings { String syncInterval; String locationUpdatesInterval; int geofenceRadius; String paymentMatePasscode; }

    static final class QrEvent { int Id; String Name; int DisplayOrder; }

    static final class Named { String id; String name; }

    static final class Route { String routeRunId; String routeNumber; String routeName; }

    static final class Driver { String driverId; String userName; String password; String firstName; String lastName; String phone; String routeRunId; }

    static final class Address {
        String addressId; String company; String addressLine1; String addressLine2; String city; String stateId;
        String stateName; String zipCode; String country; String contactName; String phoneNumber; String phoneExtension;
        String mobileNumber; String email; String accessCode; String specialInstructions; String placeId;
        double latitude; double longitude;
    }

    static final class Client { String clientId; String name; String addressId; }

    static final class Customer { String customerId; String clientId; String name; String addressId; }

    static final class Pkg { String Id; String Type; String Description; String QrCode; String PackageName; boolean confirmed; boolean pickedUp; boolean delivered; }

    static final class Order {
        String orderId; String orderNumber; String invoiceNumber; String reference; String driverId; String status;
        int groupNumber; int displayIndex;
        String clientId; String customerId; String pickupAddressId; String destinationAddressId; String handoverAddressId;
        String serviceTypeId; String packageTypeId; String orderTypeId; String orderTypeName; String weight;
        String readyTime; String estimatedTimeOfArrival; String lastUpdated;
        boolean cod; String orderInvoiceAmount; String customerNotes; String driverNotes;
        List<Pkg> packages = new ArrayList<>();
        // What the app reported (PUT api/orders)
        String exceptionTypeId; String pickupExceptionId; String deliveryExceptionId; String notes; String paidAmount;
        String discountAmount; String paidByName; String paymentTypeId; String paymentReferenceId;
        String paymentGatewayProviderId; String signature; String updatedDate; List<String> pictures = new ArrayList<>();
    }

    /** One login: its refresh token stays valid until sign-out; each renewal adds an api token. */
    static final class Session { String driverId; String refreshToken; boolean ended; }

    // ------------------------------------------------------------------ state

    private static final String[] STATUS_NAMES = {"New", "Confirmed", "PickedUp", "Delivered", "Transferred", "Cancelled"};
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final double SPEED_METERS_PER_SECOND = 11.0; // about 40 km/h
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Path dataFile;
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    private Data data;
    private final Map<String, Session> apiTokens = new HashMap<>();
    private final Map<String, Boolean> expiredTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, Long> routeUpdated = new HashMap<>();   // driverId -> last change (ms)
    private long lastStamp;
    private int returnSeq;
    private boolean initializeDown;
    private final List<JsonObject> orderUpdates = new ArrayList<>();
    private final List<JsonObject> returnOrders = new ArrayList<>();
    private final List<JsonObject> reattempts = new ArrayList<>();
    private final List<JsonObject> userActivities = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final List<JsonObject> passwordResets = new ArrayList<>();
    private final Map<String, S3Object> s3Objects = new LinkedHashMap<>();

    static final class S3Object { byte[] content; String contentType; String etag; }

    private StubBackend(Path dataFile) {
        this.dataFile = dataFile;
    }

    // ------------------------------------------------------------------ lifecycle and test API

    /** Starts on 127.0.0.1:port (0 = any free port) with the default data file. */
    public static StubBackend start(int port) {
        return start(port, defaultDataFile());
    }

    public static StubBackend start(int port, Path dataFile) {
        StubBackend backend = new StubBackend(dataFile);
        backend.reset();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    private static Path defaultDataFile() {
        String prop = System.getProperty("dravatra.stubData");
        return Paths.get(prop != null && !prop.isEmpty() ? prop : "stubs/backend/data.json");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend backend = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(backend.baseUrl());
        backend.printRequests = true;
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the data file and forgets every session, record and stored object. */
    public void reset() {
        synchronized (lock) {
            try {
                data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + dataFile.toAbsolutePath(), e);
            }
            apiTokens.clear();
            expiredTokens.clear();
            refreshTokens.clear();
            routeUpdated.clear();
            orderUpdates.clear();
            returnOrders.clear();
            reattempts.clear();
            userActivities.clear();
            locations.clear();
            passwordResets.clear();
            s3Objects.clear();
            returnSeq = 0;
            initializeDown = false;
            long now = stamp();
            for (Driver d : data.drivers) {
                routeUpdated.put(d.driverId, now);
            }
            for (Order o : data.orders) {
                if (o.lastUpdated == null) {
                    o.lastUpdated = format(now);
                }
            }
        }
    }

    /** Every api token issued so far stops working (refresh tokens stay valid). */
    public void expireTokens() {
        synchronized (lock) {
            for (String token : apiTokens.keySet()) {
                expiredTokens.put(token, true);
            }
        }
    }

    /** api/initialize answers 503, as a server under maintenance does, until the next reset. */
    public void failInitialize() {
        synchronized (lock) {
            initializeDown = true;
        }
    }

    public void setVersions(String minimum, String latest) {
        synchronized (lock) {
            data.versions.minimum = minimum;
            data.versions.latest = latest;
        }
    }

    /** Adds a new order (one package) for the driver, picked up at the client's address and delivered to the customer's. */
    public JsonObject addOrderForDriver(String driverId, String clientId, String customerId) {
        synchronized (lock) {
            Client client = client(clientId);
            Customer customer = customer(customerId);
            Order o = newOrder(driverId, clientId, client.addressId, customerId, customer.addressId, null, null);
            o.serviceTypeId = data.serviceTypes.get(0).id;
            o.packageTypeId = data.packageTypes.get(0).id;
            o.weight = "1.0";
            o.orderInvoiceAmount = "0.00";
            addPackages(o, 1);
            touch(driverId);
            return toApp(o, "http://127.0.0.1:" + port() + "/");
        }
    }

    /** Adds a new order for the driver between the first client and its first customer. */
    public JsonObject addOrderForDriver(String driverId) {
        String clientId;
        String customerId;
        synchronized (lock) {
            clientId = data.clients.get(0).clientId;
            customerId = null;
            for (Customer c : data.customers) {
                if (c.clientId.equals(clientId)) {
                    customerId = c.customerId;
                    break;
                }
            }
        }
        return addOrderForDriver(driverId, clientId, customerId);
    }

    /** The order (by id or order number) as the app sees it, plus what the app reported; null if unknown. */
    public JsonObject order(String idOrNumber) {
        synchronized (lock) {
            Order o = findOrder(idOrNumber);
            return o == null ? null : toApp(o, "http://127.0.0.1:" + port() + "/");
        }
    }

    /** The status name of an order: New, Confirmed, PickedUp, Delivered, Transferred or Cancelled. */
    public String orderStatus(String idOrNumber) {
        synchronized (lock) {
            Order o = findOrder(idOrNumber);
            return o == null ? null : o.status;
        }
    }

    /** Each PUT api/orders entry as received, with "driverId" and "receivedAt" added. */
    public List<JsonObject> orderUpdates() { return copy(orderUpdates); }

    /** Each POST /api/returnorder body as received, with the "invoiceNumber" handed out. */
    public List<JsonObject> returnOrders() { return copy(returnOrders); }

    public List<JsonObject> reattempts() { return copy(reattempts); }

    public List<JsonObject> userActivities() { return copy(userActivities); }

    /** Each POST api/driver/location: longitude, latitude, deviceDateTime, driverId. */
    public List<JsonObject> locations() { return copy(locations); }

    public List<JsonObject> passwordResets() { return copy(passwordResets); }

    /** Keys (without the bucket) of the stored S3 objects, e.g. "pictures/sig_1.png". */
    public List<String> s3Keys() {
        synchronized (lock) {
            return new ArrayList<>(s3Objects.keySet());
        }
    }

    /** Sessions that are logged in and not signed out. */
    public int activeSessions() {
        synchronized (lock) {
            int n = 0;
            for (Session s : refreshTokens.values()) {
                if (!s.ended) {
                    n++;
                }
            }
            return n;
        }
    }

    private List<JsonObject> copy(List<JsonObject> list) {
        synchronized (lock) {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject o : list) {
                result.add(o.deepCopy());
            }
            return result;
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    static final class Req {
        String method;
        List<String> segs;          // decoded, non-empty path segments
        Map<String, String> query;
        Map<String, String> headers = new HashMap<>();  // lower-case names
        byte[] body;
        String base;                // http://host:port/

        String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

        boolean is(String method, String... pattern) {
            if (!this.method.equalsIgnoreCase(method) || segs.size() != pattern.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equalsIgnoreCase(segs.get(i))) {
                    return false;
                }
            }
            return true;
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** When set, each request is printed with its answer's status (the README's start shows the calls). */
    public volatile boolean printRequests;

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            java.net.URI uri = ex.getRequestURI();
            String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                // "//api/driver/1/orders" (the app doubles the slash) parses as authority "api"
                rawPath = "/" + uri.getRawAuthority() + rawPath;
            }
            req.segs = new ArrayList<>();
            for (String s : rawPath.split("/")) {
                if (!s.isEmpty()) {
                    req.segs.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
                }
            }
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
            }
            req.body = readAll(ex.getRequestBody());
            String host = req.header("Host");
            req.base = "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + port()) + "/";
            reply = route(req);
        } catch (com.google.gson.JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            reply = error(400, "Invalid request body: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Internal error: " + e);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (reply.contentType != null) {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        boolean noBody = reply.body == null || reply.body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (printRequests) {
            System.out.println("stub backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
        return map;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Reply error(int status, String message) {
        return json(status, obj("error", message));
    }

    /** A JsonObject from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private Reply route(Req r) {
        List<String> s = r.segs;
        if (s.isEmpty()) {
            return new Reply(200, "Stand-in backend, Maps web services and S3 (local stub)\n".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        String bucket;
        synchronized (lock) {
            bucket = data.s3.bucket;
        }
        // Only the bucket named in the data file is served. A path under any other bucket falls
        // through to the routes below and gets a JSON 404 "Not found", not the XML NoSuchBucket
        // error that S3 returns.
        if (s.get(0).equals(bucket)) {
            return s3(r);
        }
        if (s.get(0).equalsIgnoreCase("maps")) {
            return maps(r);
        }
        if (r.is("GET", "static", "logo.png")) {
            return logo();
        }
        if (s.get(0).equalsIgnoreCase("TrackOrder")) {
            return trackOrderPage(r);
        }
        if (!s.get(0).equalsIgnoreCase("api")) {
            return error(404, "Not found");
        }
        synchronized (lock) {
            // Calls that need no session
            if (r.is("GET", "api", "init", "*")) {
                return preInit(r, s.get(2));
            } else if (r.is("POST", "api", "initialize")) {
                return initialize(r);
            } else if (r.is("POST", "api", "authentication", "login")) {
                return login(r);
            } else if (r.is("POST", "api", "authentication", "renew")) {
                return renew(r);
            } else if (r.is("POST", "api", "forgot_password")) {
                return forgotPassword(r);
            }
            Session session = session(r);
            if (session == null) {
                return error(401, "Your session has expired, please log in again.");
            }
            if (r.is("POST", "api", "signout")) {
                return signOut(r, session);
            } else if (r.is("GET", "api", "driver", "*", "orders")) {
                return driverOrders(r, s.get(2));
            } else if (r.is("POST", "api", "driver", "updates")) {
                return syncUpdates(r, session);
            } else if (r.is("POST", "api", "driver", "location")) {
                return location(r, session);
            } else if (r.is("PUT", "api", "orders")) {
                return updateOrders(r, session);
            } else if (r.is("POST", "api", "scan")) {
                return scan(r, session);
            } else if (r.is("POST", "api", "reattempt")) {
                return reattempt(r, session);
            } else if (r.is("POST", "api", "useractivity")) {
                return userActivity(r, session);
            } else if (r.is("GET", "api", "clientnames", "*")) {
                return clientNames(s.get(2));
            } else if (r.is("GET", "api", "clients", "*", "address")) {
                return clientAddress(s.get(2));
            } else if (r.is("GET", "api", "clients", "*", "customernames", "*")) {
                return customerNames(s.get(2), s.get(4));
            } else if (r.is("GET", "api", "clients", "*", "customers", "*", "address")) {
                return customerAddress(s.get(2), s.get(4));
            } else if (r.is("GET", "api", "orders", "createorder")) {
                return createOrderInit();
            } else if (r.is("POST", "api", "orders")) {
                return createOrder(r, session);
            } else if (r.is("POST", "api", "returnorder")) {
                return returnOrder(r, session);
            } else if (r.is("GET", "api", "orders", "orderNumber", "*")) {
                return orderByNumber(r, s.get(3));
            }
        }
        return error(404, "No such call: " + r.method + " /" + String.join("/", s));
    }

    // ------------------------------------------------------------------ version gate, settings, sessions

    private Reply preInit(Req r, String version) {
        String displayText = "Version " + version;
        String apiUrl = r.base + "api";
        if (compareVersions(version, data.versions.minimum) < 0) {
            apiUrl = "";
            displayText = "Version " + version + " is no longer supported; please install " + data.versions.latest;
        } else if (compareVersions(version, data.versions.latest) < 0) {
            displayText = "Version " + version + " * (" + data.versions.latest + " available)";
        }
        return json(200, obj("apiUrl", apiUrl, "displayText", displayText));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private Reply initialize(Req r) {
        if (initializeDown) {
            return error(503, "Service unavailable");
        }
        JsonArray events = new JsonArray();
        for (QrEvent e : data.qrScanEvents) {
            events.add(obj("Id", e.Id, "Name", e.Name, "DisplayOrder", e.DisplayOrder));
        }
        return json(200, obj(
                "webApiBaseUrl", r.base,
                "isValidApiToken", session(r) != null ? "true" : "false",
                "amazonS3AccessKey", data.s3.accessKey,
                "amazonS3SecretAccessKey", data.s3.secretKey,
                "amazonS3BucketName", data.s3.bucket,
                "amazonS3PicturesDirectory", data.s3.picturesDirectory,
                "qrScanEvents", events,
                "paymentMatePasscode", data.settings.paymentMatePasscode,
                "syncInterval", data.settings.syncInterval,
                "locationUpdatesInterval", data.settings.locationUpdatesInterval,
                "geofenceRadius", data.settings.geofenceRadius,
                "trackOrderUrl", r.base + "TrackOrder"));
    }

    private Session session(Req r) {
        String token = r.header("apiToken");
        if (empty(token) || expiredTokens.containsKey(token)) {
            return null;
        }
        Session s = apiTokens.get(token);
        return s == null || s.ended ? null : s;
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private Reply login(Req r) {
        Map<String, String> form = r.form();
        String userName = form.get("userName");
        String password = form.get("password");
        Driver d = null;
        for (Driver x : data.drivers) {
            if (x.userName.equalsIgnoreCase(userName == null ? "" : userName.trim())) {
                d = x;
            }
        }
        if (d == null || !d.password.equals(password)) {
            return error(401, "Invalid user name or password");
        }
        Session s = new Session();
        s.driverId = d.driverId;
        s.refreshToken = newToken();
        refreshTokens.put(s.refreshToken, s);
        String apiToken = newToken();
        apiTokens.put(apiToken, s);
        JsonObject theme = new JsonObject();
        for (Map.Entry<String, String> e : data.theme.entrySet()) {
            String v = e.getValue();
            theme.addProperty(e.getKey(), e.getKey().equals("appLogo") && !empty(v) && !v.startsWith("http") ? r.base + v : v);
        }
        return json(200, obj("apiToken", apiToken, "refreshToken", s.refreshToken, "tokenType", "Bearer",
                "user", loginResult(d), "theme", theme));
    }

    private JsonObject loginResult(Driver d) {
        Route route = route(d.routeRunId);
        LocalDateTime now = LocalDateTime.now();
        return obj("driverId", d.driverId,
                "userName", d.userName,
                "firstName", d.firstName,
                "lastName", d.lastName,
                "driverFullName", d.firstName + " " + d.lastName,
                "driverName", d.firstName + " " + d.lastName,
                "phoneNumber", d.phone,
                "routeRunId", d.routeRunId,
                "routeNumber", route == null ? "" : route.routeNumber,
                "routeName", route == null ? "" : route.routeName,
                "routeRunDate", now.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                "clockInTime", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
    }

    private Reply renew(Req r) {
        String refresh = r.form().get("refreshToken");
        Session s = refresh == null ? null : refreshTokens.get(refresh);
        if (s == null || s.ended) {
            return error(401, "Your session has ended, please log in again.");
        }
        String apiToken = newToken();
        apiTokens.put(apiToken, s);
        return json(200, obj("apiToken", apiToken, "refreshToken", s.refreshToken));
    }

    private Reply signOut(Req r, Session s) {
        s.ended = true;
        return json(200, obj("isSuccessful", "true"));
    }

    private Reply forgotPassword(Req r) {
        String userName = r.query.get("userName");
        if (userName == null) {
            userName = r.form().get("userName");
        }
        for (Driver d : data.drivers) {
            if (userName != null && d.userName.equalsIgnoreCase(userName.trim())) {
                passwordResets.add(obj("userName", d.userName, "requestedAt", format(stamp())));
                return json(200, obj("message", "Password reset instructions have been sent to " + d.userName + "."));
            }
        }
        return error(400, "User name not found");
    }

    // ------------------------------------------------------------------ orders

    private Reply driverOrders(Req r, String driverId) {
        if (driver(driverId) == null) {
            return error(404, "Driver not found");
        }
        JsonArray orders = new JsonArray();
        for (Order o : activeOrders(driverId)) {
            orders.add(toApp(o, r.base));
        }
        return json(200, obj("routeRunUpdatedDatetime", format(routeUpdated.get(driverId)), "orders", orders));
    }

    private List<Order> activeOrders(String driverId) {
        List<Order> list = new ArrayList<>();
        for (Order o : data.orders) {
            if (driverId.equals(o.driverId) && (o.status.equals("New") || o.status.equals("Confirmed") || o.status.equals("PickedUp"))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt((Order o) -> o.groupNumber).thenComparingInt(o -> o.displayIndex));
        return list;
    }

    private Reply syncUpdates(Req r, Session s) {
        String since = r.form().get("routeRunUpdatedDatetime");
        long changed = routeUpdated.getOrDefault(s.driverId, 0L);
        Long given = parseStamp(since);
        boolean updated = given == null || changed > given;
        JsonArray list = new JsonArray();
        list.add(obj("status", updated ? "true" : "false", "routeRunUpdatedDatetime", format(changed)));
        return json(200, obj("syncUpdates", list));
    }

    private Reply location(Req r, Session s) {
        Map<String, String> f = r.form();
        locations.add(obj("driverId", s.driverId, "longitude", f.get("longitude"), "latitude", f.get("latitude"),
                "deviceDateTime", f.get("deviceDateTime"), "receivedAt", format(stamp())));
        return json(200, obj("isSuccessful", "true"));
    }

    private Reply updateOrders(Req r, Session s) {
        JsonObject body = r.json();
        JsonArray results = new JsonArray();
        JsonArray orders = body.has("orders") && body.get("orders").isJsonArray() ? body.getAsJsonArray("orders") : new JsonArray();
        for (JsonElement e : orders) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject u = e.getAsJsonObject();
            JsonObject record = u.deepCopy();
            record.addProperty("driverId", s.driverId);
            record.addProperty("collectedCODAmount", str(body, "collectedCODAmount"));
            record.addProperty("totalCODAmount", str(body, "totalCODAmount"));
            record.addProperty("collectedCODAmountDescription", str(body, "collectedCODAmountDescription"));
            record.addProperty("receivedAt", format(stamp()));
            orderUpdates.add(record);
            Order o = findOrder(str(u, "orderId"));
            String newStatus = statusName(str(u, "statusTypeId"));
            if (o == null) {
                results.add(obj("orderId", str(u, "orderId"), "status", "false", "message", "Order details not found", "invoiceNumber", ""));
            } else if (newStatus == null || newStatus.equals("New")) {
                results.add(obj("orderId", o.orderId, "status", "false", "message", "Unknown status type " + str(u, "statusTypeId"),
                        "invoiceNumber", o.invoiceNumber));
            } else if (rank(newStatus) < rank(o.status) || (rank(o.status) == 3 && !newStatus.equals(o.status))) {
                // A queued update re-sent late never moves an order back.
                results.add(obj("orderId", o.orderId, "status", "true", "message", "Order is already " + o.status,
                        "invoiceNumber", o.invoiceNumber));
            } else {
                apply(o, newStatus, u);
                results.add(obj("orderId", o.orderId, "status", "true", "message", "Order updated successfully",
                        "invoiceNumber", o.invoiceNumber));
            }
        }
        return json(200, obj("isSuccessful", 1, "message", "Orders processed", "ordersStatus", results));
    }

    /** New 0, Confirmed 1, PickedUp 2, the final statuses 3. */
    private static int rank(String status) {
        switch (status) {
            case "New":
                return 0;
            case "Confirmed":
                return 1;
            case "PickedUp":
                return 2;
            default:
                return 3;
        }
    }

    private void apply(Order o, String newStatus, JsonObject u) {
        String old = o.status;
        o.status = newStatus;
        o.updatedDate = str(u, "updatedDate");
        if (newStatus.equals("Confirmed")) {
            for (Pkg p : o.packages) {
                p.confirmed = true;
            }
        } else if (newStatus.equals("PickedUp") && !old.equals("PickedUp")) {
            for (Pkg p : o.packages) {
                p.confirmed = true;
            }
            o.groupNumber = stopGroup(o);
        }
        String exception = str(u, "exceptionTypeId");
        if (!empty(exception)) {
            o.exceptionTypeId = exception;
            if (newStatus.equals("Cancelled") && (old.equals("New") || old.equals("Confirmed"))) {
                o.pickupExceptionId = exception;
            } else {
                o.deliveryExceptionId = exception;
            }
        }
        if (!empty(str(u, "notes"))) {
            o.notes = str(u, "notes");
        }
        if (newStatus.equals("Delivered")) {
            for (Pkg p : o.packages) {
                if (p.pickedUp) {
                    p.delivered = true;
                }
            }
            o.paidAmount = str(u, "paidAmount");
            o.discountAmount = str(u, "discountAmount");
            o.paidByName = str(u, "paidByName");
            o.paymentTypeId = str(u, "paymentTypeId");
            o.paymentReferenceId = str(u, "paymentReferenceId");
            o.paymentGatewayProviderId = str(u, "paymentGatewayProviderId");
        }
        JsonElement sig = u.get("signature");
        if (sig != null && sig.isJsonObject() && !empty(str(sig.getAsJsonObject(), "signature"))) {
            o.signature = str(sig.getAsJsonObject(), "signature");
        } else if (!empty(str(u, "sig"))) {
            o.signature = str(u, "sig");
        }
        List<String> pictures = new ArrayList<>();
        JsonElement pics = u.get("pictures");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement p : pics.getAsJsonArray()) {
                if (p.isJsonObject() && !empty(str(p.getAsJsonObject(), "picture"))) {
                    pictures.add(str(p.getAsJsonObject(), "picture"));
                }
            }
        }
        for (String k : new String[]{"pic1", "pic2", "pic3", "pic4"}) {
            if (!empty(str(u, k))) {
                pictures.add(str(u, k));
            }
        }
        if (!pictures.isEmpty()) {
            o.pictures = pictures;
        }
        touchOrder(o);
    }

    /** Stop group of an order: that of the driver's other orders in the same status bound for the same stop, else a new one. */
    private int stopGroup(Order o) {
        String stop = currentDestinationId(o);
        int max = 0;
        for (Order x : activeOrders(o.driverId)) {
            if (x == o) {
                continue;
            }
            if (x.status.equals(o.status) && currentDestinationId(x).equals(stop)) {
                return x.groupNumber;
            }
            max = Math.max(max, x.groupNumber);
        }
        return max + 1;
    }

    private String currentDestinationId(Order o) {
        if (o.status.equals("New") || o.status.equals("Confirmed")) {
            return o.pickupAddressId;
        }
        return !empty(o.handoverAddressId) ? o.handoverAddressId : o.destinationAddressId;
    }

    private Reply scan(Req r, Session s) {
        JsonObject body = r.json();
        String code = str(body, "qrCode");
        boolean byName = empty(code);
        if (byName) {
            code = str(body, "packageName");
        }
        int event;
        try {
            event = Integer.parseInt(str(body, "eventId"));
        } catch (Exception e) {
            event = 0;
        }
        Order order = null;
        Pkg pkg = null;
        for (Order o : data.orders) {
            for (Pkg p : o.packages) {
                if (code != null && (code.trim().equalsIgnoreCase(p.QrCode) || code.trim().equalsIgnoreCase(p.PackageName))) {
                    order = o;
                    pkg = p;
                }
            }
        }
        String scanned;
        String message;
        if (pkg == null) {
            if (event == 3) {
                scanned = "ReturnPickedup";
                message = "Return picked up; no order found for " + code;
            } else {
                scanned = "Failed";
                message = "No package found for " + (byName ? "package name " : "QR code ") + code;
            }
        } else if (event == 1) {
            if (!s.driverId.equals(order.driverId)) {
                scanned = "Failed";
                message = "Order " + order.orderNumber + " is not on your route";
            } else if (order.status.equals("New")) {
                order.status = "Confirmed";
                for (Pkg p : order.packages) {
                    p.confirmed = true;
                }
                touchOrder(order);
                scanned = "Confirmed";
                message = "Order Confirmed Successfully";
            } else if (order.status.equals("Confirmed")) {
                if (!pkg.confirmed) {
                    pkg.confirmed = true;
                    scanned = "Confirmed";
                    message = "Package " + pkg.PackageName + " confirmed";
                } else {
                    scanned = "PickedUp";
                    message = pkg.pickedUp ? "Package " + pkg.PackageName + " already picked up" : "Package " + pkg.PackageName + " picked up";
                    pkg.pickedUp = true;
                }
                touchOrder(order);
            } else if (order.status.equals("PickedUp")) {
                scanned = "PickedUp";
                message = "Order " + order.orderNumber + " is already picked up";
            } else {
                scanned = "Failed";
                message = "Order " + order.orderNumber + " is " + order.status;
            }
        } else if (event == 2) {
            if (!s.driverId.equals(order.driverId)) {
                scanned = "Failed";
                message = "Order " + order.orderNumber + " is not on your route";
            } else if (order.status.equals("PickedUp")) {
                scanned = "Delivered";
                if (!pkg.pickedUp) {
                    pkg.pickedUp = true;
                }
                message = pkg.delivered ? "Package " + pkg.PackageName + " already scanned for delivery" : "Package " + pkg.PackageName + " scanned for delivery";
                pkg.delivered = true;
                touchOrder(order);
            } else if (order.status.equals("Delivered")) {
                scanned = "Delivered";
                message = "Order " + order.orderNumber + " is already delivered";
            } else {
                scanned = "Failed";
                message = "Order " + order.orderNumber + " is not picked up yet";
            }
        } else if (event == 3) {
            scanned = "ReturnPickedup";
            message = "Return picked up for order " + order.orderNumber;
        } else if (event == 4) {
            scanned = order.status;
            message = "";
        } else {
            scanned = "Failed";
            message = "Unknown scan event " + str(body, "eventId");
        }
        JsonArray orders = new JsonArray();
        if (order != null && !scanned.equals("Failed")) {
            orders.add(toApp(order, r.base));
        }
        return json(200, obj("routeRunUpdatedDatetime", format(routeUpdated.get(s.driverId)),
                "orderNumbers", order == null || scanned.equals("Failed") ? "" : order.orderNumber,
                "message", message,
                "orders", orders,
                "packageName", pkg == null ? code : pkg.PackageName,
                "returnOrderInvoiceNumber", "",
                "scannedOrderStatus", scanned));
    }

    private Reply reattempt(Req r, Session s) {
        JsonObject body = r.json();
        if (empty(str(body, "orderIds"))) {
            return json(200, obj("message", "No order given", "isSuccessful", "false"));
        }
        JsonObject record = body.deepCopy();
        record.addProperty("driverId", s.driverId);
        record.addProperty("receivedAt", format(stamp()));
        reattempts.add(record);
        return json(200, obj("message", "Success", "isSuccessful", "true"));
    }

    private Reply userActivity(Req r, Session s) {
        JsonObject record = r.json().deepCopy();
        record.addProperty("driverId", s.driverId);
        record.addProperty("receivedAt", format(stamp()));
        userActivities.add(record);
        return json(200, obj("isSuccessful", "true", "message", "Recorded"));
    }

    private Reply orderByNumber(Req r, String number) {
        Order o = null;
        for (Order x : data.orders) {
            if (x.orderNumber.equalsIgnoreCase(number.trim()) || x.invoiceNumber.equalsIgnoreCase(number.trim())) {
                o = x;
            }
        }
        JsonArray orders = new JsonArray();
        if (o != null) {
            orders.add(toApp(o, r.base));
        }
        return json(200, obj("orders", orders,
                "orderNumbers", o == null ? "" : o.orderNumber,
                "message", o == null ? "Order " + number + " not found" : "",
                "scannedOrderStatus", o == null ? "Failed" : o.status,
                "packageName", "",
                "returnOrderInvoiceNumber", ""));
    }

    private Reply returnOrder(Req r, Session s) {
        JsonObject body = r.json();
        String original = str(body, "originalOrderNumber");
        JsonObject status;
        if (!empty(original) && findOrder(original) == null) {
            status = obj("status", "false", "message", "Order details not found", "invoiceNumber", "");
        } else {
            returnSeq++;
            String invoice = "RET-" + (7000 + returnSeq);
            JsonObject record = body.deepCopy();
            record.addProperty("invoiceNumber", invoice);
            Order o = newReturnOrder(s.driverId, findOrder(original), body, invoice);
            record.addProperty("orderId", o == null ? null : o.orderId);
            record.addProperty("orderNumber", o == null ? null : o.orderNumber);
            record.addProperty("driverId", s.driverId);
            record.addProperty("receivedAt", format(stamp()));
            returnOrders.add(record);
            status = obj("status", "true", "message", "Return order created", "invoiceNumber", invoice);
        }
        JsonArray list = new JsonArray();
        list.add(status);
        return json(200, obj("isSuccessful", 1, "message", str(status, "message"), "ordersStatus", list));
    }

    /** The return as an order on the driver's route: picked up at the customer, bound for the client; null if no client is known. */
    private Order newReturnOrder(String driverId, Order original, JsonObject body, String invoice) {
        String clientId = str(body, "clientId");
        if (client(clientId) == null && original != null) {
            clientId = original.clientId;
        }
        String customerId = str(body, "customerId");
        if (customer(customerId) == null && original != null) {
            customerId = original.customerId;
        }
        String fromId = str(body, "customerAddressId");
        if (address(fromId) == null) {
            fromId = customer(customerId) != null ? customer(customerId).addressId : original != null ? original.destinationAddressId : null;
        }
        if (client(clientId) == null || fromId == null) {
            return null;
        }
        Order o = newOrder(driverId, clientId, fromId, customer(customerId) == null ? "" : customerId, client(clientId).addressId, null, invoice);
        o.orderTypeId = "2";
        o.orderTypeName = "ReturnOrder";
        o.status = "PickedUp";
        o.reference = original == null ? "" : original.orderNumber;
        o.serviceTypeId = original == null ? data.serviceTypes.get(0).id : original.serviceTypeId;
        o.packageTypeId = original == null ? data.packageTypes.get(0).id : original.packageTypeId;
        o.weight = original == null ? "" : original.weight;
        o.orderInvoiceAmount = "0.00";
        o.customerNotes = nz(str(body, "notes"));
        int pieces;
        try {
            pieces = Math.max(1, Integer.parseInt(str(body, "pieceCount").trim()));
        } catch (Exception e) {
            pieces = 1;
        }
        addPackages(o, Math.min(pieces, 50));
        for (Pkg p : o.packages) {
            p.confirmed = true;
            p.pickedUp = true;
        }
        o.groupNumber = stopGroup(o);
        touch(driverId);
        return o;
    }

    // ------------------------------------------------------------------ clients, customers, order creation

    private Reply clientNames(String name) {
        JsonArray list = new JsonArray();
        for (Client c : data.clients) {
            if (c.name.toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) {
                list.add(obj("id", c.clientId, "name", c.name));
            }
        }
        return json(200, list);
    }

    private Reply customerNames(String clientId, String name) {
        JsonArray list = new JsonArray();
        for (Customer c : data.customers) {
            if (c.clientId.equals(clientId) && c.name.toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) {
                list.add(obj("id", c.customerId, "name", c.name));
            }
        }
        return json(200, list);
    }

    private Reply clientAddress(String clientId) {
        Client c = client(clientId);
        if (c == null) {
            return error(404, "Client not found");
        }
        JsonObject a = addressJson(address(c.addressId));
        a.addProperty("clientId", c.clientId);
        a.addProperty("clientAddressId", c.addressId);
        a.addProperty("name", c.name);
        return json(200, a);
    }

    private Reply customerAddress(String clientId, String customerId) {
        Customer c = customer(customerId);
        if (c == null || !c.clientId.equals(clientId)) {
            return error(404, "Customer not found");
        }
        JsonObject a = addressJson(address(c.addressId));
        a.addProperty("clientId", c.clientId);
        a.addProperty("customerId", c.customerId);
        a.addProperty("customerAddressId", c.addressId);
        a.addProperty("name", c.name);
        return json(200, a);
    }

    private JsonObject addressJson(Address a) {
        return obj("addressId", a.addressId,
                "addressLine1", a.addressLine1, "addressLine2", nz(a.addressLine2), "city", a.city,
                "stateId", a.stateId, "stateName", a.stateName, "zipCode", a.zipCode, "country", nz(a.country),
                "latitude", String.valueOf(a.latitude), "longitude", String.valueOf(a.longitude),
                "placeId", placeId(a), "accessCode", nz(a.accessCode), "specialInstructions", nz(a.specialInstructions),
                "pocName", nz(a.contactName), "phoneNumber", nz(a.phoneNumber), "phoneExtension", nz(a.phoneExtension),
                "email", nz(a.email), "mobileNumber", nz(a.mobileNumber));
    }

    private Reply createOrderInit() {
        JsonArray services = new JsonArray();
        for (Named n : data.serviceTypes) {
            services.add(obj("id", n.id, "name", n.name));
        }
        JsonArray packages = new JsonArray();
        for (Named n : data.packageTypes) {
            packages.add(obj("id", n.id, "name", n.name));
        }
        String readyTime = LocalDateTime.now().plusHours(1).withSecond(0).withNano(0).format(STAMP);
        return json(200, obj("orderNumber", nextOrderNumber(), "serviceTypes", services, "packageTypes", packages, "readyTime", readyTime));
    }

    private Reply createOrder(Req r, Session s) {
        JsonObject b = r.json();
        // The app may put a customer id in the clientId slot (its order type 3) and the client in thirdPartyCustomerId.
        String clientId = str(b, "clientId");
        if (client(clientId) == null && client(str(b, "thirdPartyCustomerId")) != null) {
            clientId = str(b, "thirdPartyCustomerId");
        }
        if (client(clientId) == null && customer(clientId) != null) {
            clientId = customer(clientId).clientId;
        }
        if (client(clientId) == null) {
            return error(400, "Client not found");
        }
        // Page two of the app ("from") travels as clientAddressId / thirdPartyCustomerDetails, page three ("to") as
        // customerId, customerAddressId / customerdetails.
        String pickupId = partyAddress(clientId, str(b, "clientAddressId"), b.get("thirdPartyCustomerDetails"), client(clientId).addressId);
        String[] customer = partyCustomer(clientId, str(b, "customerId"), str(b, "customerAddressId"), b.get("customerdetails"));
        if (customer == null) {
            return error(400, "Customer details missing");
        }
        String number = str(b, "orderNumber");
        if (empty(number) || findOrder(number) != null) {
            number = nextOrderNumber();
        }
        Order o = newOrder(s.driverId, clientId, pickupId, customer[0], customer[1], number, str(b, "invoiceNumber"));
        o.serviceTypeId = str(b, "serviceTypeId");
        o.packageTypeId = str(b, "packageTypeId");
        o.weight = nz(str(b, "weight"));
        o.reference = nz(str(b, "reference"));
        o.cod = b.has("cOD") && !b.get("cOD").isJsonNull() && b.get("cOD").getAsBoolean();
        o.orderInvoiceAmount = empty(str(b, "orderInvoiceAmount")) ? "0.00" : str(b, "orderInvoiceAmount");
        o.customerNotes = nz(str(b, "customerNotes"));
        o.driverNotes = nz(str(b, "notes"));
        int pieces;
        try {
            pieces = Math.max(1, Integer.parseInt(str(b, "numberOfPieces").trim()));
        } catch (Exception e) {
            pieces = 1;
        }
        addPackages(o, Math.min(pieces, 50));
        touch(o.driverId);
        return json(200, obj("isSuccessful", "true", "message", "Order created successfully", "orderId", o.orderId,
                "orderNumber", o.orderNumber, "invoiceNumber", o.invoiceNumber));
    }

    /** Address id of the "from" party: the given one if known, else a known or new address from the details, else the fallback. */
    private String partyAddress(String clientId, String addressId, JsonElement details, String fallback) {
        if (!empty(addressId) && address(addressId) != null) {
            return addressId;
        }
        if (details != null && details.isJsonObject() && !empty(str(details.getAsJsonObject(), "addressLine1"))) {
            return newCustomer(clientId, details.getAsJsonObject())[1];
        }
        return fallback;
    }

    /** {customerId, addressId} of the "to" party: a known one, or a known or new customer from the details. */
    private String[] partyCustomer(String clientId, String customerId, String addressId, JsonElement details) {
        Customer known = customer(customerId);
        if (known != null) {
            return new String[]{known.customerId, !empty(addressId) && address(addressId) != null ? addressId : known.addressId};
        }
        if (details != null && details.isJsonObject() && !empty(str(details.getAsJsonObject(), "addressLine1"))) {
            return newCustomer(clientId, details.getAsJsonObject());
        }
        return null;
    }

    /** {customerId, addressId} for party details: a known address with the same street line and zip code, or a new one,
     *  and the client's customer there, or a new one. */
    private String[] newCustomer(String clientId, JsonObject d) {
        Address a = null;
        for (Address known : data.addresses) {
            if (norm(known.addressLine1).equals(norm(str(d, "addressLine1"))) && norm(known.zipCode).equals(norm(str(d, "zipCode")))) {
                a = known;
            }
        }
        if (a == null) {
            a = new Address();
            a.addressId = String.valueOf(maxId(data.addresses.stream().map(x -> x.addressId)) + 1);
            a.company = nz(str(d, "customerName"));
            a.addressLine1 = str(d, "addressLine1");
            a.addressLine2 = nz(str(d, "addressLine2"));
            a.city = nz(str(d, "city"));
            a.stateId = nz(str(d, "stateId"));
            a.stateName = a.stateId;
            a.zipCode = nz(str(d, "zipCode"));
            a.country = "USA";
            a.contactName = a.company;
            a.phoneNumber = nz(str(d, "phoneNumber"));
            a.phoneExtension = nz(str(d, "phoneExtension"));
            a.mobileNumber = nz(str(d, "mobileNumber"));
            a.email = nz(str(d, "email"));
            a.accessCode = nz(str(d, "accessCode"));
            a.specialInstructions = nz(str(d, "specialInstructions"));
            a.placeId = str(d, "placeId");
            try {
                a.latitude = Double.parseDouble(str(d, "latitude"));
                a.longitude = Double.parseDouble(str(d, "longitude"));
            } catch (Exception e) {
                String text = a.addressLine1 + "," + a.city + "," + a.zipCode;
                Address near = geocodeAddress(text) != null ? geocodeAddress(text) : approximate(text);
                if (near != null) {
                    a.latitude = near.latitude;
                    a.longitude = near.longitude;
                }
            }
            data.addresses.add(a);
        }
        for (Customer c : data.customers) {
            if (c.addressId.equals(a.addressId) && c.clientId.equals(clientId)) {
                return new String[]{c.customerId, a.addressId};
            }
        }
        Customer c = new Customer();
        c.customerId = String.valueOf(maxId(data.customers.stream().map(x -> x.customerId)) + 1);
        c.clientId = clientId;
        String name = nz(str(d, "customerName"));
        c.name = !name.isEmpty() ? name : !empty(a.company) ? a.company : a.addressLine1;
        c.addressId = a.addressId;
        data.customers.add(c);
        return new String[]{c.customerId, a.addressId};
    }

    private Order newOrder(String driverId, String clientId, String pickupId, String customerId, String destinationId,
                           String number, String invoice) {
        Order o = new Order();
        o.orderId = String.valueOf(maxId(data.orders.stream().map(x -> x.orderId)) + 1);
        o.orderNumber = number != null ? number : nextOrderNumber();
        o.invoiceNumber = !empty(invoice) ? invoice : "INV-" + (4000 + maxId(java.util.stream.Stream.of(o.orderNumber)));
        o.reference = "";
        o.driverId = driverId;
        o.status = "New";
        int index = 0;
        for (Order x : activeOrders(driverId)) {
            index = Math.max(index, x.displayIndex);
        }
        o.displayIndex = index + 1;
        o.clientId = clientId;
        o.customerId = customerId;
        o.pickupAddressId = pickupId;
        o.destinationAddressId = destinationId;
        o.estimatedTimeOfArrival = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("HH:mm"));
        o.lastUpdated = format(stamp());
        data.orders.add(o);
        o.groupNumber = stopGroup(o);
        return o;
    }

    private void addPackages(Order o, int count) {
        int next = (int) maxId(data.orders.stream().flatMap(x -> x.packages.stream()).map(p -> p.Id)) + 1;
        String digits = o.orderNumber.replaceAll("[^0-9]", "");
        Named type = named(data.packageTypes, o.packageTypeId);
        for (int i = 1; i <= count; i++) {
            Pkg p = new Pkg();
            p.Id = String.valueOf(next++);
            p.Type = type == null ? "Box" : type.name;
            p.Description = p.Type + " " + i + " of " + count;
            p.QrCode = "QR-" + digits + "-" + i;
            p.PackageName = "PKG-" + digits + "-" + i;
            o.packages.add(p);
        }
    }

    private String nextOrderNumber() {
        long max = maxId(data.orders.stream().map(x -> x.orderNumber));
        return "ORD-" + (max + 1);
    }

    private static long maxId(java.util.stream.Stream<String> ids) {
        return ids.mapToLong(s -> {
            String d = s == null ? "" : s.replaceAll("[^0-9]", "");
            return d.isEmpty() ? 0 : Long.parseLong(d);
        }).max().orElse(0);
    }

    // ------------------------------------------------------------------ the order as the app reads it (model/OrdersModel)

    private JsonObject toApp(Order o, String base) {
        Client client = client(o.clientId);
        Customer customer = customer(o.customerId);
        Address pickup = address(o.pickupAddressId);
        Address dest = address(o.destinationAddressId);
        Address current = address(currentDestinationId(o));
        Driver driver = driver(o.driverId);
        Route route = driver == null ? null : route(driver.routeRunId);
        Named service = named(data.serviceTypes, o.serviceTypeId);
        Named packageType = named(data.packageTypes, o.packageTypeId);
        int total = o.packages.size();
        int confirmed = 0;
        int picked = 0;
        int delivered = 0;
        JsonArray packages = new JsonArray();
        for (Pkg p : o.packages) {
            confirmed += p.confirmed ? 1 : 0;
            picked += p.pickedUp ? 1 : 0;
            delivered += p.delivered ? 1 : 0;
            packages.add(obj("Id", p.Id, "Type", p.Type, "Description", p.Description, "QrCode", p.QrCode, "PackageName", p.PackageName,
                    "Status", p.delivered ? "Delivered" : p.pickedUp ? "PickedUp" : p.confirmed ? "Confirmed" : "New"));
        }
        JsonObject j = obj("orderId", o.orderId, "orderNumber", o.orderNumber, "invoiceNumber", o.invoiceNumber,
                "referenceNumber", nz(o.reference), "reference", nz(o.reference),
                "orderStatus", o.status, "orderStatusTypeId", statusId(o.status),
                "orderTypeId", o.orderTypeId == null ? "1" : o.orderTypeId,
                "orderTypeName", o.orderTypeName == null ? "Delivery" : o.orderTypeName,
                "orderEventId", o.orderId,
                "groupNumber", o.groupNumber, "displayIndex", o.displayIndex,
                "driverId", o.driverId, "driverName", driver == null ? "" : driver.firstName + " " + driver.lastName,
                "routeNumber", route == null ? "" : route.routeNumber,
                "clientId", o.clientId, "clientName", client == null ? "" : client.name,
                "clientAddressId", client == null ? "" : client.addressId,
                "customerId", nz(o.customerId), "customerName", customer == null ? "" : customer.name,
                "customerAddressId", nz(o.destinationAddressId),
                "serviceTypeId", nz(o.serviceTypeId), "serviceTypeShortDescription", service == null ? "" : service.name,
                "packageTypeId", nz(o.packageTypeId), "packageTypeShortDescription", packageType == null ? "" : packageType.name,
                "numberOfPieces", String.valueOf(total), "weight", nz(o.weight),
                "readyTime", o.readyTime == null ? o.lastUpdated : o.readyTime,
                "pickupDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                "estimatedTimeOfArrival", nz(o.estimatedTimeOfArrival), "lastUpdated", o.lastUpdated,
                "cod", o.cod ? "true" : "false", "orderInvoiceAmount", o.orderInvoiceAmount == null ? "0.00" : o.orderInvoiceAmount,
                "discounts", o.discountAmount == null ? "0.0" : o.discountAmount,
                "customerNotes", nz(o.customerNotes), "driverNotes", nz(o.driverNotes),
                "chargeToThirdParty", "false", "chargeToDestination", "false", "roundTrip", "false", "lunchBreak", "false",
                "exceptionTypeId", nz(o.exceptionTypeId),
                "pickupExceptionId", nz(o.pickupExceptionId), "pickupExceptionType", "", "pickupExceptionShortDescription", "",
                "pickupExceptionNotes", o.pickupExceptionId == null ? "" : nz(o.notes),
                "deliveryExceptionId", nz(o.deliveryExceptionId), "deliveryExceptionShortDescription", "",
                "deliveryExceptionNotes", o.deliveryExceptionId == null ? "" : nz(o.notes),
                "customerSignatureId", nz(o.signature),
                "pic1", picture(o, 0), "pic2", picture(o, 1), "pic3", picture(o, 2), "pic4", picture(o, 3), "pic5", picture(o, 4),
                "packages", packages, "totalPackagesCount", total, "confirmedPackagesCount", confirmed,
                "pickedUpPackagesCount", picked, "deliveredPackagesCount", delivered,
                "packagesConfirmStatus", packageStatus(confirmed, total),
                "packagesPickupStatus", packageStatus(picked, total),
                "packagesDeliveryStatus", packageStatus(delivered, total));
        party(j, "pickup", pickup);
        party(j, "destination", dest);
        j.addProperty("pickupAddressId", o.pickupAddressId);
        j.addProperty("destinationAddressId", o.destinationAddressId);
        j.addProperty("specialInstructions", pickup == null ? "" : nz(pickup.specialInstructions));
        j.addProperty("currentDestinationAddressId", current == null ? "" : current.addressId);
        j.addProperty("currentDestinationCompany", current == null ? "" : nz(current.company));
        j.addProperty("currentDestinationAddress1", current == null ? "" : current.addressLine1);
        j.addProperty("currentDestinationAddress2", current == null ? "" : nz(current.addressLine2));
        j.addProperty("currentDestinationCity", current == null ? "" : current.city);
        j.addProperty("currentDestinationState", current == null ? "" : current.stateId);
        j.addProperty("currentDestinationZipCode", current == null ? "" : current.zipCode);
        j.addProperty("currentDestinationCountry", current == null ? "" : nz(current.country));
        j.addProperty("currentDestinationLatitude", current == null ? "" : String.valueOf(current.latitude));
        j.addProperty("currentDestinationLongitude", current == null ? "" : String.valueOf(current.longitude));
        // What the app reported, for tests; the app ignores these keys.
        j.add("reported", obj("notes", o.notes, "paidAmount", o.paidAmount, "discountAmount", o.discountAmount,
                "paidByName", o.paidByName, "paymentTypeId", o.paymentTypeId, "paymentReferenceId", o.paymentReferenceId,
                "paymentGatewayProviderId", o.paymentGatewayProviderId, "signature", o.signature,
                "pictures", GSON.toJsonTree(o.pictures), "updatedDate", o.updatedDate));
        return j;
    }

    private void party(JsonObject j, String prefix, Address a) {
        j.addProperty(prefix + "Company", a == null ? "" : nz(a.company));
        j.addProperty(prefix + "ContactName", a == null ? "" : nz(a.contactName));
        j.addProperty(prefix + "ContactPhone", a == null ? "" : nz(a.phoneNumber));
        j.addProperty(prefix + "StreetAddress1", a == null ? "" : a.addressLine1);
        j.addProperty(prefix + "StreetAddress2", a == null ? "" : nz(a.addressLine2));
        j.addProperty(prefix + "Suite", "");
        j.addProperty(prefix + "City", a == null ? "" : a.city);
        j.addProperty(prefix + "State", a == null ? "" : a.stateId);
        j.addProperty(prefix + "ZipCode", a == null ? "" : a.zipCode);
        j.addProperty(prefix + "Country", a == null ? "" : nz(a.country));
        j.addProperty(prefix + "AccessCode", a == null ? "" : nz(a.accessCode));
        j.addProperty(prefix + "SpecialInstructions", a == null ? "" : nz(a.specialInstructions));
        j.addProperty(prefix + "Latitude", a == null ? "" : String.valueOf(a.latitude));
        j.addProperty(prefix + "Longitude", a == null ? "" : String.valueOf(a.longitude));
    }

    private static String picture(Order o, int i) {
        return i < o.pictures.size() ? o.pictures.get(i) : "";
    }

    private String packageStatus(int count, int total) {
        String key = count == 0 ? "none" : count < total ? "partial" : "complete";
        String name = data.packageStatusNames == null ? null : data.packageStatusNames.get(key);
        return name != null ? name : key;
    }

    private String statusId(String name) {
        String id = data.statusTypeIds == null ? null : data.statusTypeIds.get(name);
        if (id != null) {
            return id;
        }
        for (int i = 0; i < STATUS_NAMES.length; i++) {
            if (STATUS_NAMES[i].equals(name)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    private String statusName(String id) {
        if (id == null) {
            return null;
        }
        for (String name : STATUS_NAMES) {
            if (statusId(name).equals(id.trim())) {
                return name;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ lookups and clock

    private Order findOrder(String idOrNumber) {
        if (idOrNumber == null) {
            return null;
        }
        for (Order o : data.orders) {
            if (o.orderId.equals(idOrNumber.trim()) || o.orderNumber.equalsIgnoreCase(idOrNumber.trim())) {
                return o;
            }
        }
        return null;
    }

    private Driver driver(String id) {
        for (Driver d : data.drivers) {
            if (d.driverId.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private Route route(String routeRunId) {
        for (Route r : data.routes) {
            if (r.routeRunId.equals(routeRunId)) {
                return r;
            }
        }
        return null;
    }

    private Client client(String id) {
        for (Client c : data.clients) {
            if (c.clientId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Customer customer(String id) {
        for (Customer c : data.customers) {
            if (c.customerId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Address address(String id) {
        for (Address a : data.addresses) {
            if (a.addressId.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static Named named(List<Named> list, String id) {
        for (Named n : list) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    private void touch(String driverId) {
        if (driverId != null) {
            routeUpdated.put(driverId, stamp());
        }
    }

    private void touchOrder(Order o) {
        o.lastUpdated = format(stamp());
        touch(o.driverId);
    }

    private static String format(Long millis) {
        return millis == null ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(STAMP);
    }

    private static Long parseStamp(String text) {
        try {
            return LocalDateTime.parse(text.trim(), STAMP).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ Google Maps web services

    private Reply maps(Req r) {
        // Only /maps/api/{geocode|directions|distancematrix}/json is answered. The xml output
        // format that Google also serves gets a 404 here.
        String kind = r.segs.size() >= 3 ? r.segs.get(2).toLowerCase(Locale.ROOT) : "";
        if (r.segs.size() != 4 || !r.segs.get(1).equalsIgnoreCase("api") || !r.segs.get(3).equalsIgnoreCase("json")) {
            return error(404, "Not found");
        }
        // Any non-empty key is accepted here. Google checks the key itself and answers
        // REQUEST_DENIED for one it does not accept.
        if (empty(r.query.get("key"))) {
            return json(200, obj("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.",
                    "results", new JsonArray(), "routes", new JsonArray(), "rows", new JsonArray(), "status", "REQUEST_DENIED"));
        }
        synchronized (lock) {
            switch (kind) {
                case "geocode":
                    return geocode(r);
                case "directions":
                    return directions(r);
                case "distancematrix":
                    return distanceMatrix(r);
                default:
                    return error(404, "Not found");
            }
        }
    }

    private Reply geocode(Req r) {
        JsonArray results = new JsonArray();
        String latlng = r.query.get("latlng");
        if (latlng != null) {
            double[] p = parseLatLng(latlng);
            if (p == null) {
                return json(200, obj("results", results, "status", "INVALID_REQUEST"));
            }
            List<Address> sorted = new ArrayList<>(data.addresses);
            sorted.sort(Comparator.comparingDouble(a -> distance(p[0], p[1], a.latitude, a.longitude)));
            // Reverse geocoding returns up to five addresses from the data file, nearest first,
            // however far away they lie. Google answers from its own map data around the given
            // point.
            for (Address a : sorted.subList(0, Math.min(5, sorted.size()))) {
                results.add(geocodeResult(a));
            }
        } else {
            String address = r.query.get("address");
            if (empty(address)) {
                return json(200, obj("results", results, "status", "INVALID_REQUEST"));
            }
            // Only addresses from the data file can be found. Text that names none of them, and
            // contains no known zip code or city, gives ZERO_RESULTS, where Google would geocode
            // any real address.
            Address a = geocodeAddress(address);
            if (a != null) {
                results.add(geocodeResult(a));
            } else if ((a = approximate(address)) != null) {
                JsonObject result = geocodeResult(a);
                result.getAsJsonObject("geometry").addProperty("location_type", "APPROXIMATE");
                result.addProperty("partial_match", true);
                results.add(result);
            }
        }
        return json(200, obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK"));
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    /** The known address best matching free text (its street line or firm name, helped by zip code and city); null if none fits. */
    private Address geocodeAddress(String text) {
        String q = " " + norm(text) + " ";
        Address best = null;
        int bestScore = 0;
        for (Address a : data.addresses) {
            int score = 0;
            if (!norm(a.addressLine1).isEmpty() && q.contains(" " + norm(a.addressLine1) + " ")) {
                score += 4;
            }
            if (!norm(a.zipCode).isEmpty() && q.contains(" " + norm(a.zipCode) + " ")) {
                score += 2;
            }
            if (!norm(a.city).isEmpty() && q.contains(" " + norm(a.city) + " ")) {
                score += 1;
            }
            if (!norm(a.company).isEmpty() && q.contains(" " + norm(a.company) + " ")) {
                score += 3;
            }
            if (score > bestScore) {
                best = a;
                bestScore = score;
            }
        }
        return bestScore >= 4 ? best : null;
    }

    /** An unknown street in a known zip code (else city): the middle of the known addresses there, as Google's approximate match. */
    private Address approximate(String text) {
        String q = " " + norm(text) + " ";
        List<Address> near = new ArrayList<>();
        for (Address a : data.addresses) {
            if (!norm(a.zipCode).isEmpty() && q.contains(" " + norm(a.zipCode) + " ")) {
                near.add(a);
            }
        }
        for (Address a : near.isEmpty() ? data.addresses : Collections.<Address>emptyList()) {
            if (!norm(a.city).isEmpty() && q.contains(" " + norm(a.city) + " ")) {
                near.add(a);
            }
        }
        if (near.isEmpty()) {
            return null;
        }
        Address x = new Address();
        Address first = near.get(0);
        x.addressId = "approx-" + norm(first.zipCode);
        x.addressLine1 = text.split(",")[0].trim();
        x.city = first.city;
        x.stateId = first.stateId;
        x.stateName = first.stateName;
        x.zipCode = first.zipCode;
        x.country = first.country;
        for (Address a : near) {
            x.latitude += a.latitude / near.size();
            x.longitude += a.longitude / near.size();
        }
        return x;
    }

    private JsonObject geocodeResult(Address a) {
        JsonArray components = new JsonArray();
        String[] street = splitStreet(a.addressLine1);
        if (!street[0].isEmpty()) {
            components.add(component(street[0], street[0], "street_number"));
        }
        components.add(component(street[1], street[1], "route"));
        components.add(component(a.city, a.city, "locality", "political"));
        components.add(component(a.stateName == null ? a.stateId : a.stateName, a.stateId, "administrative_area_level_1", "political"));
        components.add(component(nz(a.country), nz(a.country), "country", "political"));
        components.add(component(a.zipCode, a.zipCode, "postal_code"));
        JsonObject location = latLng(a.latitude, a.longitude);
        JsonObject viewport = obj("northeast", latLng(a.latitude + 0.0013, a.longitude + 0.0013),
                "southwest", latLng(a.latitude - 0.0013, a.longitude - 0.0013));
        JsonArray types = new JsonArray();
        types.add("street_address");
        return obj("address_components", components, "formatted_address", formatted(a),
                "geometry", obj("location", location, "location_type", "ROOFTOP", "viewport", viewport),
                "place_id", placeId(a), "types", types);
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonArray t = new JsonArray();
        for (String x : types) {
            t.add(x);
        }
        return obj("long_name", longName, "short_name", shortName, "types", t);
    }

    private static String formatted(Address a) {
        return a.addressLine1 + ", " + a.city + ", " + a.stateId + " " + a.zipCode + (empty(a.country) ? "" : ", " + a.country);
    }

    private static String placeId(Address a) {
        return !empty(a.placeId) ? a.placeId : "stub-place-" + a.addressId;
    }

    /** {"120", "Market Street"} from "120 Market Street". */
    private static String[] splitStreet(String line) {
        String l = line == null ? "" : line.trim();
        int sp = l.indexOf(' ');
        if (sp > 0 && l.substring(0, sp).matches("[0-9]+[A-Za-z]?")) {
            return new String[]{l.substring(0, sp), l.substring(sp + 1).trim()};
        }
        return new String[]{"", l};
    }

    private static JsonObject latLng(double lat, double lng) {
        return obj("lat", round(lat, 7), "lng", round(lng, 7));
    }

    private static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static double[] parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "lat,lng" as given, or a known address matching the text. */
    private double[] point(String text) {
        double[] p = parseLatLng(text);
        if (p != null) {
            return p;
        }
        Address a = text == null ? null : geocodeAddress(text);
        return a == null ? null : new double[]{a.latitude, a.longitude};
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Street name of the known address nearest to a point (within 300 m), else a plain "the road". */
    private String streetNear(double[] p) {
        Address best = null;
        double bestDistance = 300;
        for (Address a : data.addresses) {
            double d = distance(p[0], p[1], a.latitude, a.longitude);
            if (d <= bestDistance) {
                best = a;
                bestDistance = d;
            }
        }
        return best == null ? "the road" : splitStreet(best.addressLine1)[1];
    }

    private String addressNear(double[] p) {
        Address best = null;
        double bestDistance = 300;
        for (Address a : data.addresses) {
            double d = distance(p[0], p[1], a.latitude, a.longitude);
            if (d <= bestDistance) {
                best = a;
                bestDistance = d;
            }
        }
        return best == null ? round(p[0], 6) + "," + round(p[1], 6) : formatted(best);
    }

    private static JsonObject textValue(double meters, boolean isDistance) {
        if (isDistance) {
            long m = Math.round(meters);
            String text = m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0);
            return obj("text", text, "value", m);
        }
        long seconds = Math.round(meters / SPEED_METERS_PER_SECOND);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String text = minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                : (minutes / 60) + (minutes / 60 == 1 ? " hour " : " hours ") + (minutes % 60) + " mins";
        return obj("text", text, "value", seconds);
    }

    /**
     * The mode, waypoints and alternatives parameters are never read, so there is always exactly
     * one driving route with one leg. Google honours these parameters, adding legs for waypoints
     * and changing the route for other travel modes.
     */
    private Reply directions(Req r) {
        double[] o = point(r.query.get("origin"));
        double[] d = point(r.query.get("destination"));
        if (o == null || d == null) {
            return json(200, obj("geocoded_waypoints", new JsonArray(), "routes", new JsonArray(), "status", "NOT_FOUND"));
        }
        // An L-shaped way: along the meridian to the destination's latitude, then along the parallel.
        double[] corner = {d[0], o[1]};
        double first = distance(o[0], o[1], corner[0], corner[1]);
        double second = distance(corner[0], corner[1], d[0], d[1]);
        JsonArray steps = new JsonArray();
        String startStreet = streetNear(o);
        String endStreet = streetNear(d);
        boolean north = d[0] >= o[0];
        boolean east = d[1] >= o[1];
        String arrive = "<div style=\"font-size:0.9em\">Destination will be on the " + (east ? "right" : "left") + "</div>";
        if (first < 1 && second < 1) {
            steps.add(step(o, d, 0, "Head " + (north ? "north" : "south") + " on <b>" + startStreet + "</b>" + arrive, "straight"));
        } else if (first < 1 || second < 1) {
            steps.add(step(o, d, first + second, "Head " + (first < 1 ? (east ? "east" : "west") : (north ? "north" : "south"))
                    + " on <b>" + startStreet + "</b>" + arrive, "straight"));
        } else {
            boolean right = north == east;
            steps.add(step(o, corner, first, "Head " + (north ? "north" : "south") + " on <b>" + startStreet + "</b>", "straight"));
            steps.add(step(corner, d, second, "Turn <b>" + (right ? "right" : "left") + "</b> onto <b>" + endStreet + "</b>" + arrive,
                    right ? "turn-right" : "turn-left"));
        }
        double total = first + second;
        JsonObject leg = obj("distance", textValue(total, true), "duration", textValue(total, false),
                "start_address", addressNear(o), "end_address", addressNear(d),
                "start_location", latLng(o[0], o[1]), "end_location", latLng(d[0], d[1]),
                "steps", steps, "traffic_speed_entry", new JsonArray(), "via_waypoint", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject bounds = obj("northeast", latLng(Math.max(o[0], d[0]), Math.max(o[1], d[1])),
                "southwest", latLng(Math.min(o[0], d[0]), Math.min(o[1], d[1])));
        JsonObject route = obj("bounds", bounds, "copyrights", "Local stand-in data", "legs", legs,
                "overview_polyline", obj("points", encodePolyline(o, corner, d)), "summary", endStreet,
                "warnings", new JsonArray(), "waypoint_order", new JsonArray());
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonArray waypoints = new JsonArray();
        // Both waypoints carry fixed place ids and empty types. Google's waypoints identify the
        // places it geocoded.
        waypoints.add(obj("geocoder_status", "OK", "place_id", "stub-origin", "types", new JsonArray()));
        waypoints.add(obj("geocoder_status", "OK", "place_id", "stub-destination", "types", new JsonArray()));
        return json(200, obj("geocoded_waypoints", waypoints, "routes", routes, "status", "OK"));
    }

    private static JsonObject step(double[] from, double[] to, double meters, String html, String maneuver) {
        JsonObject distance = textValue(meters, true);
        return obj("distance", distance, "duration", textValue(meters, false),
                "start_location", latLng(from[0], from[1]), "end_location", latLng(to[0], to[1]),
                "html_instructions", html, "maneuver", maneuver, "text", distance.get("text"),
                "polyline", obj("points", encodePolyline(from, to)), "travel_mode", "DRIVING");
    }

    /** Google's encoded polyline format. */
    static String encodePolyline(double[]... points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private Reply distanceMatrix(Req r) {
        // A missing origins or destinations parameter splits into one empty entry that matches no
        // point. The reply is then status OK with NOT_FOUND elements, where Google rejects such a
        // request as INVALID_REQUEST.
        String[] origins = nz(r.query.get("origins")).split("\\|");
        String[] destinations = nz(r.query.get("destinations")).split("\\|");
        JsonArray originAddresses = new JsonArray();
        JsonArray destinationAddresses = new JsonArray();
        JsonArray rows = new JsonArray();
        for (String os : destinations.length == 0 ? new String[0] : origins) {
            double[] o = point(os);
            originAddresses.add(o == null ? "" : addressNear(o));
            JsonArray elements = new JsonArray();
            for (String ds : destinations) {
                double[] d = point(ds);
                if (o == null || d == null) {
                    elements.add(obj("status", "NOT_FOUND"));
                } else {
                    // Each element is the same L-shaped meridian-then-parallel path that
                    // directions uses, not a distance along roads as Google computes it.
                    double meters = distance(o[0], o[1], d[0], o[1]) + distance(d[0], o[1], d[0], d[1]);
                    elements.add(obj("distance", textValue(meters, true), "duration", textValue(meters, false), "status", "OK"));
                }
            }
            rows.add(obj("elements", elements));
        }
        for (String ds : destinations) {
            double[] d = point(ds);
            destinationAddresses.add(d == null ? "" : addressNear(d));
        }
        return json(200, obj("destination_addresses", destinationAddresses, "origin_addresses", originAddresses,
                "rows", rows, "status", "OK"));
    }

    // ------------------------------------------------------------------ Amazon S3 (path style: /{bucket}/{key})

    private Reply s3(Req r) {
        String key = String.join("/", r.segs.subList(1, r.segs.size()));
        String method = r.method.toUpperCase(Locale.ROOT);
        if (key.isEmpty()) {
            // Bucket-level calls the SDK may make to learn the region
            if (r.query.containsKey("location")) {
                return new Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LocationConstraint xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"/>"
                        .getBytes(StandardCharsets.UTF_8), "application/xml");
            }
            // Any bucket-level call other than ?location answers 200 with an empty body, whatever
            // its method. S3 would answer a GET on the bucket with a listing of its objects.
            Reply reply = new Reply(200, null, null);
            reply.headers.put("x-amz-bucket-region", "us-east-1");
            return reply;
        }
        synchronized (lock) {
            // The body is stored without checking the request's signature or credentials. S3
            // refuses a request whose signature does not match with a 403.
            if (method.equals("PUT")) {
                byte[] content = r.body;
                String sha = nz(r.header("x-amz-content-sha256"));
                if (sha.startsWith("STREAMING-") || nz(r.header("Content-Encoding")).contains("aws-chunked")) {
                    content = decodeAwsChunked(content);
                }
                S3Object object = new S3Object();
                object.content = content;
                // With no Content-Type given, objects are stored as application/octet-stream. S3
                // uses binary/octet-stream in that case.
                object.contentType = r.header("Content-Type") == null ? "application/octet-stream" : r.header("Content-Type");
                object.etag = md5Hex(content);
                s3Objects.put(key, object);
                Reply reply = new Reply(200, null, null);
                reply.headers.put("ETag", "\"" + object.etag + "\"");
                reply.headers.put("x-amz-request-id", newToken().substring(0, 16));
                return reply;
            }
            S3Object object = s3Objects.get(key);
            if (method.equals("DELETE")) {
                s3Objects.remove(key);
                return new Reply(204, null, null);
            }
            if (object == null) {
                return new Reply(404, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                        + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8), "application/xml");
            }
            // Any method other than PUT and DELETE, POST included, is answered as a GET of the
            // object. S3 uses POST for multipart uploads, which have no handling here.
            Reply reply = new Reply(200, object.content, object.contentType);
            reply.headers.put("ETag", "\"" + object.etag + "\"");
            if (method.equals("HEAD")) {
                reply.headers.put("Content-Length", String.valueOf(object.content.length));
            }
            return reply;
        }
    }

    /** Body of an "aws-chunked" upload: "<hex size>;chunk-signature=...\r\n<data>\r\n" ... ending with a zero-size chunk. */
    static byte[] decodeAwsChunked(byte[] in) {
        // The chunk-signature part of each chunk header is dropped unread. S3 verifies each chunk
        // signature against the request's seed signature.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int eol = pos;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) {
                eol++;
            }
            String header = new String(in, pos, eol - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            pos = eol + 2;
            if (size == 0) {
                break;
            }
            out.write(in, pos, Math.min(size, in.length - pos));
            pos += size + 2;
        }
        return out.toByteArray();
    }

    static String md5Hex(byte[] content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ small web pieces: logo, order tracking page

    private Reply logo() {
        String main;
        synchronized (lock) {
            main = data.theme.getOrDefault("mainColor", "#1565C0");
        }
        // Shapes only: no fonts needed on a headless machine
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(main));
        g.fillOval(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillRect(30, 24, 12, 48);
        g.fillOval(22, 24, 52, 48);
        g.setColor(Color.decode(main));
        g.fillOval(40, 36, 22, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return error(500, e.toString());
        }
        return new Reply(200, out.toByteArray(), "image/png");
    }

    private Reply trackOrderPage(Req r) {
        String number = nz(r.query.get("orderNumber")).trim();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Track your order</title></head><body>"
                + "<h1>Track your order</h1><form method=\"get\" action=\"" + r.base + "TrackOrder\">"
                + "<input name=\"orderNumber\" placeholder=\"Order number\" value=\"" + escape(number) + "\">"
                + "<button type=\"submit\">Track</button></form>");
        if (!number.isEmpty()) {
            synchronized (lock) {
                Order o = findOrder(number);
                if (o == null) {
                    html.append("<p id=\"result\">Order ").append(escape(number)).append(" was not found.</p>");
                } else {
                    Address dest = address(o.destinationAddressId);
                    html.append("<p id=\"result\">Order ").append(escape(o.orderNumber)).append(": ").append(escape(o.status))
                            .append(dest == null ? "" : " (to " + escape(dest.city) + ")").append("</p>");
                }
            }
        }
        html.append("</body></html>");
        return new Reply(200, html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
