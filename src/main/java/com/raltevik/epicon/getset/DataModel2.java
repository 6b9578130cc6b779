/*
 * Plain holder for one public int field, set by the constructor.
 */
package com.raltevik.epicon.getset;

public class DataModel2 {

    public int imageId;

    public DataModel2( int imageId) {

        this.imageId = imageId;
    }
}
