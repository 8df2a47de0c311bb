/*
 * Keeps a password only in encoded form inside a SecureBuffer and derives a Long hash from it,
 * with optional call tracing around each method.
 */
package com.selteza;

import com.CH_co.CallTracer;

public final class EncodedPassword extends SecureBuffer {
	
	
	public EncodedPassword(char[] value) {
		// The buffer gets the output of Hasher.encode, not the characters passed in.
		super(com.CH_co.util.Hasher.encode(value));
		CallTracer trace = null;
		if (CallTracer.enabled) {
			trace = CallTracer.entry(EncodedPassword.class, "EncodedPassword()");
		}
		if (trace != null) {
			trace.exit(EncodedPassword.class);
		}
	}
	
	public Long getHash() {
		CallTracer trace = null;
		// The trace stays null unless tracing was enabled at entry, so exit is skipped too.
		if (CallTracer.enabled) {
			trace = CallTracer.entry(EncodedPassword.class, "getHash()");
		}
		byte[] bytes = toBytes();
		Long result = com.CH_co.util.Hasher.hash(bytes);
		// wipe the temporary copy of the encoded password
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = 0;
		}
		if (trace != null) {
			trace.exit(EncodedPassword.class, result);
		}
		return result;
	}
}
