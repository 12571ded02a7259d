/*
 * Declares the hook through which a FragmentPage receives its injected dependencies.
 */
package com.solrovex.maps.addon.gashme.fragments;

public interface FragmentPage_GeneratedInjector {
  void injectFragmentPage(FragmentPage fragmentPage);
}
