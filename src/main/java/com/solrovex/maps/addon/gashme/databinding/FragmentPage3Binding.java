/*
 * Wraps the fragment_page_3 layout, holding typed references to its FrameLayout root and eleven
 * named child views. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up every
 * child by id in a fixed order and builds the holder only when all eleven are present. The first
 * missing one aborts with a NullPointerException that names its id. All fields are final, so a
 * holder always points at the views found when it was bound.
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

public final class FragmentPage3Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose FrameLayout return type narrows the plain View
   * that the ViewBinding interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogDone;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final TextView itemDone;

  @NonNull
  public final LinearLayout itemDownload;

  @NonNull
  public final TextView itemTitleDialog;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TemplateView myTemplateDialog;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerViewDownload;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so bind is the only way to create an instance, and every field it stores has already
   * passed a null check there.
   */
  private FragmentPage3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogDone,
      @NonNull ImageView imageProgress, @NonNull TextView itemDone,
      @NonNull LinearLayout itemDownload, @NonNull TextView itemTitleDialog,
      @NonNull TemplateView myTemplate, @NonNull TemplateView myTemplateDialog,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerViewDownload,
      @NonNull RecyclerView recyclerViewImages, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.dialogDone = dialogDone;
    this.imageProgress = imageProgress;
    this.itemDone = itemDone;
    this.itemDownload = itemDownload;
    this.itemTitleDialog = itemTitleDialog;
    this.myTemplate = myTemplate;
    this.myTemplateDialog = myTemplateDialog;
    this.progressBarLayout = progressBarLayout;
    this.recyclerViewDownload = recyclerViewDownload;
    this.recyclerViewImages = recyclerViewImages;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params generated from its XML attributes
   * until some container adds it.
   */
  @NonNull
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always requested as false here because passing true would make inflate return
    // the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_page_3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPage3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call, with id
    // still holding the id that was not found. The lookups run in field order, so if both
    // dialogDone and rootLayout are absent, the error names dialogDone.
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

      id = R.id.itemDone;
      TextView itemDone = ViewBindings.findChildViewById(rootView, id);
      if (itemDone == null) {
        break missingId;
      }

      id = R.id.item_download;
      LinearLayout itemDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemDownload == null) {
        break missingId;
      }

      id = R.id.itemTitleDialog;
      TextView itemTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleDialog == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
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

      id = R.id.recyclerViewDownload;
      RecyclerView recyclerViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDownload == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. A view of another type passed to
      // bind gets through every child lookup and then fails here with a ClassCastException.
      return new FragmentPage3Binding((FrameLayout) rootView, dialogDone, imageProgress, itemDone,
          itemDownload, itemTitleDialog, myTemplate, myTemplateDialog, progressBarLayout,
          recyclerViewDownload, recyclerViewImages, rootLayout);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message shows the id as written in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
