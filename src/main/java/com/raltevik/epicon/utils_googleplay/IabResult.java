/*
 * Empty result type, held by IabException through mResult and getResult.
 */
package com.raltevik.epicon.utils_googleplay;

public class IabResult {

}
