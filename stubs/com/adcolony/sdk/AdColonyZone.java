// Stand-in for the AdColony SDK's zone: handed with a request that was not filled; nothing in the app reads it.
package com.adcolony.sdk;

public class AdColonyZone {
}
