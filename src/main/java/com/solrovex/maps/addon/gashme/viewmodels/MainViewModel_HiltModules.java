/*
 * Registers MainViewModel with Dagger. BindsModule puts it into a multibound map of ViewModels
 * keyed by its fully qualified class name, and KeyModule adds that same name to a multibound
 * string set.
 */
package com.solrovex.maps.addon.gashme.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules for binding {@link MainViewModel}.
 */
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solrovex.maps.addon.gashme.viewmodels.MainViewModel")
    public abstract ViewModel binds(MainViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.solrovex.maps.addon.gashme.viewmodels.MainViewModel";
    }
  }
}
