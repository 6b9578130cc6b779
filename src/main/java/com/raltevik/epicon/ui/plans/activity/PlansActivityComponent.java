/*
 * Declares the entry point that injects dependencies into a PlansActivity.
 */
package com.raltevik.epicon.ui.plans.activity;

public interface PlansActivityComponent {
    void injectPlansActivity(PlansActivity plansActivity);
}
