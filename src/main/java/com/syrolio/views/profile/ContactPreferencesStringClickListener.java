/*
 * Forwards a string-click callback to ContactPreferencesManager, calling its primary handler when
 * mode is 0 and its secondary handler otherwise.
 */
package com.syrolio.views.profile;

import com.syrolio.listeners.OnStringClickListener;

public final class ContactPreferencesStringClickListener implements OnStringClickListener
{
    public final int mode;
    public final ContactPreferencesManager manager;

    public ContactPreferencesStringClickListener(ContactPreferencesManager manager, int mode)
    {
        this.mode    = mode;
        this.manager = manager;
    }

    @Override
    public final void onStringClicked()
    {
        final int          mode    = this.mode;

        // Only 0 picks the primary path; 1, -1 or any other value reaches the secondary handler.
        switch (mode)
        {
            case 0:
                ContactPreferencesManager.onPrimaryStringClicked(manager);
                break;
            default:
                ContactPreferencesManager.onSecondaryStringClicked(manager);
                break;
        }
    }
}
