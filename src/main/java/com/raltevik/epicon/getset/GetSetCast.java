/*
 * Mutable pair of strings with getters and setters. Both start as empty strings, so the getters
 * return "" rather than null until a setter is called.
 */
package com.raltevik.epicon.getset;

public class GetSetCast {

    /**
     * The initializer is what guarantees the non-null default. A setter can still store null.
     */
    private String cast="";

    private  String castName="";

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getCastName() {
        return castName;
    }

    public void setCastName(String castName) {
        this.castName = castName;
    }


}
