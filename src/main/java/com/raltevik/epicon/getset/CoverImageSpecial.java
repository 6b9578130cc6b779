/*
 * Package-private Serializable class with no fields or methods of its own.
 */
package com.raltevik.epicon.getset;

import java.io.Serializable;

class CoverImageSpecial implements Serializable {

}
