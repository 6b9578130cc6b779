/*
 * Injector entry point that StoriesFragmentBase.inject calls on the generated component.
 */
package com.raltevik.epicon.ui.shorts.fragment;

public abstract interface StoriesFragmentComponent {
  public abstract void injectStoriesFragment(StoriesFragment storiesFragment);
}
