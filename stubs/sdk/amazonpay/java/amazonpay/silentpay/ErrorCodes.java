// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

final class ErrorCodes {

    private ErrorCodes() {
    }

    enum Failure {
        AUTHORIZE_RESPONSE_PARSING_FAILED
    }
}
