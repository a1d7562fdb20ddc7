// Stand-in for the IronSource SDK's placement: handed with a reward; nothing in the app reads it.
package com.ironsource.mediationsdk.model;

public class Placement {
}
