/*
 * Declares an interface that adds no members of its own to LifecycleAware.
 */
package com.dorvoza.readawrite.ui;

import app.binding.adapters.LifecycleAware;

public interface ListAdapterHolder extends LifecycleAware {}
