/*
 * Declares typed view fields for a tray layout with a background image and a RecyclerView. Static
 * factories inflate that layout through the data binding library and return the binding it builds.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public abstract class DistroTvTrayBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backgroundImage;
    public final RecyclerView distroList;

    protected DistroTvTrayBinding(Object obj, View view, int i,
                                  ConstraintLayout constraintLayout,
                                  AppCompatImageView appCompatImageView,
                                  RecyclerView recyclerView) {
        super(obj, view, i);
        // Each field is final and set once, from views that a concrete subclass has already
        // located.
        this.rootLayout = constraintLayout;
        this.backgroundImage = appCompatImageView;
        this.distroList = recyclerView;
    }

    public static DistroTvTrayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the app-wide default binding component; the boolean is passed through as the
        // attach-to-parent flag.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DistroTvTrayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates R.layout.tray_distro_tv; the cast throws if that layout's binding is not of
        // this type.
        return (DistroTvTrayBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tray_distro_tv, viewGroup, z, obj);
    }
}
