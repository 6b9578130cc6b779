package com.raltevik.epicon.ui.rewards.fragment;

/**
 * Injects the dependencies of a rewards fragment.
 */
public interface RewardsFragmentInjector {

    /**
     * Called once per fragment instance, from inject during attach.
     */
    void injectRewardsFragment(RewardsFragment fragment);
}
