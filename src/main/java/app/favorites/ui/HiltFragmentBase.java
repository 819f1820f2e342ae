/*
 * Gives a fragment its dependency-injection component, a wrapped context and a view-model factory.
 * generatedComponent builds one ComponentManager on first use and returns its component. Both
 * onAttach overloads first create the context wrapper through ensureComponentContext. They then
 * run a one-time block, guarded by injectedFlag, that casts the component to FavoritesBinding and
 * the fragment to FavoritesFragment. getContext and onGetLayoutInflater hand out that wrapper in
 * place of the plain host context.
 */
package app.favorites.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.origin.OriginFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import managers.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import K7.FavoritesBinding;

public abstract class HiltFragmentBase extends OriginFragment implements
    GeneratedComponentManager<Object> {
  /**
   * Built once by ensureComponentContext from the host context and reused afterwards; getContext
   * returns it rather than super.getContext().
   */
  public ContextWrapper componentContext;
  /**
   * Set from FragmentGetContextFix; while it is false and the fragment has no host context,
   * getContext returns null.
   */
  public boolean injected = false;
  /**
   * volatile makes the double-checked creation below see a fully built manager. Without it, a
   * second thread could skip the lock and read a half-built one.
   */
  public volatile ComponentManager componentManager;
  public final Object injectionLock = new Object();
  /**
   * Guards the cast block in both onAttach overloads so it runs once per instance, even when both
   * overloads are called.
   */
  public boolean injectedFlag = false;

  @Override
  public final Object generatedComponent() {
    // The check is repeated inside the lock, so two threads that both saw null still create only
    // one manager.
    if (componentManager == null) {
      synchronized (injectionLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if(!injectedFlag) {
      injectedFlag = true;
      FavoritesBinding comp = (FavoritesBinding) this.generatedComponent();
      FavoritesFragment fragment = (FavoritesFragment) this;
      comp.getClass();
    }
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper; later calls keep the first one, even if the host
      // context has changed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the component context, so views inflated for this fragment see
    // that context instead of the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper ch = this.componentContext;
    // Fails when a wrapper already exists and its activity differs from the new one, which means
    // the same instance is being reattached elsewhere.
    Preconditions.checkState(ch == null || FragmentComponentManager.findActivity(ch) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    if(!injectedFlag) {
      injectedFlag = true;
      FavoritesBinding comp = (FavoritesBinding) this.generatedComponent();
      FavoritesFragment fragment = (FavoritesFragment) this;
      comp.getClass();
    }
  }
}
