/*
 * An interface that declares no methods.
 */
package com.prinetra.lib.debug;

public interface Logger {
}
