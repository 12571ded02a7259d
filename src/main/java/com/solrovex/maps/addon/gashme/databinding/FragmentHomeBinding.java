/*
 * Binds the home screen layout: inflate turns R.layout.fragment_home into views and hands the root
 * to bind, which looks up each required child by id and stores it in a final field. The lookup
 * stops at the first absent id and throws with that id's resource name, so a layout change that
 * drops or renames one of these views fails when the binding is made rather than on first use.
 * getRoot returns the FrameLayout that contains all the bound views.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.solrovex.maps.addon.gashme.R;

/**
 * Holds the views of R.layout.fragment_home. bind needs a FrameLayout root and all eight ids below
 * present under it.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogDone;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final ImageView imageProgressDownload;

  @NonNull
  public final TextView itemDone;

  @NonNull
  public final TemplateView myTemplateDialog;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final FrameLayout progressDownload;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every view has been found and none of the
   * fields is null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogDone, @NonNull ImageView imageProgress, @NonNull ImageView imageProgressDownload, @NonNull TextView itemDone, @NonNull TemplateView myTemplateDialog, @NonNull LinearLayout progressBarLayout, @NonNull FrameLayout progressDownload, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogDone = dialogDone;
    this.imageProgress = imageProgress;
    this.imageProgressDownload = imageProgressDownload;
    this.itemDone = itemDone;
    this.myTemplateDialog = myTemplateDialog;
    this.progressBarLayout = progressBarLayout;
    this.progressDownload = progressDownload;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached explicitly
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which after a break is the id the error message
    // names.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw; the return inside
    // is reached only when all eight views are found.
    missingId: {
      id = R.id.dialogDone;
      FrameLayout dialogDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogDone == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.imageProgressDownload;
      ImageView imageProgressDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressDownload == null) {
        break missingId;
      }

      id = R.id.itemDone;
      TextView itemDone = ViewBindings.findChildViewById(rootView, id);
      if (itemDone == null) {
        break missingId;
      }

      id = R.id.my_template_dialog;
      TemplateView myTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (myTemplateDialog == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      FrameLayout progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException rather
      // than the missing-id error.
      return new FragmentHomeBinding((FrameLayout) rootView, dialogDone, imageProgress, imageProgressDownload, itemDone, myTemplateDialog, progressBarLayout, progressDownload, recyclerView);
    }
    // Example: if progressDownload is absent, the first six lookups pass, id holds
    // R.id.progressDownload, and the message ends with its full resource name in the
    // package:id/progressDownload form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
