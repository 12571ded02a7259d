/*
 * Wraps the fragment_page_5 layout: a LinearLayout root holding an ImageView, two TextViews and a
 * TemplateView. inflate inflates the layout and delegates to bind, which finds the four children
 * by id and builds the holder. A missing child stops binding with a NullPointerException naming
 * its resource. The holder keeps no other state.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.solrovex.maps.addon.gashme.R;

public final class FragmentPage5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImages;

  @NonNull
  public final TextView itemInstall;

  @NonNull
  public final TextView itemToMain;

  @NonNull
  public final TemplateView myTemplate;

  /**
   * Private constructor, reached only from bind after all four lookups have succeeded.
   */
  private FragmentPage5Binding(@NonNull LinearLayout rootView, @NonNull ImageView itemImages,
      @NonNull TextView itemInstall, @NonNull TextView itemToMain,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.itemImages = itemImages;
    this.itemInstall = itemInstall;
    this.itemToMain = itemToMain;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPage5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the inflated LinearLayout itself; the optional
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_page_5, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPage5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four lookups run in order: itemImages, itemInstall, itemToMain, my_template. The first
    // that returns null breaks out with its id still in id.
    missingId: {
      id = R.id.itemImages;
      ImageView itemImages = ViewBindings.findChildViewById(rootView, id);
      if (itemImages == null) {
        break missingId;
      }

      id = R.id.itemInstall;
      TextView itemInstall = ViewBindings.findChildViewById(rootView, id);
      if (itemInstall == null) {
        break missingId;
      }

      id = R.id.itemToMain;
      TextView itemToMain = ViewBindings.findChildViewById(rootView, id);
      if (itemToMain == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; a root of another type gets through
      // all four lookups, then throws a ClassCastException here.
      return new FragmentPage5Binding((LinearLayout) rootView, itemImages, itemInstall, itemToMain,
          myTemplate);
    }
    // getResourceName gives the full package:type/entry name, which becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
