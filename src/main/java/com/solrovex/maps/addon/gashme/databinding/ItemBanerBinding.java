/*
 * Wraps the item_baner layout, a CardView root with one TemplateView child. inflate inflates it,
 * attaches it to a parent if asked, and calls bind. bind finds my_template by id, or throws a
 * NullPointerException with that id's resource name.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.solrovex.maps.addon.gashme.R;

public final class ItemBanerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TemplateView myTemplate;

  private ItemBanerBinding(@NonNull CardView rootView, @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the CardView root, so bind receives the layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.item_baner, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBanerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one lookup can fail, so the error path always reports R.id.my_template.
    missingId: {
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      // The root must be a CardView. A root of any other type throws ClassCastException, even
      // though my_template was found.
      return new ItemBanerBinding((CardView) rootView, myTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
