/*
 * A Kotlin no-argument function that returns whatever
 * ManageMyAccountActivity.onSuccessDialogClosed returns and holds no state of its own.
 */
package com.syrolio.activities.profile;

import kotlin.jvm.functions.Function0;

public final class ManageMyAccountSupplier implements Function0 {
  @Override
  public final Object invoke() {
    return ManageMyAccountActivity.onSuccessDialogClosed();
  }
}
