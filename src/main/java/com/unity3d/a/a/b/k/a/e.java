package com.unity3d.a.a.b.k.a;

/**
 * Errors that b reports on a call's batch.
 */
public enum e {
	METHOD_NOT_FOUND,
	INVOCATION_FAILED
}
