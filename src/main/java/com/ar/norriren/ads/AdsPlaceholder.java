/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.ar.norriren.ads;

public final class AdsPlaceholder {
}
