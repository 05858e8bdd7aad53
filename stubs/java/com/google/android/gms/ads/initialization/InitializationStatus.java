// Stand-in for the Google Mobile Ads SDK
// (com.google.android.gms.ads.initialization.InitializationStatus): the status handed to
// OnInitializationCompleteListener. In this stand-in there are no mediation adapters, so the
// status is empty, and every load fails with no fill.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
