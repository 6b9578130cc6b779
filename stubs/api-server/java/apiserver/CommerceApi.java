/*
 * Stand-in for the app's own API server (stubs/api-server): plans, coupons, orders, purchase
 * history, gift cards and rewards. An order stays unpaid: this stand-in never confirms a payment.
 * Only a test's own call (ApiServer.markOrderPaid) confirms one, as a payment provider would.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import apiserver.Store.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommerceApi {
    private final Store store;

    CommerceApi(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.get("/subscriptions/plans", r -> plansAnswer(store.optionalSession(r), null, null));
        s.get("/subscriptions/upgradePlan", this::upgradePlans);
        s.post("/subscriptions/createCouponOrder", this::applyCoupon);
        s.post("/subscriptions/createorder", this::createOrder);
        s.post("/subscriptions/updateOrder", this::updateOrder);
        s.post("/subscriptions/cancelSubscription", this::cancel);
        s.post("/users/purchases", this::purchases);
        s.post("/giftcard/getbinverify", this::binVerify);
        s.post("/giftcard/balance", this::balance);
        s.post("/giftcard/redeem", this::redeemGiftCard);
        s.post("/rewards/rewardsInfo", this::rewards);
        s.post("/rewards/epicoinsOffersRedeem", this::redeemOffer);
    }

    // ---- plans and coupons ----

    private JsonObject coupon(String code) {
        for (JsonElement c : store.seed.getAsJsonArray("coupons")) {
            if (Json.str(c.getAsJsonObject(), "coupon_code").equalsIgnoreCase(code.trim())) return c.getAsJsonObject();
        }
        return null;
    }

    private static boolean current(JsonObject coupon) {
        return Json.str(coupon, "offer_expiry_date").compareTo(Store.today()) >= 0;
    }

    /** The price of a plan after a coupon, or null when the coupon does not apply to it. */
    private static Double couponPrice(JsonObject coupon, JsonObject plan) {
        if (coupon == null || !current(coupon) || !Json.strings(coupon, "plans").contains(Json.str(plan, "id"))) return null;
        double price = Json.num(plan, "discounted_price");
        if (coupon.has("percent")) price = price * (100 - Json.num(coupon, "percent")) / 100;
        if (coupon.has("flat")) price = price - Json.num(coupon, "flat");
        return Math.max(0, Math.round(price * 100) / 100.0);
    }

    private JsonObject planJson(JsonObject plan, JsonObject coupon, Session s) {
        JsonObject p = plan.deepCopy();
        Double price = couponPrice(coupon, plan);
        if (price != null) p.addProperty("discounted_price", Json.amount(price));
        double actual = Json.num(p, "actual_price");
        double discounted = Json.num(p, "discounted_price");
        p.addProperty("discountPercentage", actual > 0 ? String.valueOf(Math.round((actual - discounted) * 100 / actual)) : "0");
        JsonObject sub = s == null ? null : store.subscription(s.user);
        p.addProperty("is_selected", sub != null && Json.str(sub, "plan_id").equals(Json.str(plan, "id")));
        JsonArray benefits = new JsonArray();
        for (JsonElement ce : store.seed.getAsJsonArray("coupons")) {
            JsonObject c = ce.getAsJsonObject();
            if (!current(c) || !Json.strings(c, "plans").contains(Json.str(plan, "id"))) continue;
            JsonObject b = Json.obj("ID", Json.str(c, "coupon_code"), "_id", Json.str(c, "coupon_code"), "coupon_code", Json.str(c, "coupon_code"),
                    "coupon_type", c.has("percent") ? "percent" : "flat", "offer_title", Json.str(c, "offer_title"),
                    "offer_expiry_date", Store.stamp(Json.str(c, "offer_expiry_date")), "category", "subscription");
            b.add("subscription_plan", Json.array(Json.strings(c, "plans")));
            benefits.add(b);
        }
        p.add("benifits", benefits);
        return p;
    }

    private JsonObject plansAnswer(Session s, List<JsonObject> only, JsonObject coupon) {
        JsonArray plans = new JsonArray();
        for (JsonElement pe : store.seed.getAsJsonArray("plans")) {
            JsonObject plan = pe.getAsJsonObject();
            if (only == null || only.contains(plan)) plans.add(planJson(plan, coupon, s));
        }
        JsonObject o = Json.ok(coupon == null ? plans.size() + " plans" : "Coupon " + Json.str(coupon, "coupon_code") + " applied.");
        o.add("plans", plans);
        o.addProperty("promotion_text", coupon == null ? Json.str(store.seed, "promotionText")
                : "Coupon " + Json.str(coupon, "coupon_code") + " applied: " + Json.str(coupon, "offer_title") + ".");
        if (s != null && store.subscriptionJson(s.user) != null) o.add("subscription_data", store.subscriptionJson(s.user));
        return o;
    }

    private Object upgradePlans(Req r) {
        Session s = store.session(r);
        JsonObject sub = store.subscription(s.user);
        if (sub == null) throw new ApiError("1030", "You have no active subscription to upgrade.");
        double days = Json.num(store.plan(Json.str(sub, "plan_id")), "validity_days");
        List<JsonObject> better = new ArrayList<>();
        for (JsonElement pe : store.seed.getAsJsonArray("plans")) {
            if (Json.num(pe.getAsJsonObject(), "validity_days") > days) better.add(pe.getAsJsonObject());
        }
        if (better.isEmpty()) throw new ApiError("1035", "You already have the longest plan.");
        return plansAnswer(s, better, null);
    }

    private Object applyCoupon(Req r) {
        Session s = store.session(r);
        JsonObject coupon = coupon(r.str("coupon_code"));
        if (coupon == null) throw new ApiError("1031", "The coupon " + r.str("coupon_code") + " is not valid.");
        if (!current(coupon)) throw new ApiError("1032", "The coupon " + r.str("coupon_code") + " has expired.");
        List<JsonObject> plans = new ArrayList<>();
        for (String id : Json.strings(coupon, "plans")) plans.add(store.plan(id));
        return plansAnswer(s, plans, coupon);
    }

    // ---- orders ----

    private JsonObject ownOrder(Session s, String orderId) {
        JsonObject o = store.orders.get(orderId);
        if (o == null || !Json.str(o, "user_id").equals(Json.str(s.user, "user_id"))) throw new ApiError("1036", "No order " + orderId + ".");
        return o;
    }

    private static JsonObject orderData(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("paid");
        o.remove("gift_card");
        return o;
    }

    private Object createOrder(Req r) {
        Session s = store.session(r);
        JsonObject plan = store.plan(r.str("plan_id"));
        if (plan == null) throw new ApiError("1033", "No plan " + r.str("plan_id") + ".");
        double value;
        try {
            value = Double.parseDouble(r.str("order_value"));
        } catch (NumberFormatException e) {
            throw new ApiError("1034", "The order value is not a number.");
        }
        boolean matches = Math.abs(value - Json.num(plan, "discounted_price")) < 0.005;
        for (JsonElement c : store.seed.getAsJsonArray("coupons")) {
            Double price = couponPrice(c.getAsJsonObject(), plan);
            if (price != null && Math.abs(value - price) < 0.005) matches = true;
        }
        if (!matches) throw new ApiError("1034", "The order value does not match the price of " + Json.str(plan, "name") + ".");
        JsonObject order = store.newOrder(s.user, plan, Json.amount(value), "");
        JsonObject o = Json.ok("Order " + Json.str(order, "order_id") + " created.");
        o.add("order_data", orderData(order));
        return o;
    }

    /** Records what the app reports about a payment; only a confirmed payment activates the plan. */
    private Object updateOrder(Req r) {
        Session s = store.session(r);
        JsonObject order = ownOrder(s, r.str("order_id"));
        for (String f : new String[]{"payment_gateway", "bank_ref_no", "transaction_id", "payment_mode", "coupon_applied"}) {
            if (!r.str(f).isEmpty()) order.addProperty(f, r.str(f));
        }
        if (!r.str("android_receipt").isEmpty()) order.addProperty("order_receipt", r.str("android_receipt"));
        if (Json.bool(order, "paid")) {
            JsonObject o = Json.ok("Subscription active.");
            o.add("order_data", orderData(order));
            o.add("subscription_data", store.subscriptionJson(s.user));
            return o;
        }
        String status = r.str("order_status").toLowerCase();
        JsonObject o;
        if (status.equals("complete") || status.equals("success") || status.isEmpty()) {
            o = Json.fail("4002", "The payment for order " + Json.str(order, "order_id") + " has not been confirmed.");
        } else {
            order.addProperty("order_status", status);
            o = Json.fail("4003", "The payment for order " + Json.str(order, "order_id") + " was not completed (" + status + ").");
        }
        o.add("order_data", orderData(order));
        return o;
    }

    private Object cancel(Req r) {
        Session s = store.session(r);
        JsonObject sub = store.subscription(s.user);
        if (sub == null) throw new ApiError("1030", "You have no active subscription.");
        if (Json.bool(sub, "cancelled")) throw new ApiError("1037", "The subscription is already cancelled.");
        sub.addProperty("cancelled", true);
        return Json.ok("Your subscription will end on " + Json.str(sub, "subscription_end_date") + ".");
    }

    private Object purchases(Req r) {
        Session s = store.session(r);
        JsonArray list = new JsonArray();
        JsonObject seeded = s.user.has("subscription") ? s.user.getAsJsonObject("subscription") : null;
        if (seeded != null && !store.orders.containsKey(Json.str(seeded, "order_id"))) list.add(purchase(s.user, seeded, Json.str(seeded, "order_id")));
        for (JsonObject order : store.orders.values()) {
            if (Json.bool(order, "paid") && Json.str(order, "user_id").equals(Json.str(s.user, "user_id"))) {
                list.add(purchase(s.user, order, Json.str(order, "order_id")));
            }
        }
        JsonObject o = Json.ok(list.size() + " purchases");
        o.add("data", list);
        return o;
    }

    private JsonObject purchase(JsonObject user, JsonObject record, String orderId) {
        JsonObject plan = store.plan(Json.str(record, "plan_id"));
        JsonObject current = store.subscription(user);
        String status = Json.str(record, "subscription_end_date").compareTo(Store.today()) < 0 ? "expired"
                : current != null && orderId.equals(Json.str(current, "order_id")) && Json.bool(current, "cancelled") ? "cancelled" : "active";
        return Json.obj("order_id", orderId, "plan_id", Json.str(plan, "id"), "plan_name", Json.str(plan, "name"),
                "plan_amount", record.has("order_value") ? Json.str(record, "order_value") : Json.str(plan, "discounted_price"),
                "currency", Json.str(plan, "currency"), "device", "android", "plan_status", status, "user_id", Json.str(user, "user_id"),
                "subscription_start_date", Store.stamp(Json.str(record, "subscription_start_date")), "subscription_end_date", Store.stamp(Json.str(record, "subscription_end_date")),
                "validity_days", (int) Json.num(plan, "validity_days"));
    }

    // ---- gift cards ----

    private Object binVerify(Req r) {
        String card = r.str("card_number").replace(" ", "");
        if (card.length() < 6 || !Json.strings(store.seed, "giftCardBins").contains(card.substring(0, 6))) {
            throw new ApiError("1040", "This card can't be used here.");
        }
        if (!r.str("plan_id").isEmpty() && store.plan(r.str("plan_id")) == null) throw new ApiError("1033", "No plan " + r.str("plan_id") + ".");
        return Json.ok("Card accepted.");
    }

    private JsonObject card(Req r) {
        JsonObject card = store.giftCards.get(r.str("card_number").replace(" ", ""));
        if (card == null || !Json.str(card, "card_pin").equals(r.str("card_pin").trim())) throw new ApiError("1041", "The card number or PIN is incorrect.");
        return card;
    }

    private Object balance(Req r) {
        store.session(r);
        JsonObject card = card(r);
        JsonObject o = Json.ok("Card balance: " + Json.amount(Json.num(card, "balance")));
        o.addProperty("balance", Json.amount(Json.num(card, "balance")));
        return o;
    }

    /** Puts the card against the user's latest unpaid order; the payment still awaits confirmation. */
    private Object redeemGiftCard(Req r) {
        Session s = store.session(r);
        JsonObject card = card(r);
        JsonObject order = null;
        for (JsonObject o : store.orders.values()) {
            if (!Json.bool(o, "paid") && Json.str(o, "user_id").equals(Json.str(s.user, "user_id"))) order = o;
        }
        if (order == null) throw new ApiError("1042", "There is no unpaid order to pay with this card.");
        if (Json.num(card, "balance") < Json.num(order, "order_value")) {
            throw new ApiError("1043", "The card balance (" + Json.amount(Json.num(card, "balance")) + ") is below the order value.");
        }
        order.addProperty("gift_card", Json.str(card, "card_number"));
        order.addProperty("payment_gateway", "QWIKCILVER");
        order.addProperty("payment_mode", "GIFTCARD");
        JsonObject o = Json.fail("4002", "The payment for order " + Json.str(order, "order_id") + " has not been confirmed.");
        o.add("order_data", orderData(order));
        return o;
    }

    // ---- rewards ----

    private Object rewards(Req r) {
        Session s = store.session(r);
        JsonObject user = s.user;
        double credited = 0;
        double debited = 0;
        for (JsonElement e : user.getAsJsonArray("rewardsLog")) {
            JsonObject entry = e.getAsJsonObject();
            if ("credit".equals(Json.str(entry, "type"))) credited += Json.num(entry, "epicoins");
            else debited += Json.num(entry, "epicoins");
        }
        JsonObject coins = Json.obj("epicoins", Json.amount(Json.num(user, "epicoins")), "credited", Json.amount(credited),
                "debited", Json.amount(debited), "BonusCoins", "0", "user_id", Json.str(user, "user_id"), "created_on", Json.str(user, "registration_date"));
        JsonArray offers = new JsonArray();
        JsonArray summary = new JsonArray();
        List<String> redeemed = Json.strings(user, "redeemedOffers");
        for (JsonElement e : store.seed.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject().deepCopy();
            offer.addProperty("offer_redeem", redeemed.contains(Json.str(offer, "coupon_code")) ? "true" : "false");
            offer.addProperty("vendor_image", r.base + "/media/image.png?offer=" + Json.str(offer, "_id"));
            offer.addProperty("offer_image", r.base + "/media/image.png?offer=" + Json.str(offer, "_id"));
            offers.add(offer);
            // The summary lists the offers redeemed, with their offer_title, images and epicoins.
            if (redeemed.contains(Json.str(offer, "coupon_code"))) summary.add(offer);
        }
        JsonObject o = Json.ok("Rewards");
        o.add("data", Json.obj("epicoinData", coins, "redeem", offers, "summary", summary));
        return o;
    }

    private Object redeemOffer(Req r) {
        Session s = store.session(r);
        JsonObject offer = null;
        for (JsonElement e : store.seed.getAsJsonArray("offers")) {
            if (Json.str(e.getAsJsonObject(), "coupon_code").equalsIgnoreCase(r.str("offer_coupon_code").trim())) offer = e.getAsJsonObject();
        }
        if (offer == null) throw new ApiError("1050", "No offer " + r.str("offer_coupon_code") + ".");
        List<String> redeemed = Json.strings(s.user, "redeemedOffers");
        if (redeemed.contains(Json.str(offer, "coupon_code"))) throw new ApiError("1051", "You have already redeemed this offer.");
        double cost = Json.num(offer, "epicoins");
        double have = Json.num(s.user, "epicoins");
        if (have < cost) throw new ApiError("1052", "You need " + Json.amount(cost) + " epicoins; you have " + Json.amount(have) + ".");
        s.user.addProperty("epicoins", have - cost);
        redeemed.add(Json.str(offer, "coupon_code"));
        s.user.add("redeemedOffers", Json.array(redeemed));
        JsonArray log = s.user.getAsJsonArray("rewardsLog");
        log.add(Json.obj("_id", "r" + (log.size() + 1) + "-" + Json.str(offer, "_id"), "title", Json.str(offer, "offer_title"),
                "epicoins", Json.amount(cost), "type", "debit", "created_on", Store.today()));
        return Json.ok("Offer redeemed: " + Json.str(offer, "offer_title") + ".");
    }
}
