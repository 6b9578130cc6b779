package amazonpay.silentpay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for starting the Amazon Pay authorization and charge flows.
 */
public final class AmazonPay {

    /**
     * Keyed by operation, so a repeated operation overwrites its earlier start time; only the
     * latest start per operation is kept.
     */
    static Map<PayOperations.Operation, Long> operationTimes = Collections.synchronizedMap(new HashMap<PayOperations.Operation, Long>());

    /**
     * Shared static state that every public entry point overwrites, so only the most recently
     * started flow is reflected here.
     */
    static PayOperations.Operation lastOperation;
    static SessionStore sessionStore;
    static CustomTabsIntent customTabsIntent;

    private AmazonPay() {
        // Throwing here also blocks creating an instance through reflection, not just through
        // normal calls.
        throw new AssertionError();
    }


    /**
     * Get Authorization Intent
     * @param context  context
     * @param codeChallenge code challenge
     */
    public static Intent getAuthorizationIntent(Context context, String codeChallenge) throws IllegalArgumentException {
        return getAuthorizationIntent(context, null, codeChallenge);
    }

    /**
     * Get Authorization Intent
     * @param context  context
     * @param customTabsIntent custom tabs intent
     * @param codeChallenge code challenge
     */
    public static Intent getAuthorizationIntent(Context context, CustomTabsIntent customTabsIntent, String codeChallenge) throws IllegalArgumentException {
        // Validation runs before beginOperation, so a rejected call records no time and leaves
        // lastOperation untouched.
        Validator.requireNonEmpty(codeChallenge, "Code Challenge");
        beginOperation(context, PayOperations.Operation.GET_AUTHORIZATION_INTENT);
        // A null value is stored too, which clears any custom tab left by an earlier call.
        AmazonPay.customTabsIntent = customTabsIntent;

        Logger2.log("AmazonPay", String.format("getAuthorizationIntent called. Custom tab intent supplied: %s",
                String.valueOf(customTabsIntent != null)));

        // The intent is returned unstarted; the caller launches it, and no completion or cancel
        // intent is attached.
        Intent intent = new Intent(context, APayActivity.class);
        intent.putExtra("CODE_CHALLENGE", codeChallenge);

        return intent;

    }

    /**
     * Authorize
     * @param context   context of the app authorizing.
     * @param completionIntent  pending intent for successful authorization
     * @param cancelIntent pending intent for unsuccessful authorization
     * @param codeChallenge code challenge
     */
    public static void authorize(Context context, PendingIntent completionIntent, PendingIntent cancelIntent, String codeChallenge) throws IllegalArgumentException {
        authorize(context, null, completionIntent, cancelIntent, codeChallenge);
    }

    /**
     * Authorize
     * @param context   context of the app authorizing.
     * @param completionIntent  pending intent for successful authorization
     * @param codeChallenge code challenge
     */
    public static void authorize(Context context, PendingIntent completionIntent, String codeChallenge) throws IllegalArgumentException {
        authorize(context, null, completionIntent, null, codeChallenge);
    }

    /**
     * Authorize
     * @param context   context of the app authorizing.
     * @param customTabsIntent custom tabs intent
     * @param completionIntent  pending intent for successful authorization
     * @param codeChallenge code challenge
     */
    public static void authorize(Context context, CustomTabsIntent customTabsIntent,
                                 PendingIntent completionIntent, String codeChallenge) throws IllegalArgumentException {
        authorize(context, customTabsIntent, completionIntent, null, codeChallenge);
    }

