/*
 * An exception carrying an IabResult. Constructors that receive an IabResult keep it in mResult,
 * and getResult returns that field.
 */
package com.raltevik.epicon.utils_googleplay;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(int response, String message) {
    }
    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(IabResult r, Exception cause) {
        this.mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return mResult; }
}
