/*
 * Lets an implementing object report whether it is valid.
 */
package com.selteza;

public interface Validatable {
	public boolean isValid();
}
