/*
 * Handles a tap on one of the language options in a bottom sheet on the settings screen. Kind 0
 * picks PERSIAN, 1 picks ENGLISH and any other value picks SYSTEM. Each branch passes the choice
 * to the view model, stores it in the fragment's themeMode field, refreshes the shown language
 * text and closes the dialog.
 */
package app.inject;

import android.view.View;

import app.result.SessionInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.ralterex.medad.settings.SettingsFragment;

public final class LanguageChoiceListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;
    public final BottomSheetDialog dialog;

    public LanguageChoiceListener(SettingsFragment fragment, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment = this.fragment;
                SettingsViewModel viewModel = fragment.getViewModel();
                SessionInfo language = SessionInfo.PERSIAN;
                // setLanguage only launches work on the IO dispatcher, so the fragment's field and
                // text change before the save finishes.
                viewModel.setLanguage(language);
                fragment.themeMode = language;
                fragment.updateLanguageText(language);
                // The dialog closes last, after the fragment has been updated.
                dialog.dismiss();
                return;
            }
            case 1: {
                SettingsFragment fragment = this.fragment;
                SettingsViewModel viewModel = fragment.getViewModel();
                SessionInfo language = SessionInfo.ENGLISH;
                viewModel.setLanguage(language);
                fragment.themeMode = language;
                fragment.updateLanguageText(language);
                dialog.dismiss();
                return;
            }
            // Covers every kind except 0 and 1, so an unexpected value selects SYSTEM.
            default: {
                SettingsFragment fragment = this.fragment;
                SettingsViewModel viewModel = fragment.getViewModel();
                SessionInfo language = SessionInfo.SYSTEM;
                viewModel.setLanguage(language);
                fragment.themeMode = language;
                fragment.updateLanguageText(language);
                dialog.dismiss();
                return;
            }
        }
    }
}
