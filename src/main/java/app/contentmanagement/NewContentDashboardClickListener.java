/*
 * Click handler for the new content dashboard that navigates with a transition. Kind 0 and every
 * other kind each pass their own fixed id to navigateWithTransition.
 */
package app.contentmanagement;

import android.view.View;

import app.core.BaseBindingFragment;

import net.ralterex.medad.course_management.contentsManagement.NewContentDashboardFragment;

/** @noinspection ALL */
public final class NewContentDashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final NewContentDashboardFragment fragment;

    public NewContentDashboardClickListener(final NewContentDashboardFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                // Both branches pass null and 30 as the last two arguments; only the id differs.
                BaseBindingFragment.navigateWithTransition(this.fragment, 2131361856, null, 30);
                return;
            }
            case 0: {
                BaseBindingFragment.navigateWithTransition(this.fragment, 2131361855, null, 30);
                return;
            }
        }
    }
}
