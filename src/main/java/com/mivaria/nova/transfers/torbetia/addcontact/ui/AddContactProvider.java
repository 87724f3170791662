/*
 * Dagger factory with no dependencies: create() returns one shared factory instance held lazily in
 * InstanceHolder, while get() and createInstance() build a new FieldValidator on each call.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui;

import dagger.internal.Factory;

public final class AddContactProvider implements Factory<FieldValidator> {
  @Override
  public FieldValidator get() {
    return createInstance();
  }

  public static AddContactProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static FieldValidator createInstance() {
    return new FieldValidator();
  }

  private static final class InstanceHolder {
    private static final AddContactProvider INSTANCE = new AddContactProvider();
  }
}