    /**
     * Authorize
     * @param context context of the app authorizing.
     * @param customTabsIntent custom tabs intent
     * @param completionIntent  pending intent for successful authorization
     * @param cancelIntent pending intent for unsuccessful authorization
     * @param codeChallenge code challenge
     */
    public static void authorize(Context context, CustomTabsIntent customTabsIntent,
                                 PendingIntent completionIntent, PendingIntent cancelIntent, String codeChallenge)
            throws IllegalArgumentException{
        // Both checks run before beginOperation, so invalid input throws without changing any
        // static state.
        Validator.requireNonNull(completionIntent, "Completion Intent");
        Validator.requireNonEmpty(codeChallenge, "Code Challenge");

        beginOperation(context, PayOperations.Operation.AUTHORIZE);
        Logger2.log("AmazonPay", String.format("authorize called. Custom tab intent supplied: %s , cancel Intent supplied = %s",
                String.valueOf(customTabsIntent != null), String.valueOf(cancelIntent != null)));
        AmazonPay.customTabsIntent = customTabsIntent;

        Intent intent = new Intent(context, APayActivity.class);
        intent.putExtra("COMPLETION_INTENT", completionIntent);
        // The cancel intent may be null; the extra is then present but holds null.
        intent.putExtra("CANCEL_INTENT", cancelIntent);
        intent.putExtra("CODE_CHALLENGE", codeChallenge);

        context.startActivity(intent);
    }

    /**
     * Get Charge intent
     * @param context   context
     * @param payUrl  pay url for charging
     */
    public static Intent getChargeIntent(Context context, String payUrl) throws IllegalArgumentException {
        return getChargeIntent(context, null, payUrl);
    }

    /**
     * Get Charge intent
     * @param context   context
     * @param customTabsIntent custom Tabs intent
     * @param payUrl  pay url for charging
     */
    public static Intent getChargeIntent(Context context, CustomTabsIntent customTabsIntent, String payUrl) throws IllegalArgumentException {
        Validator.requireNonEmpty(payUrl, "Charge URL");
        // Emptiness is checked first, so an empty URL fails with the "Charge URL" message before
        // format validation runs.
        Validator.validateUrl(payUrl);
        beginOperation(context, PayOperations.Operation.GET_CHARGE_INTENT);
        AmazonPay.customTabsIntent = customTabsIntent;
        Logger2.log("AmazonPay", String.format("getChargeIntent called. Custom tab intent supplied: %s",
                String.valueOf(customTabsIntent != null)));

        Intent intent = new Intent(context, APayActivity.class);
        intent.putExtra("PAY_URL", payUrl);
        return intent;

    }

    /**
     * Charge
     * @param context   context of the app charging.
     * @param customTabsIntent custom tabs intent
     * @param completionIntent  pending intent for successful charging
     * @param payUrl  pay url for charging
     */
    public static void charge(Context context, CustomTabsIntent customTabsIntent,
                              PendingIntent completionIntent, String payUrl) throws IllegalArgumentException {
        // Delegates with a null cancel intent, so only the completion intent is attached.
        charge(context, customTabsIntent, completionIntent, null, payUrl);
    }

    /**
     * Charge
     * @param context   context of the app charging.
     * @param customTabsIntent custom tabs intent
     * @param completionIntent  pending intent for successful charging
     * @param cancelIntent pending intent for unsuccessful charging.
     * @param payUrl  pay url for charging
     */
    public static void charge(Context context, CustomTabsIntent customTabsIntent,
                              PendingIntent completionIntent, PendingIntent cancelIntent,
                              String payUrl) throws IllegalArgumentException {
        Validator.requireNonNull(completionIntent, "CompletionIntent");
        Validator.requireNonEmpty(payUrl, "Pay URL");
        Validator.validateUrl(payUrl);

        beginOperation(context, PayOperations.Operation.CHARGE);
        AmazonPay.customTabsIntent = customTabsIntent;
        Intent intent = new Intent(context, APayActivity.class);
        intent.putExtra("COMPLETION_INTENT", completionIntent);
        intent.putExtra("CANCEL_INTENT", cancelIntent);
        intent.putExtra("PAY_URL", payUrl);

        context.startActivity(intent);
    }

    /**
     * Begin Pay Operation
     * @param context   context of the app.
     * @param operation  operation to be performed
     */
    private static void beginOperation(Context context, PayOperations.Operation operation) {
        // The context is checked before anything is recorded, so a failing check leaves the
        // timestamps and last operation as they were.
        Validator.checkContext(context);
        // Wall-clock milliseconds, so the value can shift if the device clock changes.
        operationTimes.put(operation, System.currentTimeMillis());
        AmazonPay.lastOperation = operation;
        // The session store and analytics are rebound to the context of the latest call.
        AmazonPay.sessionStore = SessionStore.getInstance(context);
        Analytics.init(context);
    }
}
