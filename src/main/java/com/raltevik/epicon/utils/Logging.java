/*
 * Static wrappers over android.util.Log that catch any exception thrown while logging and print
 * its stack trace instead of letting it spread.
 */
package com.raltevik.epicon.utils;

public class Logging {
   public static void debug(String tag, String message) {
      try {
         android.util.Log.d(tag, message);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Prints the stack trace only and sends nothing to Log.
    */
   public static void debug(Throwable tag) {
      tag.printStackTrace();
   }

   public static void error(String tag, String message) {
      try {
         android.util.Log.e(tag, message);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
