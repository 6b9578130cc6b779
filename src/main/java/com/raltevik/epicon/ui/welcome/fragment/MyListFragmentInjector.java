/*
 * Declares the one injection method that fills MyListFragment's dependencies.
 */
package com.raltevik.epicon.ui.welcome.fragment;

public abstract interface MyListFragmentInjector{
  public abstract void injectMyListFragment(MyListFragment target);
}
