/*
 * Lists the user actions that can be reported as events, each tied to the lowercase text that
 * toString returns and that payload switches compare against.
 */
package com.raltevik.epicon.recosense;

public enum ActionType {

    View("view"),
    page_view("page_view"),
    search("search"),
    search_clicked("search_clicked"),
    page_scroll("page_scroll"),
    consume_part("consume_part"),
    like("like"),
    share("share"),
    favourite("favourite"),
    add_to_list("add_to_list"),
    remove_from_list("remove_from_list"),
    subscription("subscription");

    private final String text;

    ActionType (String s) {
        text = s;
    }

    public String toString(){
        return text;
    }

}
