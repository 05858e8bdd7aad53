/*
 * Implementation of BackgroundTabsFragment.BackgroundTabsListener that declares no members of its
 * own and keeps no reference to the SeltaViaActivity it receives.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

import app.background.fragment.BackgroundTabsFragment;

public class SeltaViaListener implements BackgroundTabsFragment.BackgroundTabsListener {
    public SeltaViaListener(SeltaViaActivity activity) {
    }
}
