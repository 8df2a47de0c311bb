package com;

/**
 * The token that lets an owner create its listener; like {@link EmptyHolder}, it carries nothing.
 */
class DispatchAccessTag extends EmptyHolder
{
}
