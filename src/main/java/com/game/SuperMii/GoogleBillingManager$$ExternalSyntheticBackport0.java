/*
 * Declares an empty final class with no fields or methods.
 */
package com.game.SuperMii;

public final class GoogleBillingManager$$ExternalSyntheticBackport0 {
}
