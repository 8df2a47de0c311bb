/*
 * Declares an empty package-private class with no members.
 */
package com.selteza;

class Marker {
}
