/*
 * Stand-in server, payments (see NoteServer): subscription products and the Google Play
 * check/callback (/v1/payments/...), and the coin wallet (/v1/wallet/..., /v2/wallet/...):
 * balance, recharge plans, payment methods, orders, transactions and their records, transfer, and
 * the orders prepared for a user, paid like a plan. The bank transfer needs the payer's details
 * (the payer page's ext_info) before its order is made.
 * No store or payment provider is reachable here, so nothing gets paid: a Play purchase can't be
 * verified (the callback answers match:false), a web order stays pending (its pay page says so),
 * and no user has transfer authority.
 */
package noteserver;

import static noteserver.NoteServer.arr;
import static noteserver.NoteServer.fail;
import static noteserver.NoteServer.l;
import static noteserver.NoteServer.obj;
import static noteserver.NoteServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Wallet {
    static final int PAID = 1, PENDING = 2, FAILED = 3;

    private final NoteServer server;
    private final Map<Long, Long> coins = new HashMap<>();
    final Map<Long, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<Long, String> workspaceUuids = new HashMap<>();
    private final Map<String, Long> bills = new HashMap<>();

    Wallet(NoteServer server) {
        this.server = server;
        plan("coin_100", 0.99, 100, 0, "");
        plan("coin_550", 4.99, 550, 0, "10%");
        plan("coin_1200", 9.99, 1200, 1, "20%");
        server.on("GET", "/v1/payments/products/", this::products);
        server.on("POST", "/v1/payments/gp/check/", this::check);
        server.on("POST", "/v1/payments/{gateway}/callback/", this::callback);
        server.on("GET", "/v1/wallet/assets/", c -> assets(c.userId()));
        server.on("GET", "/v2/wallet/recharge_plan/", c -> obj("assets", assets(c.userId()), "plan", arr(plans.values()),
                "pending_trans_count", mine(c, "recharge", PENDING).size()));
        server.on("GET", "/v2/wallet/payments/", this::methods);
        server.on("GET", "/v2/wallet/payments/limited/", c -> methods(null));
        server.on("POST", "/v1/wallet/escrow/{gateway}/{payment}/", this::order);
        server.on("GET", "/v1/wallet/transactions/pending/", c -> arr(mine(c, "recharge", PENDING)));
        server.on("GET", "/v1/wallet/transactions/recharge/", c -> records(c, "recharge"));
        server.on("GET", "/v1/wallet/transactions/income/", c -> records(c, "income"));
        server.on("GET", "/v1/wallet/transactions/outcome/", c -> records(c, "outcome"));
        server.on("GET", "/v1/wallet/transactions/prepare/authority/", c -> noAuthority());
        server.on("GET", "/v1/wallet/transactions/prepare/", c -> obj("plan", new JsonArray(), "data", records(c, "prepare")));
        server.on("GET", "/v1/wallet/transactions/{transactions_id}/", this::transaction);
        server.on("GET", "/v1/wallet/transfer/authority/", c -> noAuthority());
        server.on("POST", "/v1/wallet/transfer/coin/", c -> {
            throw fail(403, 60001, "Transfers need agent authority");
        });
    }

    private void plan(String id, double price, long coin, int label, String discount) {
        plans.put(id, obj("id", id, "price", price, "unit", "USD", "icon", "", "coin", coin, "label", label,
                "discount", discount, "can_purchase", true));
    }

    void give(long userId, long amount, String title) {
        coins.merge(userId, amount, Long::sum);
        record(userId, "income", title, amount, 0, "", PAID, "");
    }

    /** An order prepared for the user (by the service): its coins at a set price, paid like a plan. */
    void prepare(long userId, long coin, double price) {
        JsonObject t = record(userId, "prepare", coin + " coins", coin, price, "", PENDING, "");
        t.addProperty("cash_type", "USD");
        t.addProperty("cash", price);
    }

    private JsonObject assets(long userId) {
        return obj("coin", coins.getOrDefault(userId, 0L), "crystal", 0, "diamond", 0);
    }

    private static JsonObject noAuthority() {
        return obj("code", 403, "msg", "No authority", "authority", false);
    }

    // ---------------------------------------------------------------- subscriptions

    private Object products(NoteServer.Call c) {
        JsonObject ws = c.workspace();
        String uuid = workspaceUuids.computeIfAbsent(l(ws, "id"), k -> UUID.randomUUID().toString());
        JsonArray products = new JsonArray();
        products.add(obj("id", "noteai_personal", "category", "personal", "periods", java.util.Arrays.asList("P1M", "P1Y")));
        products.add(obj("id", "noteai_business", "category", "business", "periods", java.util.Arrays.asList("P1M", "P1Y")));
        return obj("workspace_uuid", uuid, "trialed", false, "products", products);
    }

    /** Before a Play purchase: a bill for the workspace that the purchase will carry. */
    private Object check(NoteServer.Call c) {
        JsonObject ws = c.workspace();
        if (server.workspaces.role(l(ws, "id"), c.userId()) != Workspaces.ROLE_OWNER) {
            throw fail(403, 60002, "Only the workspace's owner can subscribe");
        }
        String bill = String.valueOf(server.nextId("bill", 880001));
        bills.put(bill, l(ws, "id"));
        JsonObject answer = NoteServer.ok();
        answer.addProperty("bill_id", bill);
        return answer;
    }

    /** After a store purchase: the store can't be asked here, so no purchase is verified. */
    private Object callback(NoteServer.Call c) {
        server.note("payment callback " + c.params.get("gateway") + " for bill " + c.str("bill_id")
                + ": the store can't be reached to verify it, not matched");
        JsonObject answer = NoteServer.ok();
        answer.addProperty("match", false);
        return answer;
    }

    // ---------------------------------------------------------------- coins

    private Object methods(NoteServer.Call c) {
        if (c != null && c.q("sku_id") != null && !plans.containsKey(c.q("sku_id"))) throw fail(404, 60003, "Unknown plan " + c.q("sku_id"));
        JsonArray list = new JsonArray();
        list.add(obj("gateway", "web", "payment", "card", "title", "Credit or debit card", "icon_url", "", "discount", 1.0,
                "bank_code", "", "need_collect_info", false, "items", null, "option_type", "card"));
        list.add(obj("gateway", "web", "payment", "bank", "title", "Bank transfer", "icon_url", "", "discount", 1.0,
                "bank_code", "", "need_collect_info", true, "items", null, "option_type", "bank"));
        list.add(obj("gateway", "gp", "payment", "gpiap", "title", "Google Play", "icon_url", "", "discount", 1.0,
                "bank_code", "", "need_collect_info", false, "items", null, "option_type", "gp"));
        return list;
    }

    private JsonObject record(long userId, String type, String title, long coin, double price, String payment, int status, String gateway) {
        long id = server.nextId("transaction", 990001);
        JsonObject t = obj("id", id, "user_id", userId, "time", System.currentTimeMillis() / 1000, "title", title, "coin", coin,
                "crystal", 0, "status", status, "payment", payment, "gateway", gateway, "type", type,
                "price", String.format(Locale.US, "%.2f", price));
        transactions.put(id, t);
        return t;
    }

    /** An order for a plan or a prepared order: pending until its provider pays, which never happens here. */
    private Object order(NoteServer.Call c) {
        String gateway = c.params.get("gateway");
        String payment = c.params.get("payment");
        String prepared = c.str("transaction_id");
        JsonObject plan = prepared != null ? transactionOf(c.userId(), Long.parseLong(prepared)) : plans.get(c.str("sku_id") == null ? "" : c.str("sku_id"));
        if (plan == null || prepared != null && !s(plan, "type").equals("prepare")) throw fail(400, 60003, "Unknown plan " + c.str("sku_id"));
        JsonObject payer = c.json().has("ext_info") ? c.json().getAsJsonObject("ext_info") : new JsonObject();
        if (payment.equals("bank") && s(payer, "name").trim().isEmpty()) throw fail(400, 60005, "The bank transfer needs the payer's name");
        JsonObject t = record(c.userId(), "recharge", l(plan, "coin") + " coins", l(plan, "coin"), plan.get("price").getAsDouble(),
                payment, PENDING, gateway);
        if (payer.has("name")) t.addProperty("payer", s(payer, "name"));
        String id = String.valueOf(l(t, "id"));
        String page = server.baseUrl() + "/pay/" + id;
        return obj("id", id, "coin", l(plan, "coin"), "discount", 1.0, "pay_price", plan.get("price"),
                "final_price_str", "$" + t.get("price").getAsString(), "title", s(t, "title"), "type", "recharge",
                "status", PENDING, "status_origin", PENDING, "timestamp", l(t, "time"),
                "developer_payload", obj("bill_id", id).toString(),
                "order_payload", obj("redirect_url", page, "back_url", page + "/back"));
    }

    JsonObject transactionOf(long userId, long id) {
        JsonObject t = transactions.get(id);
        if (t == null || l(t, "user_id") != userId) throw fail(404, 60004, "Order not found");
        return t;
    }

    private Object transaction(NoteServer.Call c) {
        JsonObject t = transactionOf(c.userId(), c.id("transactions_id")).deepCopy();
        t.addProperty("status_origin", l(t, "status"));
        return t;
    }

    private List<JsonObject> mine(NoteServer.Call c, String type, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : transactions.values()) {
            if (l(t, "user_id") == c.userId() && s(t, "type").equals(type) && (status == 0 || l(t, "status") == status)) list.add(t);
        }
        return list;
    }

    /** Newest first; "count" and "read_tag" (the last id seen) come as headers or query. */
    private Object records(NoteServer.Call c, String type) {
        List<JsonObject> list = mine(c, type, 0);
        java.util.Collections.reverse(list);
        String count = c.header("count") != null ? c.header("count") : c.q("count");
        String tag = c.header("read_tag") != null ? c.header("read_tag") : c.q("read_tag");
        int from = 0;
        if (tag != null && !tag.isEmpty()) {
            for (int i = 0; i < list.size(); i++) if (String.valueOf(l(list.get(i), "id")).equals(tag)) from = i + 1;
        }
        int n = count == null ? 20 : Integer.parseInt(count.trim());
        JsonArray page = new JsonArray();
        for (JsonElement e : list.subList(from, Math.min(list.size(), from + n))) page.add(e);
        return page;
    }
}
