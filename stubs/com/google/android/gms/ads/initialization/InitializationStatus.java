// Stand-in for the AdMob SDK: what initialize hands its listener; nobody here reads it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
