/*
 * Declares an empty package-visible class with no fields or methods.
 */
package com;

class EmptyHolder
{
    
}
