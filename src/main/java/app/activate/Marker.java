/*
 * Declares an empty interface with no members.
 */
package app.activate;

public interface Marker {
}
