// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

final class PayOperations {

    private PayOperations() {
    }

    enum Operation {
        GET_AUTHORIZATION_INTENT, AUTHORIZE, GET_CHARGE_INTENT, CHARGE
    }
}
