package com.galdavel.c2u.stubs;

import android.net.LocalServerSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the host's local sockets, which Robolectric lacks (its LocalServerSocket always
 * throws): binds each name once, and a second bind of a taken name throws, as on Android.
 */
@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {

	private static final Set<String> boundNames = new HashSet<String>();

	@Implementation
	protected void __constructor__(String name) throws IOException {
		synchronized (boundNames) {
			if (!boundNames.add(name)) {
				throw new IOException("Address already in use: " + name);
			}
		}
	}
}
