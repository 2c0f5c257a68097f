/*
 * An interface with no members, so implementing it requires no methods.
 */
package com.prinetra.lib.music;

public interface Musics {
}
