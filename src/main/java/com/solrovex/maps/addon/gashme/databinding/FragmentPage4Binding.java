/*
 * Wraps the fragment_page_4 layout: a FrameLayout root with seven required children, among them
 * two RecyclerViews and a TemplateView. Both inflate overloads inflate the layout without
 * attaching, optionally add the root to the given parent, and hand it to bind. bind resolves each
 * child by id and either returns a fully populated holder or throws a NullPointerException naming
 * the first id it could not find. Fields are final and public; only the root is reached through
 * getRoot.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.solrovex.maps.addon.gashme.R;

public final class FragmentPage4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogDone;

  @NonNull
  public final TextView itemGo;

  @NonNull
  public final TextView itemMore;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RecyclerView recyclerViewDownload;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Reachable only from bind, which passes every argument non-null after its checks.
   */
  private FragmentPage4Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogDone,
      @NonNull TextView itemGo, @NonNull TextView itemMore, @NonNull TemplateView myTemplate,
      @NonNull RecyclerView recyclerViewDownload, @NonNull RecyclerView recyclerViewImages,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.dialogDone = dialogDone;
    this.itemGo = itemGo;
    this.itemMore = itemMore;
    this.myTemplate = myTemplate;
    this.recyclerViewDownload = recyclerViewDownload;
    this.recyclerViewImages = recyclerViewImages;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the call returns the layout's root, not the parent.
    // This root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_page_4, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPage4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view. For example, if itemMore is absent, itemGo has
    // already been found, but the break leaves id set to R.id.itemMore, and the later views are
    // never searched.
    missingId: {
      id = R.id.dialogDone;
      FrameLayout dialogDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogDone == null) {
        break missingId;
      }

      id = R.id.itemGo;
      TextView itemGo = ViewBindings.findChildViewById(rootView, id);
      if (itemGo == null) {
        break missingId;
      }

      id = R.id.itemMore;
      TextView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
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

      // Casting the root to FrameLayout makes bind accept only views whose top element is a
      // FrameLayout; any other type throws ClassCastException here.
      return new FragmentPage4Binding((FrameLayout) rootView, dialogDone, itemGo, itemMore,
          myTemplate, recyclerViewDownload, recyclerViewImages, rootLayout);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
