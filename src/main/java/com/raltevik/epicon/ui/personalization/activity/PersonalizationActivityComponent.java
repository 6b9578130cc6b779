/*
 * Declares the entry point that injects dependencies into a PersonalizationActivity.
 */
package com.raltevik.epicon.ui.personalization.activity;

public interface PersonalizationActivityComponent {
    void injectPersonalizationActivity(PersonalizationActivity personalizationActivity);
}
