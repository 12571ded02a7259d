/*
 * Wraps the item_download layout: a LinearLayout root holding two TextViews, itemStatus and
 * itemTitle. inflate creates the view, optionally attaches it, and delegates to bind. bind
 * resolves both TextViews by id and builds the holder only when both exist. Otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrovex.maps.addon.gashme.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, so bind is the only path in, and both TextViews are known to be non-null when they
   * are stored.
   */
  private ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView itemStatus,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemStatus = itemStatus;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below so that inflate returns the item's LinearLayout rather
    // than its parent.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    // A true attachToParent with a null parent throws from addView before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // itemStatus is looked up first, so when both views are missing, the message names itemStatus.
    missingId: {
      id = R.id.itemStatus;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout.
      return new ItemDownloadBinding((LinearLayout) rootView, itemStatus, itemTitle);
    }
    // Runs only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
