/*
 * Holds final references to four views of a download screen: a button, a linear progress
 * indicator, a RecyclerView and a status text. It inflates that layout through the data binding
 * runtime. The class is abstract, so a subclass fills these fields through the protected
 * constructor, while callers go through inflate.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityDownloadBinding extends ViewDataBinding {

  public final Button downloadButton;

  public final LinearProgressIndicator progressBar;

  public final RecyclerView downloadList;

  public final TextView statusText;

  /**
   * Passes the root and local field count to the base binding, then stores each view; being final,
   * the references stay fixed for the life of the binding.
   */
  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadButton, LinearProgressIndicator progressBar, RecyclerView downloadList,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.downloadList = downloadList;
    this.statusText = statusText;
  }

  public static ActivityDownloadBinding inflate(LayoutInflater inflater) {
    // Supplies whatever component DataBindingUtil currently holds as its default, so callers need
    // not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a window or container.
    return inflateInternal(inflater, R.layout.activity_download, null, false, bindingComponent);
  }
}
