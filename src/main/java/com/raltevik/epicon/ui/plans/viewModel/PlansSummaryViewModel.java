/*
 * Holds the selected plan's name and id for the plan summary screen as mutable strings, and hands
 * its AppDataManager to BaseViewModel as well as keeping it.
 */
package com.raltevik.epicon.ui.plans.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class PlansSummaryViewModel extends BaseViewModel {

    private final AppDataManager remoteDataSource;
    private String planName;

    private String planId;

    public final String getPlanId() {
        return this.planId;
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final void setPlanId(String planId) {
        this.planId = planId;
    }

    public final void setPlanName(String planName) {
        this.planName = planName;
    }

    public PlansSummaryViewModel(AppDataManager remoteDataSource) {
        super(remoteDataSource);
        this.remoteDataSource = remoteDataSource;
        // With empty-string defaults, the getters return empty text rather than null until a
        // setter changes them.
        planName = new String();
        planId = new String();
    }

    @Override
    public String getTAG() {
        return "PlansSummaryViewModel";
    }

}
