/*
 * Stand-in of the app's web API server (the PayTapCash web API) for this project's runs and tests.
 * A JDK HttpServer on 127.0.0.1 answers every ApiInterface action (POST /<action>, form fields)
 * with JSON computed from the request and this server's in-memory state: users made at login,
 * today's flags, earning and voucher histories, a voucher catalog and the app settings.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** Spins a user may win per day. */
    private static final int SPIN_LIMIT = 5;
    /** Points of word_quiz, today_offer, jackpot and friend_code (the app's UserModel constants). */
    private static final int GAME_POINTS = 50, TODAY_OFFER_POINTS = 20, JACKPOT_POINTS = 25, FRIEND_CODE_POINTS = 100;
    /** Rows of one daily_earning_list page. */
    private static final int PAGE_SIZE = 10;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> USER_ACTIONS = Arrays.asList("daily_earning_check", "earning",
            "daily_earning_list", "redeem_voucher", "phone_update", "user_voucher_redeem_list");
    /** Ad unit ids; the empty ones make the app's failing ad paths run. */
    private static final String[][] AD_UNITS = {
            {"banner1", ""}, {"banner2", "ca-app-pub-0000000000000000/1000000002"},
            {"interstital1", "ca-app-pub-0000000000000000/2000000001"}, {"interstital2", ""},
            {"interstital3", "ca-app-pub-0000000000000000/2000000003"},
            {"rewarded1", "ca-app-pub-0000000000000000/3000000001"}, {"rewarded2", ""},
            {"facebook_banner1", "000000000000000_1000000001"}, {"facebook_banner2", ""},
            {"facebook_interstitial1", "000000000000000_2000000001"}, {"facebook_interstitial2", ""},
            {"facebook_interstitial3", "000000000000000_2000000003"},
            {"facebook_native1", "000000000000000_3000000001"}, {"facebook_native2", ""},
            {"appId", "ca-app-pub-0000000000000000~0000000000"}};
    private static final List<Voucher> CATALOG = Arrays.asList(
            new Voucher("paypal", "PAYPAL5", 500, "5"), new Voucher("paypal", "PAYPAL10", 1000, "10"),
            new Voucher("paytm", "PAYTM100", 1000, "100"), new Voucher("paytm", "PAYTM50", 500, "50"),
            new Voucher("tez", "TEZ100", 1000, "100"), new Voucher("phonepe", "PHONEPE100", 1000, "100"),
            new Voucher("mobikwik", "MOBIKWIK50", 500, "50"));

    private static String baseUrl;
    private static String appVersion = "1.4";
    private static int appStop;
    private static String appMessage = "";
    private static volatile boolean down;
    private static final List<User> USERS = new ArrayList<User>();

    private static final class User {
        int id, points, spinsToday, jackpotClicks;
        String username, email, phone = "", usercode;
        LocalDate dailyEarnDay, todayOfferDay, jackpotDay, spinDay;
        boolean usedFriendCode;
        /** Earning history {earnType, earnPoint, earnDate} and voucher history, oldest first. */
        final List<Map<String, Object>> earnings = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> redeems = new ArrayList<Map<String, Object>>();
    }

    private static final class Voucher {
        final String couponType, couponCode, price;
        final int voucherRedeemPoint;

        Voucher(String couponType, String couponCode, int voucherRedeemPoint, String price) {
            this.couponType = couponType;
            this.couponCode = couponCode;
            this.voucherRedeemPoint = voucherRedeemPoint;
            this.price = price;
        }
    }

    /** Starts the server once per JVM and returns its base URL "http://127.0.0.1:<port>/". */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setExecutor(Executors.newCachedThreadPool(ApiServer::daemon));
                server.createContext("/", ApiServer::handle);
                // The JDK's dispatcher thread inherits daemon status from the thread calling start().
                Thread starter = daemon(server::start);
                starter.start();
                starter.join();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the API server", e);
            }
        }
        return baseUrl;
    }

    private static Thread daemon(Runnable task) {
        Thread t = new Thread(task, "ApiServer");
        t.setDaemon(true);
        return t;
    }

    /** The version daily_earning_check reports as currentAppVersion (default "1.4"). */
    public static synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    /** The isAppStop flag and appMessage daily_earning_check reports (default 0, ""). */
    public static synchronized void setAppStop(int flag, String message) {
        appStop = flag;
        appMessage = message;
    }

    /** While down, every request is dropped unanswered, as by a server that can't be reached. */
    public static void setDown(boolean isDown) {
        down = isDown;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (down) {
                return;
            }
            String action = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Object answer;
            try {
                answer = answer(action, parseForm(body.hasNext() ? body.next() : ""));
            } catch (RuntimeException | UnsupportedEncodingException e) {
                answer = fail("server error: " + e);
            }
            byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static synchronized Object answer(String action, Map<String, String> form) {
        if (action.equals("login")) {
            return login(form.get("name"), form.get("email"));
        }
        if (action.equals("offer_list")) {
            return list(CATALOG);
        }
        if (!USER_ACTIONS.contains(action)) {
            return fail("unknown action: " + action);
        }
        User user = findUser(form.get("user_id"));
        if (user == null) {
            return fail("unknown user: " + form.get("user_id"));
        }
        switch (action) {
            case "daily_earning_check":
                return check(user);
            case "earning":
                return earn(user, form);
            case "daily_earning_list":
                return page(user, form.get("page"));
            case "redeem_voucher":
                return redeem(user, form.get("coupon_code"));
            case "phone_update":
                return updatePhone(user, form.get("phone"));
            default:
                return list(newestFirst(user.redeems));
        }
    }

    private static Object login(String name, String email) {
        if (email == null || email.trim().isEmpty()) {
            return fail("email is required");
        }
        for (User u : USERS) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return withData(u, "Welcome back " + u.username);
            }
        }
        User u = new User();
        u.id = USERS.size() + 1;
        u.email = email.trim();
        u.username = name == null || name.trim().isEmpty() ? u.email.split("@")[0] : name.trim();
        u.usercode = "PTC" + (1000 + u.id);
        USERS.add(u);
        return withData(u, "Welcome " + u.username);
    }

    private static Object check(User u) {
        LocalDate today = LocalDate.now();
        Map<String, Object> m = ok(u, "settings");
        m.putAll(json("isAppStop", appStop, "appMessage", appMessage, "currentAppVersion", appVersion,
                "isDailyEarn", flag(today.equals(u.dailyEarnDay)),
                "isSpinAvailable", flag(spinsToday(u) < SPIN_LIMIT),
                "isJackpotEarn", flag(today.equals(u.jackpotDay)),
                "isTodayOfferEarn", flag(today.equals(u.todayOfferDay)),
                "userJackpotClickCount", u.jackpotClicks));
        for (String[] unit : AD_UNITS) {
            m.put(unit[0], unit[1]);
        }
        return m;
    }

    private static Object earn(User u, Map<String, String> form) {
        String type = String.valueOf(form.get("earn_type"));
        int sent = parseInt(form.get("points"));
        LocalDate today = LocalDate.now();
        if (sent < 0 && (type.equals("daily_earn") || type.equals("spin_win_quiz"))) {
            return fail("points must be a whole number of 0 or more");
        }
        switch (type) {
            case "daily_earn":
                if (today.equals(u.dailyEarnDay)) {
                    return fail("You have already checked in today");
                }
                u.dailyEarnDay = today;
                return credit(u, type, sent);
            case "spin_win_quiz":
                if (spinsToday(u) >= SPIN_LIMIT) {
                    return fail("Today's spin limit of " + SPIN_LIMIT + " is reached, come back tomorrow");
                }
                u.spinsToday = spinsToday(u) + 1;
                u.spinDay = today;
                return credit(u, type, sent);
            case "word_quiz":
                return credit(u, type, GAME_POINTS);
            case "today_offer":
                if (today.equals(u.todayOfferDay)) {
                    return fail("You have already earned today's offer");
                }
                u.todayOfferDay = today;
                return credit(u, type, TODAY_OFFER_POINTS);
            case "jackpot":
                if (today.equals(u.jackpotDay)) {
                    return fail("You have already won today's jackpot");
                }
                u.jackpotDay = today;
                u.jackpotClicks++;
                return credit(u, type, JACKPOT_POINTS);
            case "friend_code":
                return friendCode(u, String.valueOf(form.get("code")).trim());
            default:
                return fail("unknown earn_type: " + type);
        }
    }

    private static Object friendCode(User u, String code) {
        if (u.usedFriendCode) {
            return fail("You have already used a friend's code");
        }
        if (code.equalsIgnoreCase(u.usercode)) {
            return fail("You cannot use your own code");
        }
        for (User friend : USERS) {
            if (friend.usercode.equalsIgnoreCase(code)) {
                u.usedFriendCode = true;
                return credit(u, "friend_code", FRIEND_CODE_POINTS);
            }
        }
        return fail("Invalid code");
    }

    /** Adds points to the user, keeps a history entry and answers status 1 with the new total. */
    private static Object credit(User u, String earnType, int points) {
        u.points += points;
        u.earnings.add(json("earnType", earnType, "earnPoint", points, "earnDate", now()));
        return ok(u, "You have earned " + points + " points");
    }

    private static Object page(User u, String pageText) {
        int page = parseInt(pageText);
        if (page < 1) {
            return fail("page must be 1 or more");
        }
        List<Map<String, Object>> all = newestFirst(u.earnings);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return list(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private static Object redeem(User u, String couponCode) {
        for (Voucher v : CATALOG) {
            if (v.couponCode.equals(couponCode)) {
                if (u.points < v.voucherRedeemPoint) {
                    return fail("You do not have enough points: " + v.voucherRedeemPoint + " needed");
                }
                u.points -= v.voucherRedeemPoint;
                u.redeems.add(json("paymentType", v.couponType, "price", v.price, "voucherPoints", v.voucherRedeemPoint,
                        "voucherRedeemDate", now()));
                return ok(u, "Your " + v.couponType + " voucher of " + v.price + " is redeemed");
            }
        }
        return fail("unknown coupon code: " + couponCode);
    }

    private static Object updatePhone(User u, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            return fail("Please enter a phone number");
        }
        u.phone = phone.trim();
        return withData(u, "Phone number updated");
    }

    private static User findUser(String id) {
        int n = parseInt(id);
        return n >= 1 && n <= USERS.size() ? USERS.get(n - 1) : null;
    }

    private static int spinsToday(User u) {
        return LocalDate.now().equals(u.spinDay) ? u.spinsToday : 0;
    }

    /** A JSON object from key, value, key, value... */
    private static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(User u, String message) {
        return json("status", 1, "message", message, "totalEarnPoints", String.valueOf(u.points));
    }

    /** ok() plus the user's whole profile, as login and phone_update answer. */
    private static Object withData(User u, String message) {
        Map<String, Object> m = ok(u, message);
        m.put("data", json("username", u.username, "userId", u.id, "email", u.email, "phone", u.phone,
                "usercode", u.usercode, "totalEarnPoints", u.points));
        return m;
    }

    private static Object list(List<?> data) {
        return json("status", 1, "data", data);
    }

    private static Object fail(String message) {
        return json("status", 0, "message", message);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private static int flag(boolean b) {
        return b ? 1 : 0;
    }

    private static <T> List<T> newestFirst(List<T> items) {
        List<T> copy = new ArrayList<T>(items);
        Collections.reverse(copy);
        return copy;
    }

    /** The number in text, or -1 when it is missing or not a whole number of 0 or more. */
    private static int parseInt(String text) {
        try {
            return Math.max(-1, Integer.parseInt(String.valueOf(text).trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return form;
    }
}
