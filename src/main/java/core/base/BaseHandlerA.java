/*
 * Abstract type that only combines interfaces c_2 and g_2, adding nothing.
 */
package core.base;

import W1.g_2;

import g2.c_2;

public abstract class BaseHandlerA implements c_2, g_2 {}
