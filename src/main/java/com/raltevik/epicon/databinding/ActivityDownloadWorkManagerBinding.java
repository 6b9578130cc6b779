/*
 * Wraps the activity_download_work_manager layout: inflate builds the view tree and hands it to
 * bind, which looks up the one required TextView by ID and stores it with the root. A binding
 * either has both views or is never created, because a missing child throws.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.raltevik.epicon.R;

public final class ActivityDownloadWorkManagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDownloadWorkManager;

  private ActivityDownloadWorkManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDownloadWorkManager) {
    this.rootView = rootView;
    this.tvDownloadWorkManager = tvDownloadWorkManager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadWorkManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadWorkManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params; the view is added by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download_work_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadWorkManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, with id still
    // holding the ID that was searched for.
    missingId: {
      id = R.id.tvDownloadWorkManager;
      TextView tvDownloadWorkManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadWorkManager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root view must be one.
      return new ActivityDownloadWorkManagerBinding((ConstraintLayout) rootView,
          tvDownloadWorkManager);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
