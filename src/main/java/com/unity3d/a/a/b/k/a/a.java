package com.unity3d.a.a.b.k.a;

/**
 * Statuses of a bridge call; c looks them up by name.
 */
public enum a {
	OK,
	ERROR
}
