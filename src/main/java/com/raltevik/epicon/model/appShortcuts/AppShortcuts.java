/*
 * Typed ArrayList of AppShortcutsItem whose Object-taking lookups and removal first reject
 * non-AppShortcutsItem arguments, then hand off to typed overloads that call the ArrayList
 * versions.
 */
package com.raltevik.epicon.model.appShortcuts;

import java.util.ArrayList;

public final class AppShortcuts
    extends ArrayList<AppShortcutsItem> {

    public boolean
    contains(AppShortcutsItem element)  {
        return super.contains(element);
    }

    public int
    indexOf(AppShortcutsItem element)  {
        return super.indexOf(element);
    }

    public int
    lastIndexOf(AppShortcutsItem element)  {
        return super.lastIndexOf(element);
    }

    public boolean
    remove(AppShortcutsItem element)  {
        return super.remove(element);
    }

    public int getSize()  {
        return super.size();
    }

    /**
     * Removes by position, returning the removed item; an index out of range throws as
     * ArrayList.remove(int) does.
     */
    public AppShortcutsItem removeAt(int index)  {
        return super.remove(index);
    }

    public final AppShortcutsItem
    removeItemAt(int index)  {
        return removeAt(index);
    }

    @Override
    public final boolean contains(Object element) {
        // instanceof is false for null, so contains(null) returns false; the cast then picks the
        // typed overload at compile time, so this call does not recurse.
        if (! (element instanceof AppShortcutsItem)) return false;
        else return contains((AppShortcutsItem)element);
    }

    @Override
    public final int indexOf(Object element) {
        if (! (element instanceof AppShortcutsItem)) return -1;
        else return indexOf((AppShortcutsItem)element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (! (element instanceof AppShortcutsItem)) return -1;
        else return lastIndexOf((AppShortcutsItem)element);
    }

    @Override
    public final boolean remove(Object element) {
        if (! (element instanceof AppShortcutsItem)) return false;
        return remove((AppShortcutsItem)element);
    }

    /**
     * Goes through getSize, which returns super.size(), so both report the same count.
     */
    @Override
    public final int
    size()  {
        return getSize();
    }

}
