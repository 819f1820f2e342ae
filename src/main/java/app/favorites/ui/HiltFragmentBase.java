package app.favorites.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.compose.widgets.AppUiHelpers;
import app.origin.OriginFragment;
import app.ui.util.AppUtils;

import contexts.ContentAlerts;

import managers.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import components.ComponentProvider;

/**
 * Creates its component lazily and hands out a wrapped context instead of the raw one.
 */
public abstract class HiltFragmentBase extends OriginFragment implements
    ComponentProvider {
  public ContextWrapper componentContext;
  public boolean injected = false;
  public volatile ComponentManager componentManager;
  public final Object injectionLock = new Object();
  public boolean injectedFlag = false;

  @Override
  public final Object getComponent() {
    // Double-checked creation. componentManager is volatile, and the second check under the lock
    // keeps two threads from each creating a manager.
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
    // Before attach the base context is null. Null is returned then unless injected was already
    // set to true.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppUiHelpers.createFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // injectedFlag keeps the component lookup to a single run, even when both onAttach overloads
    // are called.
    if(!injectedFlag) {
      injectedFlag = true;
      InjectorComponent comp = (InjectorComponent) this.getComponent();
      InjectedFragment fragment = (InjectedFragment) this;
      comp.getClass();
    }
  }

  /**
   * The wrapper is built only once, so later calls keep the first context.
   */
  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = ContentAlerts.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a component wrapper, so that views it inflates see that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper ch = this.componentContext;
    // A wrapper from an earlier attach must point at the same activity; attaching to a different
    // one fails the check.
    AppUtils.checkState(ch == null || FragmentComponentManager.findActivity(ch) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    if(!injectedFlag) {
      injectedFlag = true;
      InjectorComponent comp = (InjectorComponent) this.getComponent();
      InjectedFragment fragment = (InjectedFragment) this;
      comp.getClass();
    }
  }
}
