/*
 * Stand-in for the work of the app's own server (not the real service): accounts, tokens, a points
 * ledger, offers, quick tasks, referrals, giveaway codes, the daily bonus, the spin wheel,
 * redemptions, scan & pay, tickets and home data. It starts from the data file
 * stubs/data/paybites.json and keeps its state in memory for the life of the process. Each endpoint
 * reads the keys that the app's request class for it writes (Models/Asyncs) and answers with the
 * fields its reply model reads: status "1" done, "0" refused with a message, "5" logged out (an
 * unknown user or a token that is not the one given at the last login).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class PaybitesApi {

    /** The keys under which each endpoint's request classes send the user id and their own parameters. */
    private static final Map<String, String[]> USER_ID_KEYS = new HashMap<>();

    static {
        USER_ID_KEYS.put("BMW", new String[0]);
        USER_ID_KEYS.put("TATA", new String[]{"4CTPWZ"});
        USER_ID_KEYS.put("VOLKSWAGEN", new String[]{"ACH6ST"});
        USER_ID_KEYS.put("MAZDA", new String[]{"GSGFR43"});
        USER_ID_KEYS.put("PONTIAC", new String[]{"AI3RDV"});
        USER_ID_KEYS.put("TGTGTGCG", new String[]{"MLPOIUYT"});
        USER_ID_KEYS.put("faqData", new String[0]);
        USER_ID_KEYS.put("JAGUAR", new String[]{"FMKQY8"});
        USER_ID_KEYS.put("FIAT", new String[]{"5W0TMD"});
        USER_ID_KEYS.put("DELOREAN", new String[]{"P7KQ2M"});
        USER_ID_KEYS.put("FORD", new String[]{"FD4QWA"});
        USER_ID_KEYS.put("MERCEDES", new String[]{"WBW9O8"});
        USER_ID_KEYS.put("TESLA", new String[]{"WBW9O8"});
        USER_ID_KEYS.put("JEEP", new String[]{"XE2MHT"});
        USER_ID_KEYS.put("HONDA", new String[]{"MLPOIUYT"});
        USER_ID_KEYS.put("LINCOLN", new String[0]);
        USER_ID_KEYS.put("LOTUS", new String[0]);
        USER_ID_KEYS.put("ACURA", new String[]{"QOZBWO"});
        USER_ID_KEYS.put("MARUTI", new String[]{"4DFRHFDZ"});
        USER_ID_KEYS.put("VANDERHALL", new String[]{"L5WDCE"});
        USER_ID_KEYS.put("PORSCHE", new String[]{"QB7SJO"});
        USER_ID_KEYS.put("SUZUKI", new String[]{"54ASFEFD"});
        USER_ID_KEYS.put("RAM", new String[]{"KLTHRS"});
        USER_ID_KEYS.put("LANDROVER", new String[]{"UO6QW2"});
        USER_ID_KEYS.put("KIA", new String[]{"WXWGIM"});
        USER_ID_KEYS.put("MAHINDRA", new String[]{"635RDSG"});
        USER_ID_KEYS.put("HINDUSTAN", new String[]{"6AES76D"});
        USER_ID_KEYS.put("VOLVO", new String[]{"CQDT0D"});
        USER_ID_KEYS.put("LEXUS", new String[]{"HC8QZA"});
    }

    /** Endpoints that answer without an account (splash, home, lists shown before login). */
    private static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList(
            "TATA", "faqData", "JAGUAR", "FIAT", "DELOREAN", "MERCEDES", "TESLA", "ACURA", "RAM", "KIA", "TGTGTGCG", "LINCOLN", "VOLVO"));

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final Pattern UPI = Pattern.compile("^[A-Za-z0-9._-]{2,256}@[A-Za-z]{2,64}$");

    private final JsonObject data;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> giveawayCodes = new HashMap<>();
    private final Map<String, Integer> giveawayUses = new HashMap<>();
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 1001;
    private int nextRecordId = 1;

    private static final class Account {
        String userId, token, firstName, lastName, emailId, profileImage, mobileNumber = "", referralCode, referredBy, joined;
        final List<JsonObject> ledger = new ArrayList<>();
        final List<JsonObject> redemptions = new ArrayList<>();
        final Set<String> offersDone = new HashSet<>();
        final Set<String> giveawaysUsed = new HashSet<>();
        final Map<String, LocalDate> quickTasksDone = new HashMap<>();
        LocalDate lastBonusDay;
        int bonusDay;
        LocalDate spinDay;
        int spinsToday;

        long balance() {
            long sum = 0;
            for (JsonObject e : ledger) sum += Long.parseLong(e.get("points").getAsString());
            return sum;
        }
    }

    PaybitesApi(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        absoluteFiles(data);
        for (JsonElement e : arr(data.getAsJsonObject("giveaway"), "codes"))
            giveawayCodes.put(str(e.getAsJsonObject(), "couponCode").toUpperCase(Locale.US), e.getAsJsonObject());
        // Accounts the data file starts with (e.g. a referrer whose code a new user can give).
        for (JsonElement e : arr(data, "accounts")) {
            JsonObject u = e.getAsJsonObject();
            Account a = newAccount(str(u, "firstName"), str(u, "lastName"), str(u, "emailId"), str(u, "profileImage"));
            if (!str(u, "referralCode").isEmpty()) a.referralCode = str(u, "referralCode");
            if (!str(u, "userToken").isEmpty()) a.token = str(u, "userToken");
            if (u.has("points")) credit(a, u.get("points").getAsLong(), "Opening balance", "0", "");
        }
    }

    /** Names of files that the data serves (files/...: images, the celebration animation) become URLs on the base URL. */
    private JsonElement absoluteFiles(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("files/"))
            return new JsonPrimitive(baseUrl + e.getAsString());
        if (e.isJsonArray())
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absoluteFiles(e.getAsJsonArray().get(i)));
        else if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(absoluteFiles(f.getValue()));
        return e;
    }

    boolean knows(String endpoint) {
        return USER_ID_KEYS.containsKey(endpoint);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    static JsonObject fail(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** Answers one request: finds the caller's account from the user id and token, then does the endpoint's work. */
    synchronized JsonObject answer(String endpoint, String token, JsonObject req, Map<String, byte[]> files) {
        Account a = null;
        if (!endpoint.equals("BMW")) {
            String userId = "";
            for (String k : USER_ID_KEYS.get(endpoint))
                if (userId.isEmpty()) userId = str(req, k);
            if (!userId.isEmpty() || !token.isEmpty()) {
                a = userId.isEmpty() ? byToken(token) : accounts.get(userId);
                if (a == null || !a.token.equals(token))
                    return fail("5", "Your session has expired. Please login again.");
            } else if (!OPEN.contains(endpoint)) {
                return fail("5", "Please login to continue.");
            }
        }
        switch (endpoint) {
            case "BMW": return login(req);
            case "TATA": return home(a);
            case "DELOREAN": return ok(a);
            case "FORD": return profile(a);
            case "PONTIAC": return deleteAccount(a);
            case "VOLKSWAGEN": return history(a, str(req, "I4OTLF"), page(str(req, "LE2SOD")));
            case "JAGUAR": return offers(a, str(req, "JFDRAZ"), page(str(req, "OVWFJV")));
            case "FIAT": return offerDetails(a, str(req, "GGPTQM"));
            case "LEXUS": return offerProof(a, str(req, "LX5RTB"), files);
            case "JEEP": return shareOffer(a, str(req, "JP4WNA"), str(req, "SK8DQF"));
            case "VANDERHALL": return quickTask(a, str(req, "QZ8RMA"));
            case "RAM": return rewards(a);
            case "ACURA": return refer(a);
            case "KIA": return giveaway(a);
            case "LANDROVER": return redeemGiveaway(a, str(req, "FZ56NT"));
            case "TGTGTGCG": return dailyBonus(a);
            case "HONDA": return claimDailyBonus(a);
            case "LINCOLN": return spinData(a);
            case "LOTUS": return spin(a);
            case "MERCEDES": return redeemTypes(a);
            case "TESLA": return redeemSubTypes(a, str(req, "T4YPE9"));
            case "PORSCHE": return redeem(a, str(req, "PR6MXD"), str(req, "FE2LHU"));
            case "HINDUSTAN": return validateUpi(str(req, "NDFRET4"));
            case "MARUTI": return scanAndPay(a, str(req, "SR56GA"), str(req, "SGDE6EW"), str(req, "NXDRY45"), str(req, "SAR53RETF"));
            case "MAHINDRA": return paymentStatus(a, str(req, "BDRTEW3"));
            case "SUZUKI": return paymentDetails(a, str(req, "NYSER54D"));
            case "VOLVO": return submitTicket(a, req, files);
            case "MAZDA": return ticket(a, str(req, "45ZCXFGG"));
            case "faqData": return faq();
            default: return fail("0", "Unknown request.");
        }
    }

    // ---- accounts --------------------------------------------------------------------------

    private JsonObject login(JsonObject req) {
        String email = str(req, "QHDBWW").trim().toLowerCase(Locale.US);
        if (email.isEmpty() || !email.contains("@"))
            return fail("0", "Please sign in with a valid email address.");
        Account a = null;
        for (Account x : accounts.values())
            if (x.emailId.equalsIgnoreCase(email)) a = x;
        if (a == null) {
            String code = str(req, "ZBORWT").trim();
            if (code.isEmpty()) code = str(req, "QUMKW1").trim();
            Account referrer = null;
            if (!code.isEmpty()) {
                for (Account x : accounts.values())
                    if (x.referralCode.equalsIgnoreCase(code)) referrer = x;
                if (referrer == null)
                    return fail("0", "Invalid referral code.");
            }
            a = newAccount(str(req, "MB4YVW").trim(), str(req, "CYN9RD").trim(), email, str(req, "30TDWU").trim());
            long bonus = num(data.getAsJsonObject("settings"), "signupBonus");
            if (bonus > 0) credit(a, bonus, "Welcome bonus", "1", "");
            if (referrer != null) {
                JsonObject refer = data.getAsJsonObject("refer");
                a.referredBy = referrer.userId;
                if (num(refer, "refereePoints") > 0)
                    credit(a, num(refer, "refereePoints"), "Joined with code " + referrer.referralCode, "13", "");
                if (num(refer, "referrerPoints") > 0)
                    credit(referrer, num(refer, "referrerPoints"), "Referral bonus: " + a.firstName + " " + a.lastName, "13", a.userId);
            }
        } else {
            a.token = newToken();
            if (!str(req, "30TDWU").trim().isEmpty()) a.profileImage = str(req, "30TDWU").trim();
        }
        JsonObject o = ok(a);
        o.addProperty("message", "Login successful.");
        o.add("userDetails", userDetails(a));
        return o;
    }

    private Account newAccount(String firstName, String lastName, String email, String image) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.token = newToken();
        a.firstName = firstName;
        a.lastName = lastName;
        a.emailId = email;
        a.profileImage = image;
        String letters = (firstName + "PB").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
        a.referralCode = letters.substring(0, Math.min(4, letters.length())) + a.userId;
        a.joined = now();
        accounts.put(a.userId, a);
        return a;
    }

    private Account byToken(String token) {
        for (Account x : accounts.values())
            if (x.token.equals(token)) return x;
        return null;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xFF));
        return sb.toString();
    }

    private JsonObject userDetails(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", a.userId);
        u.addProperty("userToken", a.token);
        u.addProperty("firstName", a.firstName);
        u.addProperty("lastName", a.lastName);
        u.addProperty("emailId", a.emailId);
        u.addProperty("profileImage", a.profileImage);
        u.addProperty("mobileNumber", a.mobileNumber);
        u.addProperty("referralCode", a.referralCode);
        u.addProperty("earningPoint", String.valueOf(a.balance()));
        u.addProperty("joinDate", a.joined);
        return u;
    }

    private JsonObject profile(Account a) {
        JsonObject o = ok(a);
        o.add("userDetails", userDetails(a));
        return o;
    }

    private JsonObject deleteAccount(Account a) {
        accounts.remove(a.userId);
        JsonObject o = fail("1", "Your account has been deleted.");
        o.addProperty("earningPoint", "0");
        return o;
    }

    // ---- ledger ----------------------------------------------------------------------------

    /** A "1" answer that reports the account's balance (or 0 without an account). */
    private static JsonObject ok(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("earningPoint", a == null ? "0" : String.valueOf(a.balance()));
        return o;
    }

    private JsonObject credit(Account a, long points, String title, String historyType, String ref) {
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(nextRecordId++));
        e.addProperty("title", title);
        e.addProperty("points", String.valueOf(points));
        e.addProperty("entryDate", now());
        e.addProperty("type", historyType);
        e.addProperty("refId", ref);
        e.addProperty("icon", "");
        a.ledger.add(e);
        return e;
    }

    private JsonObject history(Account a, String type, int page) {
        List<JsonObject> rows = new ArrayList<>();
        if (type.equals("17") || type.equals("35")) {
            for (JsonObject r : a.redemptions)
                if (type.equals("17") || str(r, "withdraw_type").equals("10")) rows.add(r);
        } else if (type.equals("16")) {
            for (Account x : accounts.values()) {
                if (!a.userId.equals(x.referredBy)) continue;
                long settled = 0;
                for (JsonObject e : a.ledger)
                    if (str(e, "refId").equals(x.userId)) settled += Long.parseLong(str(e, "points"));
                JsonObject r = new JsonObject();
                r.addProperty("id", x.userId);
                r.addProperty("firstName", x.firstName);
                r.addProperty("lastName", x.lastName);
                r.addProperty("settleAmount", String.valueOf(settled));
                r.addProperty("entryDate", x.joined);
                r.addProperty("icon", x.profileImage);
                rows.add(r);
            }
        } else {
            for (JsonObject e : a.ledger)
                if (type.isEmpty() || type.equals("0") || str(e, "type").equals(type)) rows.add(e);
        }
        java.util.Collections.reverse(rows);
        JsonObject o = ok(a);
        paginate(o, "walletList", rows, page);
        o.addProperty("homeNote", str(data.getAsJsonObject("settings"), "historyNote"));
        return o;
    }

    private void paginate(JsonObject o, String field, List<JsonObject> rows, int page) {
        paginate(o, field, rows, page, num(data.getAsJsonObject("settings"), "pageSize"));
    }

    /** One page of rows; the offers list has its own page size (offersPage.pageSize). */
    private void paginate(JsonObject o, String field, List<JsonObject> rows, int page, long pageSize) {
        long size = Math.max(1, pageSize);
        long pages = (rows.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (int) ((page - 1) * size); i < rows.size() && i < page * size; i++)
            list.add(rows.get(i).deepCopy());
        o.add(field, list);
        o.addProperty("totalPage", pages);
        o.addProperty("currentPage", String.valueOf(page));
    }

    // ---- home, rewards, quick tasks ----------------------------------------------------------

    private JsonObject home(Account a) {
        JsonObject o = data.getAsJsonObject("home").deepCopy();
        o.addProperty("status", "1");
        o.addProperty("earningPoint", a == null ? "0" : String.valueOf(a.balance()));
        o.addProperty("welcomeBonus", String.valueOf(num(data.getAsJsonObject("settings"), "signupBonus")));
        o.add("homeDataList", sections(a, arr(o, "homeDataList")));
        return o;
    }

    private JsonObject rewards(Account a) {
        JsonObject o = data.getAsJsonObject("rewards").deepCopy();
        JsonObject r = ok(a);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) r.add(e.getKey(), e.getValue());
        r.add("rewardDataList", sections(a, arr(o, "rewardDataList")));
        return r;
    }

    /** Home and reward sections; quick tasks the user did today are left out and marked. */
    private JsonArray sections(Account a, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement s : list) {
            JsonObject section = s.getAsJsonObject().deepCopy();
            if (str(section, "type").equals("Quicktask")) {
                JsonArray left = new JsonArray();
                for (JsonElement t : arr(section, "data"))
                    if (a == null || !doneToday(a, str(t.getAsJsonObject(), "id"))) left.add(t);
                section.addProperty("isTodayTaskCompleted", left.size() == 0 ? "1" : "0");
                section.add("data", left);
            }
            out.add(section);
        }
        return out;
    }

    private boolean doneToday(Account a, String taskId) {
        return LocalDate.now().equals(a.quickTasksDone.get(taskId));
    }

    private JsonObject findQuickTask(String id) {
        JsonArray all = new JsonArray();
        all.addAll(arr(data.getAsJsonObject("home"), "homeDataList"));
        all.addAll(arr(data.getAsJsonObject("rewards"), "rewardDataList"));
        for (JsonElement s : all)
            if (str(s.getAsJsonObject(), "type").equals("Quicktask"))
                for (JsonElement t : arr(s.getAsJsonObject(), "data"))
                    if (str(t.getAsJsonObject(), "id").equals(id)) return t.getAsJsonObject();
        return null;
    }

    private JsonObject quickTask(Account a, String id) {
        JsonObject task = findQuickTask(id);
        if (task == null)
            return fail("0", "Task not found.");
        if (doneToday(a, id))
            return with(ok(a), "message", "You have already completed this task today.", "0");
        a.quickTasksDone.put(id, LocalDate.now());
        credit(a, num(task, "points"), str(task, "title"), "14", id);
        return with(ok(a), "message", "You earned " + num(task, "points") + " points.", "1");
    }

    // ---- offers ------------------------------------------------------------------------------

    private JsonObject findOffer(String id) {
        for (JsonElement e : arr(data, "offers"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Offer list item fields (the rest of an offer is its details). */
    private static JsonObject listItem(JsonObject offer) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"id", "title", "icon", "points", "description", "isShowDetails", "screenNo", "url"})
            i.addProperty(k, str(offer, k));
        return i;
    }

    private JsonObject offers(Account a, String filter, int page) {
        JsonObject settings = data.getAsJsonObject("offersPage");
        long high = num(settings, "highPointMin");
        List<JsonObject> all = new ArrayList<>(), highs = new ArrayList<>();
        JsonArray horizontal = new JsonArray();
        for (JsonElement e : arr(data, "offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (a != null && a.offersDone.contains(str(offer, "id"))) continue;
            all.add(listItem(offer));
            if (num(offer, "points") >= high) highs.add(listItem(offer));
            if (str(offer, "isHorizontal").equals("1")) horizontal.add(listItem(offer));
        }
        JsonObject o = ok(a);
        paginate(o, "taskOffers", filter.equals("1") ? highs : all, page, num(settings, "pageSize"));
        o.addProperty("allTaskCount", String.valueOf(all.size()));
        o.addProperty("highPointTaskCount", String.valueOf(highs.size()));
        o.add("horizontalTaskList", horizontal);
        for (String k : new String[]{"horizontalTaskLabel", "topBannerImage", "topBannerImageScreenNo", "homeNote"})
            o.addProperty(k, str(settings, k));
        return o;
    }

    private JsonObject offerDetails(Account a, String id) {
        JsonObject offer = findOffer(id);
        if (offer == null)
            return fail("0", "This offer is no longer available.");
        JsonObject details = offer.deepCopy();
        details.remove("isHorizontal");
        boolean done = a != null && a.offersDone.contains(id);
        details.addProperty("isCompleted", done ? "1" : "0");
        if (done) details.addProperty("isImageUpload", "0");
        String code = a == null ? "" : a.referralCode;
        details.addProperty("shareMessage", str(offer, "shareMessage").replace("{link}", shareLink(offer, code)).replace("{code}", code));
        JsonObject o = ok(a);
        o.add("taskDetails", details);
        o.addProperty("homeNote", str(data.getAsJsonObject("offersPage"), "detailNote"));
        return o;
    }

    /** A proof screenshot for an offer that asks for one completes it: its points are credited once. */
    private JsonObject offerProof(Account a, String id, Map<String, byte[]> files) {
        JsonObject offer = findOffer(id);
        if (offer == null)
            return fail("0", "This offer is no longer available.");
        if (!str(offer, "isImageUpload").equals("1"))
            return fail("0", "This offer does not take a screenshot.");
        if (files.isEmpty())
            return fail("0", "Please select a screenshot.");
        if (a.offersDone.contains(id))
            return with(ok(a), "message", "You have already completed this offer.", "0");
        String name = keep(files);
        a.offersDone.add(id);
        JsonObject e = credit(a, num(offer, "points"), str(offer, "title"), "11", id);
        e.addProperty("icon", str(offer, "icon"));
        e.addProperty("image", baseUrl + "uploads/" + name);
        return with(ok(a), "message", "Offer completed: " + num(offer, "points") + " points credited.", "1");
    }

    private JsonObject shareOffer(Account a, String id, String type) {
        JsonObject offer = findOffer(id);
        if (offer == null)
            return fail("0", "This offer is no longer available.");
        String link = shareLink(offer, a.referralCode);
        JsonObject o = ok(a);
        o.addProperty("type", type);
        o.addProperty("shareUrl", link);
        o.addProperty("shareMessage", str(offer, "shareMessage").replace("{link}", link).replace("{code}", a.referralCode));
        o.addProperty("shareImage", str(offer, "shareImage"));
        o.addProperty("referralCode", a.referralCode);
        o.addProperty("referralLink", link);
        return o;
    }

    /** An offer's link as shared: with the sharer's referral code, or as it is without an account. */
    private static String shareLink(JsonObject offer, String code) {
        String url = str(offer, "url");
        return code.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + "ref=" + code;
    }

    // ---- referrals ---------------------------------------------------------------------------

    private JsonObject refer(Account a) {
        JsonObject refer = data.getAsJsonObject("refer");
        JsonObject o = ok(a);
        for (String k : new String[]{"btnName", "isshowhelp", "shareImage", "homeNote"})
            o.addProperty(k, str(refer, k));
        o.add("howToWork", arr(refer, "howToWork").deepCopy());
        if (a != null) {
            String link = str(refer, "linkBase") + a.referralCode;
            o.addProperty("referralCode", a.referralCode);
            o.addProperty("referralLink", link);
            for (String k : new String[]{"shareMessage", "shareMessageTelegram", "shareMessageWhatsApp"})
                o.addProperty(k, str(refer, k).replace("{code}", a.referralCode).replace("{link}", link));
            int count = 0;
            long income = 0;
            for (Account x : accounts.values()) if (a.userId.equals(x.referredBy)) count++;
            for (JsonObject e : a.ledger) if (str(e, "type").equals("13") && !str(e, "refId").isEmpty()) income += num(e, "points");
            o.addProperty("totalReferrals", String.valueOf(count));
            o.addProperty("totalReferralIncome", String.valueOf(income));
        }
        return o;
    }

    // ---- giveaway codes ----------------------------------------------------------------------

    private JsonObject giveaway(Account a) {
        JsonObject g = data.getAsJsonObject("giveaway");
        JsonObject o = ok(a);
        o.addProperty("homeNote", str(g, "homeNote"));
        o.addProperty("btnName", str(g, "btnName"));
        o.add("socialMedia", arr(g, "socialMedia").deepCopy());
        JsonArray shown = new JsonArray();
        for (JsonElement e : arr(g, "codes")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "isShow").equals("1") || isUsedUp(c)) continue;
            if (a != null && a.giveawaysUsed.contains(str(c, "couponCode").toUpperCase(Locale.US))) continue;
            JsonObject item = c.deepCopy();
            item.remove("maxUses");
            item.remove("isShow");
            shown.add(item);
        }
        o.add("giveawayCodeList", shown);
        return o;
    }

    private boolean isUsedUp(JsonObject code) {
        long max = num(code, "maxUses");
        return max > 0 && giveawayUses.getOrDefault(str(code, "couponCode").toUpperCase(Locale.US), 0) >= max;
    }

    private JsonObject redeemGiveaway(Account a, String code) {
        String key = code.trim().toUpperCase(Locale.US);
        JsonObject c = giveawayCodes.get(key);
        JsonObject g = data.getAsJsonObject("giveaway");
        if (c == null)
            return with(ok(a), "message", "Invalid giveaway code.", "0");
        if (a.giveawaysUsed.contains(key))
            return with(ok(a), "message", "You have already used this giveaway code.", "0");
        if (isUsedUp(c))
            return with(ok(a), "message", "This giveaway code has expired.", "0");
        a.giveawaysUsed.add(key);
        giveawayUses.merge(key, 1, Integer::sum);
        credit(a, num(c, "points"), "Giveaway code " + str(c, "couponCode"), "19", key);
        JsonObject o = with(ok(a), "message", "Congratulations! You got " + num(c, "points") + " points.", "1");
        o.addProperty("couponPoints", String.valueOf(num(c, "points")));
        o.addProperty("btnName", str(g, "btnName"));
        return o;
    }

    // ---- daily bonus and spin ----------------------------------------------------------------

    private JsonObject dailyBonus(Account a) {
        JsonObject b = data.getAsJsonObject("dailyBonus");
        JsonObject o = ok(a), bonus = new JsonObject();
        JsonArray days = new JsonArray();
        int n = 0;
        for (JsonElement p : arr(b, "days")) {
            JsonObject d = new JsonObject();
            d.addProperty("day_id", String.valueOf(++n));
            d.addProperty("day_points", p.getAsString());
            days.add(d);
        }
        bonus.add("data", days);
        bonus.addProperty("homeNote", str(b, "homeNote"));
        boolean today = a != null && LocalDate.now().equals(a.lastBonusDay);
        bonus.addProperty("isTodayClaimed", today ? "1" : "0");
        bonus.addProperty("lastClaimedDay", String.valueOf(a == null ? 0 : currentBonusDay(a)));
        o.add("dailyBonus", bonus);
        return o;
    }

    /** The day of the streak last claimed; a missed day starts the streak again. */
    private int currentBonusDay(Account a) {
        if (a.lastBonusDay == null || a.lastBonusDay.isBefore(LocalDate.now().minusDays(1))) return 0;
        return a.bonusDay;
    }

    private JsonObject claimDailyBonus(Account a) {
        if (LocalDate.now().equals(a.lastBonusDay))
            return with(ok(a), "message", "You have already claimed today's bonus. Come back tomorrow!", "0");
        JsonArray days = arr(data.getAsJsonObject("dailyBonus"), "days");
        int day = currentBonusDay(a) % days.size() + 1;
        long points = days.get(day - 1).getAsLong();
        a.lastBonusDay = LocalDate.now();
        a.bonusDay = day;
        credit(a, points, "Daily bonus day " + day, "4", "");
        JsonObject o = with(ok(a), "message", "Day " + day + " bonus: " + points + " points credited.", "1");
        o.addProperty("points", String.valueOf(points));
        o.addProperty("lastClaimedDay", String.valueOf(day));
        o.addProperty("isTodayClaimed", "1");
        return o;
    }

    private int spinsLeft(Account a) {
        long limit = num(data.getAsJsonObject("spin"), "spinsPerDay");
        return (int) (a == null ? limit : limit - (LocalDate.now().equals(a.spinDay) ? a.spinsToday : 0));
    }

    private JsonObject spinData(Account a) {
        JsonObject o = ok(a);
        o.add("data", arr(data.getAsJsonObject("spin"), "points").deepCopy());
        o.addProperty("remainSpin", String.valueOf(spinsLeft(a)));
        return o;
    }

    /** The server turns the wheel: one of the slots, at random, is credited. */
    private JsonObject spin(Account a) {
        if (spinsLeft(a) <= 0)
            return with(ok(a), "message", "No spins left today.", "0");
        if (!LocalDate.now().equals(a.spinDay)) {
            a.spinDay = LocalDate.now();
            a.spinsToday = 0;
        }
        a.spinsToday++;
        JsonArray slots = arr(data.getAsJsonObject("spin"), "points");
        int slot = random.nextInt(slots.size());
        long points = slots.get(slot).getAsLong();
        if (points > 0) credit(a, points, "Spin wheel", "5", "");
        JsonObject o = with(ok(a), "message", points > 0 ? "You won " + points + " points." : "Better luck next time.", "1");
        o.addProperty("position", String.valueOf(slot));
        o.addProperty("points", String.valueOf(points));
        o.addProperty("remainSpin", String.valueOf(spinsLeft(a)));
        return o;
    }

    // ---- redemptions and scan & pay ----------------------------------------------------------

    private JsonObject redeemTypes(Account a) {
        JsonObject r = data.getAsJsonObject("redeem");
        JsonObject o = ok(a);
        JsonArray types = new JsonArray();
        for (JsonElement e : arr(r, "types")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.remove("items");
            types.add(t);
        }
        o.add("type", types);
        o.add("homeSlider", arr(r, "homeSlider").deepCopy());
        o.addProperty("homeNote", str(r, "homeNote"));
        return o;
    }

    private JsonObject redeemSubTypes(Account a, String type) {
        JsonObject r = data.getAsJsonObject("redeem");
        for (JsonElement e : arr(r, "types")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "type").equals(type)) continue;
            JsonObject o = ok(a);
            JsonArray items = new JsonArray();
            for (JsonElement i : arr(t, "items")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                item.remove("codes");
                item.addProperty("type", type);
                items.add(item);
            }
            o.add("data", items);
            o.addProperty("title", str(t, "title"));
            o.addProperty("notenoughpointscreeno", str(r, "notenoughpointscreeno"));
            o.addProperty("homeNote", str(r, "homeNote"));
            return o;
        }
        return fail("0", "This redeem option is not available.");
    }

    private JsonObject redeem(Account a, String itemId, String accountInput) {
        JsonObject item = null, type = null;
        for (JsonElement e : arr(data.getAsJsonObject("redeem"), "types"))
            for (JsonElement i : arr(e.getAsJsonObject(), "items"))
                if (str(i.getAsJsonObject(), "id").equals(itemId)) {
                    item = i.getAsJsonObject();
                    type = e.getAsJsonObject();
                }
        if (item == null || !str(type, "isActive").equals("1"))
            return fail("0", "This redeem option is not available.");
        if (accountInput.trim().isEmpty())
            return fail("0", str(item, "hintName") + " is required.");
        long cost = num(item, "minPoint");
        if (a.balance() < cost)
            return with(ok(a), "message", "You do not have enough points. You need " + cost + " points.", "0");
        JsonObject r = record(a, str(item, "title"), cost, str(type, "type"), str(item, "icon"));
        r.addProperty("mobileNo", accountInput.trim());
        r.addProperty("amount", str(item, "amount"));
        // Items that hand out a voucher give the next unused code at once.
        JsonArray codes = item.getAsJsonArray("codes");
        if (codes != null && codes.size() > 0) {
            r.addProperty("couponeCode", codes.remove(0).getAsString());
            r.addProperty("isDeliverd", "1");
            r.addProperty("deliveryDate", now());
        }
        JsonObject o = with(ok(a), "message", "Your redeem request of " + cost + " points has been placed.", "1");
        o.add("withdrawDetails", r.deepCopy());
        o.addProperty("txnID", str(r, "txnID"));
        return o;
    }

    /** A redemption: its points are taken from the ledger, and it is listed in the redeem history. */
    private JsonObject record(Account a, String title, long cost, String withdrawType, String icon) {
        JsonObject debit = credit(a, -cost, title, withdrawType.equals("10") ? "35" : "17", "");
        JsonObject r = new JsonObject();
        r.addProperty("id", str(debit, "id"));
        r.addProperty("title", title);
        r.addProperty("icon", icon);
        r.addProperty("points", String.valueOf(cost));
        r.addProperty("withdraw_type", withdrawType);
        r.addProperty("txnID", "PB" + System.currentTimeMillis() % 100000000L + str(debit, "id"));
        r.addProperty("entryDate", str(debit, "entryDate"));
        r.addProperty("deliveryDate", "");
        r.addProperty("isDeliverd", "0");
        r.addProperty("couponeCode", "");
        r.addProperty("raisedTicketId", "0");
        r.addProperty("comment", "");
        debit.addProperty("refId", str(r, "txnID"));
        a.redemptions.add(r);
        return r;
    }

    /**
     * A well-formed UPI ID is accepted, alone or as the payee (pa) of the UPI payment link that a
     * payment QR code holds (upi://pay?pa=...&pn=...); the payee's name comes from the data file's
     * payees where known, else from the link's pn.
     */
    private JsonObject validateUpi(String scanned) {
        String upiId = scanned.trim(), payeeName = "";
        if (upiId.toLowerCase(Locale.US).startsWith("upi://pay?")) {
            String query = upiId.substring("upi://pay?".length());
            upiId = "";
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length < 2 ? "" : java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8);
                if (kv[0].equals("pa")) upiId = value.trim();
                if (kv[0].equals("pn")) payeeName = value.trim();
            }
        }
        if (!UPI.matcher(upiId).matches())
            return fail("0", "Invalid UPI ID.");
        JsonObject o = fail("1", "UPI ID verified.");
        o.addProperty("upiId", upiId);
        String known = str(data.getAsJsonObject("scanAndPay").getAsJsonObject("payees"), upiId.toLowerCase(Locale.US));
        o.addProperty("name", known.isEmpty() ? payeeName : known);
        return o;
    }

    /** Pays an amount to a UPI ID with points, at the home data's pointValueInr (points a rupee); the points are worked out here. */
    private JsonObject scanAndPay(Account a, String upiId, String amountText, String name, String note) {
        JsonObject s = data.getAsJsonObject("scanAndPay");
        if (!UPI.matcher(upiId.trim()).matches())
            return with(ok(a), "message", "Invalid UPI ID.", "0");
        double amount;
        try {
            amount = Double.parseDouble(amountText.trim());
        } catch (NumberFormatException e) {
            return with(ok(a), "message", "Enter a valid amount.", "0");
        }
        if (amount < num(s, "minAmount") || amount > num(s, "maxAmount"))
            return with(ok(a), "message", "Amount must be between " + num(s, "minAmount") + " and " + num(s, "maxAmount") + ".", "0");
        long cost = Math.round(amount * Double.parseDouble(str(data.getAsJsonObject("home"), "pointValueInr")));
        if (a.balance() < cost)
            return with(ok(a), "message", "You do not have enough points. You need " + cost + " points.", "0");
        JsonObject r = record(a, "Paid to " + (name.trim().isEmpty() ? upiId.trim() : name.trim()), cost, "10", "");
        r.addProperty("mobileNo", upiId.trim());
        r.addProperty("upiId", upiId.trim());
        r.addProperty("name", name.trim());
        r.addProperty("firstName", name.trim());
        r.addProperty("lastName", "");
        r.addProperty("note", note.trim());
        r.addProperty("amount", amountText.trim());
        r.addProperty("settleAmount", amountText.trim());
        r.addProperty("isDeliverd", "1");
        r.addProperty("deliveryDate", now());
        JsonObject o = with(ok(a), "message", "Payment of " + amountText.trim() + " to " + upiId.trim() + " is successful.", "1");
        for (String k : new String[]{"id", "txnID", "amount", "points", "upiId", "name", "entryDate", "isDeliverd"})
            o.addProperty(k, str(r, k));
        return o;
    }

    private JsonObject findRedemption(Account a, String id) {
        for (JsonObject r : a.redemptions)
            if (str(r, "id").equals(id) || str(r, "txnID").equals(id)) return r;
        return null;
    }

    private JsonObject paymentStatus(Account a, String id) {
        JsonObject r = findRedemption(a, id);
        if (r == null)
            return with(ok(a), "message", "Payment not found.", "0");
        JsonObject o = with(ok(a), "message", deliveryText(r), "1");
        for (String k : new String[]{"id", "txnID", "amount", "points", "upiId", "name", "entryDate", "isDeliverd"})
            o.addProperty(k, str(r, k));
        return o;
    }

    private JsonObject paymentDetails(Account a, String id) {
        JsonObject r = findRedemption(a, id);
        if (r == null)
            return fail("0", "Payment not found.");
        JsonObject o = ok(a);
        JsonArray list = new JsonArray();
        list.add(r.deepCopy());
        o.add("walletList", list);
        o.addProperty("totalPage", 1);
        o.addProperty("currentPage", "1");
        return o;
    }

    private static String deliveryText(JsonObject r) {
        // A scan and pay record's title reads "Paid to ..."; its message names the payment.
        String what = str(r, "withdraw_type").equals("10")
                ? "payment to " + (str(r, "name").isEmpty() ? str(r, "upiId") : str(r, "name")) : str(r, "title");
        switch (str(r, "isDeliverd")) {
            case "1": return "Your " + what + " (" + str(r, "points") + " points, Txn " + str(r, "txnID") + ") has been delivered.";
            case "2": return "Your " + what + " (Txn " + str(r, "txnID") + ") was rejected.";
            case "3": return "Your " + what + " (Txn " + str(r, "txnID") + ") has expired.";
            default: return "Your " + what + " (" + str(r, "points") + " points, Txn " + str(r, "txnID") + ") is in process.";
        }
    }

    // ---- tickets -----------------------------------------------------------------------------

    /**
     * PB_FeedActivity sends: X5QDC7 email, ETEFBJ the query text, EDAWOL mobile number, FDSAGR4 the
     * redemption id, XY7YN7X its transaction id, GFGF34EWR an existing ticket id (to change its query)
     * and the image as the file part. Feedback without an account is taken too (a ticket of no user).
     */
    private JsonObject submitTicket(Account a, JsonObject req, Map<String, byte[]> files) {
        String query = str(req, "ETEFBJ").trim();
        if (query.isEmpty())
            return fail("0", "Please write your query.");
        String ticketId = str(req, "GFGF34EWR").trim();
        JsonObject t;
        String userId = a == null ? "" : a.userId;
        if (!ticketId.isEmpty()) {
            t = tickets.get(ticketId);
            if (t == null || a == null || !str(t, "userId").equals(userId))
                return fail("0", "Ticket not found.");
            t.addProperty("query", query);
        } else {
            JsonObject paid = a == null ? null : findRedemption(a, str(req, "FDSAGR4"));
            if (paid != null && !str(paid, "raisedTicketId").equals("0"))
                return fail("0", "A ticket is already raised for this transaction.");
            t = new JsonObject();
            ticketId = String.valueOf(nextRecordId++);
            t.addProperty("ticketId", ticketId);
            t.addProperty("userId", userId);
            t.addProperty("query", query);
            t.addProperty("emailId", str(req, "X5QDC7"));
            t.addProperty("mobileNumber", str(req, "EDAWOL"));
            t.addProperty("withdrawId", str(req, "FDSAGR4"));
            t.addProperty("txnID", str(req, "XY7YN7X"));
            t.addProperty("image", "");
            t.addProperty("entryDate", now());
            tickets.put(ticketId, t);
            JsonObject r = a == null ? null : findRedemption(a, str(req, "FDSAGR4"));
            if (r != null) r.addProperty("raisedTicketId", ticketId);
        }
        if (!files.isEmpty())
            t.addProperty("image", baseUrl + "uploads/" + keep(files));
        JsonObject o = ok(a);
        o.addProperty("message", "Thank you! Your ticket #" + ticketId + " has been submitted. We will get back to you soon.");
        o.addProperty("ticketId", ticketId);
        return o;
    }

    /** A ticket about a redemption is answered with that redemption's status; others wait for support. */
    private JsonObject ticket(Account a, String ticketId) {
        JsonObject t = tickets.get(ticketId);
        if (t == null || !str(t, "userId").equals(a.userId))
            return fail("0", "Ticket not found.");
        JsonObject o = ok(a);
        o.addProperty("ticketId", ticketId);
        o.addProperty("query", str(t, "query"));
        o.addProperty("image", str(t, "image"));
        JsonObject r = findRedemption(a, str(t, "withdrawId"));
        o.addProperty("reply", r == null ? "" : deliveryText(r));
        o.addProperty("ticketStatus", r == null ? "0" : "1");
        return o;
    }

    private JsonObject faq() {
        JsonObject o = ok(null);
        o.remove("earningPoint");
        o.add("data", arr(data, "faq").deepCopy());
        return o;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private String keep(Map<String, byte[]> files) {
        Map.Entry<String, byte[]> f = files.entrySet().iterator().next();
        String name = (nextRecordId++) + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, f.getValue());
        return name;
    }

    private static JsonObject with(JsonObject o, String key, String value, String status) {
        o.addProperty(key, value);
        o.addProperty("status", status);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private static int page(String p) {
        try {
            return Math.max(1, Integer.parseInt(p.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
