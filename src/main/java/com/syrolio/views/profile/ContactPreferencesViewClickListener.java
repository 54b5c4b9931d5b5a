/*
 * Routes view clicks to static handlers on ContactPreferencesManager, passing along the clicked
 * view and choosing the primary handler when mode is 0.
 */
package com.syrolio.views.profile;

import android.view.View;

public final class ContactPreferencesViewClickListener implements View.OnClickListener
{
    public final int mode;
    public final ContactPreferencesManager manager;

    public ContactPreferencesViewClickListener(ContactPreferencesManager manager, int mode)
    {
        this.mode    = mode;
        this.manager = manager;
    }

    @Override
    public final void onClick(View view)
    {
        final int          mode    = this.mode;

        // Any mode other than 0, such as 1 or 5, falls to the secondary handler.
        switch (mode)
        {
            case 0:
                ContactPreferencesManager.onPrimaryViewClicked(manager, view);
                break;
            default:
                ContactPreferencesManager.onSecondaryViewClicked(manager, view);
                break;
        }
    }
}
