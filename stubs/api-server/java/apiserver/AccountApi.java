/*
 * Stand-in for the app's own API server (stubs/api-server): accounts — OTP login and sign-up,
 * password and social login, silent login, legacy-session migration, tokens and logout, active
 * devices and the device limit, profiles and avatars, child PIN, TV pairing PIN and code
 * activation, contact-detail change, password reset and change, account deletion, onboarding.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import apiserver.Store.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;

final class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.post("/users/sendOTP", r -> sendOtp(r, "login"));
        s.post("/users/verifyOTP", this::verifyOtp);
        s.post("/users/register", this::registerUser);
        s.post("/users/loginWithPassword", this::loginWithPassword);
        s.post("/users/socialLogin", this::socialLogin);
        s.post("/users/silent-login", this::silentLogin);
        s.post("/users/jwt", this::migrate);
        s.post("/refreshToken", this::refreshToken);
        s.post("/users/logout", this::logout);
        s.post("/users/getDevice", this::devices);
        s.post("/users/deleteDevice", this::deleteDevice);
        s.post("/users/setDevice", r -> {
            Session se = store.session(r);
            if (!r.str("id").isEmpty()) se.deviceId = r.str("id");
            return Json.ok("Device saved.");
        });
        s.post("/users/viewProfile", r -> store.loginAnswer(store.session(r), "Profile fetched.", r.base));
        s.post("/users/editProfile", this::editProfile);
        s.post("/users/createProfile", this::createProfile);
        s.post("/users/deleteProfile", this::deleteProfile);
        s.get("/users/profileIcons", this::profileIcons);
        s.post("/users/contactDetailsOTP", this::contactOtp);
        s.post("/users/contactDetailsOTPVerify", this::contactVerify);
        s.post("/users/sendForgotPassOTP", r -> {
            if (store.findUser(r.str("user_id")) == null) throw new ApiError("1002", "No account found for " + r.str("user_id") + ".");
            return sendOtp(r, "reset");
        });
        s.post("/users/verifyForgotPassOTP", r -> {
            store.checkOtp("reset", r.str("user_id"), r.str("otp"));
            return Json.ok("OTP verified. Please set a new password.");
        });
        s.post("/users/forgotPassword", this::resetPassword);
        s.post("/users/changePassword", this::changePassword);
        s.get("/users/getPin", this::tvPin);
        s.post("/users/verifyCode", this::verifyTvCode);
        s.post("/users/setChildPin", this::setChildPin);
        s.post("/users/changeChildPin", this::changeChildPin);
        s.post("/users/verifyChildPin", this::verifyChildPin);
        s.post("/users/sendDeleteAccountOTP", this::sendDeleteOtp);
        s.post("/users/verifyDeleteAccountOTP", r -> {
            Session se = store.session(r);
            store.checkOtp("delete", contact(se.user), r.str("otp"));
            return Json.ok("OTP verified.");
        });
        s.post("/users/deleteAccount", this::deleteAccount);
        s.get("/users/onboarding", r -> {
            JsonArray slides = new JsonArray();
            for (JsonElement e : store.seed.getAsJsonArray("onboarding")) {
                JsonObject slide = e.getAsJsonObject().deepCopy();
                JsonArray images = new JsonArray();
                for (String img : Json.strings(slide, "images")) images.add(Store.absolute(r.base, img));
                slide.add("images", images);
                slides.add(slide);
            }
            JsonObject o = Json.ok("Onboarding");
            o.add("data", slides);
            return o;
        });
    }

    // ---- sign-in ----

    private static String validContact(String id) {
        String v = id == null ? "" : id.trim();
        if (v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || v.matches("\\+?\\d{7,15}")) return v;
        throw new ApiError("1005", "Please enter a valid mobile number or e-mail address.");
    }

    private Object sendOtp(Req r, String purpose) {
        String to = validContact(r.str("user_id"));
        store.sendOtp(purpose, to);
        return Json.ok("OTP sent to " + to + ".");
    }

    private Object verifyOtp(Req r) {
        String to = validContact(r.str("user_id"));
        store.checkOtp("login", to, r.str("otp"));
        JsonObject user = store.findUser(to);
        if (user == null) return Json.ok("OTP verified. Please complete your registration.");
        store.clearVerified("login", to);
        return store.loginAnswer(store.login(user, r), "Logged in successfully.", r.base);
    }

    private Object registerUser(Req r) {
        String to = validContact(r.str("user_id"));
        if (store.findUser(to) != null) throw new ApiError("1010", "An account already exists for " + to + ".");
        if (!store.isVerified("login", to)) throw new ApiError("1006", "Please verify the OTP first.");
        if (r.str("name").isBlank()) throw new ApiError("1011", "Please enter your name.");
        if (!r.str("password").isEmpty() && r.str("password").length() < 6) throw new ApiError("1012", "The password must have at least 6 characters.");
        JsonObject user = store.newUser(to, r.str("user_signup_method"));
        fill(user, r);
        store.clearVerified("login", to);
        return store.loginAnswer(store.login(user, r), "Registration successful.", r.base);
    }

    private void fill(JsonObject user, Req r) {
        for (String f : new String[]{"name", "password", "date_of_birth", "gender", "country", "state"}) {
            if (!r.str(f).isEmpty()) user.addProperty(f, r.str(f));
        }
        JsonArray profiles = user.getAsJsonArray("profiles");
        if (profiles.size() == 0) {
            profiles.add(Json.obj("id", 1, "name", Json.str(user, "name"), "kids", false,
                    "profile_img", "/media/avatars/1.png", "date_of_birth", Json.str(user, "date_of_birth")));
        }
    }

    private Object loginWithPassword(Req r) {
        JsonObject user = store.findUser(r.str("user_id"));
        if (user == null) throw new ApiError("1002", "No account found for " + r.str("user_id") + ".");
        if (Json.str(user, "password").isEmpty() || !Json.str(user, "password").equals(r.str("password"))) {
            throw new ApiError("1007", "The password is incorrect.");
        }
        return store.loginAnswer(store.login(user, r), "Logged in successfully.", r.base);
    }

    /** gp_id, fb_id or tw_id (or social_id with user_signup_method GP/FB/TW) names the account. */
    private Object socialLogin(Req r) {
        String method = r.str("user_signup_method").toUpperCase();
        String key = null;
        String id = null;
        for (String k : new String[]{"gp_id", "fb_id", "tw_id"}) {
            if (!r.str(k).isBlank()) {
                key = k;
                id = r.str(k);
            }
        }
        if (key == null && !r.str("social_id").isBlank() && method.matches("GP|FB|TW")) {
            key = method.toLowerCase() + "_id";
            id = r.str("social_id");
        }
        if (key == null) throw new ApiError("1005", "No social account id was sent.");
        JsonObject user = store.findSocialUser(key, id);
        String message = "Logged in successfully.";
        if (user == null) {
            String email = r.str("email");
            user = !email.isBlank() ? store.findUser(email) : null;
            if (user == null) {
                user = store.newUser(!email.isBlank() ? email : key + ":" + id, method.isEmpty() ? key.substring(0, 2).toUpperCase() : method);
                if (!r.str("name").isBlank()) user.addProperty("name", r.str("name"));
                fill(user, r);
                message = "Registration successful.";
            }
            user.addProperty(key, id);
        }
        return store.loginAnswer(store.login(user, r), message, r.base);
    }

    /** A deep link carries a live token of the user (source); it opens a new session on this device. */
    private Object silentLogin(Req r) {
        JsonObject user = store.findUser(r.str("user_id"));
        Session link = store.sessions.get(r.str("source"));
        if (user == null || !store.live(link) || link.user != user) throw new ApiError("1008", "The login link has expired.");
        return store.loginAnswer(store.login(user, r), "Logged in successfully.", r.base);
    }

    /** Legacy session migration: user_id (the old app's user id) with the old app's session token (id). */
    private Object migrate(Req r) {
        JsonObject user = store.findUser(r.str("user_id"));
        if (user == null || Json.str(user, "legacyToken").isEmpty() || !Json.str(user, "legacyToken").equals(r.str("id"))) {
            throw new ApiError("1008", "Your session has expired. Please log in again.");
        }
        user.remove("legacyToken");
        Session s = store.login(user, r);
        JsonObject o = Json.ok("Migrated.");
        o.add("data", Json.obj("token", s.token));
        return o;
    }

    private Object refreshToken(Req r) {
        Session old = store.session(r);
        Session s = store.login(old.user, r);
        s.deviceId = old.deviceId;
        s.device = old.device;
        old.revoked = true;
        JsonObject o = Json.ok("Token refreshed.");
        o.addProperty("token", s.token);
        return o;
    }

    private Object logout(Req r) {
        store.session(r).revoked = true;
        return Json.ok("Logged out successfully.");
    }

    private Object devices(Req r) {
        Session s = store.session(r);
        JsonArray list = new JsonArray();
        for (Session d : store.activeSessions(s.user)) {
            list.add(Json.obj("id", d.deviceId, "device", d.device + (d == s ? " (this device)" : ""),
                    "date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochMilli(d.created))));
        }
        JsonObject o = Json.ok(list.size() + " active devices, limit " + store.setting("maxDevices") + ".");
        o.add("data", list);
        return o;
    }

    /** Ends the session of one device; id "0" ends every other device's session. */
    private Object deleteDevice(Req r) {
        Session s = store.session(r);
        String id = r.str("id");
        int ended = 0;
        for (Session d : store.activeSessions(s.user)) {
            if (d != s && ("0".equals(id) || d.deviceId.equals(id))) {
                d.revoked = true;
                ended++;
            }
        }
        if (ended == 0) throw new ApiError("1013", "No other active device with id " + id + ".");
        return store.loginAnswer(s, ended == 1 ? "Device removed." : ended + " devices removed.", r.base);
    }

    // ---- profiles ----

    private JsonObject profile(JsonObject user, String id) {
        for (JsonElement p : user.getAsJsonArray("profiles")) {
            if (Json.str(p.getAsJsonObject(), "id").equals(id)) return p.getAsJsonObject();
        }
        throw new ApiError("1014", "No profile with id " + id + ".");
    }

    private boolean kids(String dob) {
        try {
            // The app reads dates as 2018-06-01T00:00:00.000Z and sends them as it shows them, 2018/06/01.
            return Period.between(LocalDate.parse(dob.substring(0, Math.min(10, dob.length())).replace('/', '-')), LocalDate.now()).getYears()
                    < store.setting("kidsAgeLimit");
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private Object createProfile(Req r) {
        Session s = store.session(r);
        JsonArray profiles = s.user.getAsJsonArray("profiles");
        if (profiles.size() >= store.setting("maxProfiles")) throw new ApiError("1015", "You can have at most " + store.setting("maxProfiles") + " profiles.");
        if (r.str("name").isBlank()) throw new ApiError("1011", "Please enter a profile name.");
        int id = 1;
        for (JsonElement p : profiles) id = Math.max(id, p.getAsJsonObject().get("id").getAsInt() + 1);
        String img = r.str("profile_img").isEmpty() ? "/media/avatars/1.png" : r.str("profile_img");
        profiles.add(Json.obj("id", id, "name", r.str("name"), "kids", kids(r.str("date_of_birth")),
                "profile_img", img, "date_of_birth", r.str("date_of_birth")));
        return Json.ok("Profile created.");
    }

    private Object editProfile(Req r) {
        Session s = store.session(r);
        JsonObject target = r.str("profile_id").isEmpty() || "0".equals(r.str("profile_id")) ? null : profile(s.user, r.str("profile_id"));
        if (target == null) {
            // Without a profile id the account holder's own details change.
            for (String f : new String[]{"name", "date_of_birth"}) if (!r.str(f).isEmpty()) s.user.addProperty(f, r.str(f));
            return Json.ok("Profile updated.");
        }
        if (!r.str("name").isBlank()) target.addProperty("name", r.str("name"));
        if (!r.str("profile_img").isEmpty()) target.addProperty("profile_img", r.str("profile_img"));
        if (!r.str("date_of_birth").isEmpty()) {
            target.addProperty("date_of_birth", r.str("date_of_birth"));
            target.addProperty("kids", kids(r.str("date_of_birth")));
        }
        return Json.ok("Profile updated.");
    }

    private Object deleteProfile(Req r) {
        Session s = store.session(r);
        JsonArray profiles = s.user.getAsJsonArray("profiles");
        JsonObject p = profile(s.user, r.str("profile_id"));
        if (profiles.size() == 1) throw new ApiError("1016", "The last profile can't be deleted.");
        profiles.remove(p);
        store.wishlists.remove(Json.str(s.user, "_id") + "|" + Json.str(p, "id"));
        store.history.remove(Json.str(s.user, "_id") + "|" + Json.str(p, "id"));
        return Json.ok("Profile deleted.");
    }

    private Object profileIcons(Req r) {
        JsonArray icons = new JsonArray();
        long n = (long) Json.num(store.seed, "avatars");
        for (int i = 1; i <= n; i++) icons.add(r.base + "/media/avatars/" + i + ".png");
        JsonObject o = Json.ok("Avatars");
        o.add("data", icons);
        return o;
    }

    // ---- contact details, passwords ----

    private Object contactOtp(Req r) {
        Session s = store.session(r);
        String to = validContact(r.str("mobile").isBlank() ? r.str("email") : r.str("mobile"));
        JsonObject other = store.findUser(to);
        if (other != null && other != s.user) throw new ApiError("1010", to + " belongs to another account.");
        store.sendOtp("contact", to);
        return Json.ok("OTP sent to " + to + ".");
    }

    private Object contactVerify(Req r) {
        Session s = store.session(r);
        String to = validContact(r.str("mobile").isBlank() ? r.str("email") : r.str("mobile"));
        store.checkOtp("contact", to, r.str("otp"));
        s.user.addProperty(to.contains("@") ? "email" : "mobile", to);
        return Json.ok("Contact details updated.");
    }

    private Object resetPassword(Req r) {
        JsonObject user = store.findUser(r.str("user_id"));
        if (user == null) throw new ApiError("1002", "No account found for " + r.str("user_id") + ".");
        String to = r.str("user_id").trim();
        if (!store.isVerified("reset", to)) throw new ApiError("1006", "Please verify the OTP first.");
        if (r.str("password").length() < 6) throw new ApiError("1012", "The password must have at least 6 characters.");
        if (!r.str("cpassword").isEmpty() && !r.str("cpassword").equals(r.str("password"))) throw new ApiError("1017", "The passwords don't match.");
        user.addProperty("password", r.str("password"));
        store.clearVerified("reset", to);
        return Json.ok("Password reset successfully.");
    }

    private Object changePassword(Req r) {
        Session s = store.session(r);
        if (!Json.str(s.user, "password").equals(r.str("current_password"))) throw new ApiError("1007", "The current password is incorrect.");
        if (r.str("new_password").length() < 6) throw new ApiError("1012", "The password must have at least 6 characters.");
        s.user.addProperty("password", r.str("new_password"));
        return Json.ok("Password changed successfully.");
    }

    // ---- TV pairing and activation, child PIN ----

    private Object tvPin(Req r) {
        Session s = store.session(r);
        String pin;
        do {
            pin = store.sixDigits();
        } while (store.tvPins.containsKey(pin));
        store.tvPins.put(pin, Json.obj("user", Json.str(s.user, "_id"), "expires", Store.now() + store.setting("pinTtlSeconds") * 1000L));
        JsonObject o = Json.ok("Enter this PIN on your TV.");
        o.addProperty("pin", pin);
        return o;
    }

    private Object verifyTvCode(Req r) {
        Session s = store.session(r);
        String code = r.str("code").trim().toUpperCase();
        JsonObject tv = store.tvCodes.get(code);
        if (tv == null) throw new ApiError("1018", "The code " + code + " is not valid.");
        if (!"pending".equals(Json.str(tv, "status"))) throw new ApiError("1019", "The code " + code + " has already been used.");
        tv.addProperty("status", "activated");
        tv.addProperty("user", Json.str(s.user, "_id"));
        Session tvSession = store.login(s.user, r);
        tvSession.device = "TV (" + code + ")";
        return store.loginAnswer(s, "TV activated.", r.base);
    }

    private static String pin(Req r, String field) {
        String p = r.str(field).trim();
        if (!p.matches("\\d{4}")) throw new ApiError("1020", "The PIN must have 4 digits.");
        return p;
    }

    private Object setChildPin(Req r) {
        Session s = store.session(r);
        s.user.addProperty("childPin", pin(r, "pin"));
        return Json.ok("PIN set.");
    }

    private Object changeChildPin(Req r) {
        Session s = store.session(r);
        if (!Json.str(s.user, "childPin").equals(r.str("old_pin").trim())) throw new ApiError("1021", "The old PIN is incorrect.");
        s.user.addProperty("childPin", pin(r, "pin"));
        return Json.ok("PIN changed.");
    }

    private Object verifyChildPin(Req r) {
        Session s = store.session(r);
        if (Json.str(s.user, "childPin").isEmpty()) throw new ApiError("1022", "No PIN has been set.");
        if (!Json.str(s.user, "childPin").equals(r.str("pin").trim())) throw new ApiError("1021", "The PIN is incorrect.");
        return Json.ok("PIN verified.");
    }

    // ---- account deletion ----

    private static String contact(JsonObject user) {
        return !Json.str(user, "mobile").isEmpty() ? Json.str(user, "mobile") : Json.str(user, "email");
    }

    private Object sendDeleteOtp(Req r) {
        Session s = store.session(r);
        if (!Json.str(s.user, "password").isEmpty() && !Json.str(s.user, "password").equals(r.str("password"))) {
            throw new ApiError("1007", "The password is incorrect.");
        }
        store.sendOtp("delete", contact(s.user));
        return Json.ok("OTP sent to " + contact(s.user) + ".");
    }

    private Object deleteAccount(Req r) {
        Session s = store.session(r);
        if (!store.isVerified("delete", contact(s.user))) throw new ApiError("1006", "Please verify the OTP first.");
        store.revokeAll(s.user);
        store.users.remove(s.user);
        store.clearVerified("delete", contact(s.user));
        return Json.ok("Your account has been deleted.");
    }
}
