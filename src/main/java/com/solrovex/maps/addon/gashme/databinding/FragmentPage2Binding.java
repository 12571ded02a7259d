/*
 * Binds the mod page layout: inflate builds R.layout.fragment_page_2 and passes its root to bind,
 * which finds each required child view by id, in field order, and keeps it in a final field. The
 * first id that is not found ends the search with a NullPointerException naming that id, so a
 * layout edit that drops one of these views surfaces as soon as the page is created. The root must
 * be a FrameLayout, which getRoot returns.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.solrovex.maps.addon.gashme.R;

/**
 * Holds the views of R.layout.fragment_page_2. bind needs a FrameLayout root and all seven ids below
 * present under it.
 */
public final class FragmentPage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogDone;

  @NonNull
  public final FrameLayout itemBanner;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDone;

  @NonNull
  public final ImageView itemImages;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TemplateView myTemplateDialog;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is left null.
   */
  private FragmentPage2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogDone, @NonNull FrameLayout itemBanner, @NonNull TextView itemDescription, @NonNull TextView itemDone, @NonNull ImageView itemImages, @NonNull TextView itemText, @NonNull TemplateView myTemplateDialog) {
    this.rootView = rootView;
    this.dialogDone = dialogDone;
    this.itemBanner = itemBanner;
    this.itemDescription = itemDescription;
    this.itemDone = itemDone;
    this.itemImages = itemImages;
    this.itemText = itemText;
    this.myTemplateDialog = myTemplateDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root's layout attributes then
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view even when a parent is given; attaching happens
    // explicitly below and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPage2Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, which is what the error names after a break.
    int id;
    // Any break leaves the block for the throw below; reaching the return needs all seven views.
    missingId: {
      id = R.id.dialogDone;
      FrameLayout dialogDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogDone == null) {
        break missingId;
      }

      id = R.id.itemBanner;
      FrameLayout itemBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemBanner == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemDone;
      TextView itemDone = ViewBindings.findChildViewById(rootView, id);
      if (itemDone == null) {
        break missingId;
      }

      id = R.id.itemImages;
      ImageView itemImages = ViewBindings.findChildViewById(rootView, id);
      if (itemImages == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.my_template_dialog;
      TemplateView myTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (myTemplateDialog == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for a root that is not a FrameLayout, even when
      // every id is present.
      return new FragmentPage2Binding((FrameLayout) rootView, dialogDone, itemBanner, itemDescription, itemDone, itemImages, itemText, myTemplateDialog);
    }
    // For instance, a layout without itemImages breaks after four lookups pass, and the message
    // reads Missing required view with ID: followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
