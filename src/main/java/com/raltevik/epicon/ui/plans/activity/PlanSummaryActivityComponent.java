/*
 * Declares the entry point that injects dependencies into a PlanSummaryActivity.
 */
package com.raltevik.epicon.ui.plans.activity;

public interface PlanSummaryActivityComponent {
    void injectPlanSummaryActivity(PlanSummaryActivity planSummaryActivity);
}
