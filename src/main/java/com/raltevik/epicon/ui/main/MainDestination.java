/*
 * Lists destinations of the main screen, each with a fixed int; HOME is 0.
 */
package com.raltevik.epicon.ui.main;

public enum MainDestination {

    HOME(0);
    private final int value;


    MainDestination(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
