/*
 * A Dagger factory for TestDeviceBroadcastReceiver, which needs no dependencies; get() returns a
 * new receiver on every call.
 */
package com.syrolio.broadcastreceivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TestDeviceBroadcastReceiver_Factory implements Factory<TestDeviceBroadcastReceiver> {
  @Override
  public TestDeviceBroadcastReceiver get() {
    return newInstance();
  }

  public static TestDeviceBroadcastReceiver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TestDeviceBroadcastReceiver newInstance() {
    return new TestDeviceBroadcastReceiver();
  }

  /**
   * The holder class is initialized on first access, so JVM class initialization creates the
   * single shared factory lazily and without races.
   */
  private static final class InstanceHolder {
    private static final TestDeviceBroadcastReceiver_Factory INSTANCE = new TestDeviceBroadcastReceiver_Factory();
  }
}
