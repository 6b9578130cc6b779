/*
 * Declares no members; it carries only what BaseReponse declares.
 */
package com.raltevik.epicon.getset;

public class GetSetMenu extends BaseReponse {
}
