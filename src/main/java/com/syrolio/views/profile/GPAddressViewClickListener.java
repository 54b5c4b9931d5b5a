/*
 * Forwards view clicks to GPAddressView's static handlers with the stored address view and the
 * clicked view, branching on mode.
 */
package com.syrolio.views.profile;

import android.view.View;

public final class GPAddressViewClickListener implements View.OnClickListener
{
    public final int mode;
    public final GPAddressView addressView;

    public GPAddressViewClickListener(GPAddressView addressView, int mode)
    {
        this.mode        = mode;
        this.addressView = addressView;
    }

    @Override
    public final void onClick(View view)
    {
        final int          mode        = this.mode;

        // Mode 0 calls the primary handler; every other value calls the secondary one.
        switch (mode)
        {
            case 0:
                GPAddressView.onPrimaryViewClicked(addressView, view);
                break;
            default:
                GPAddressView.onSecondaryViewClicked(addressView, view);
                break;
        }
    }
}
