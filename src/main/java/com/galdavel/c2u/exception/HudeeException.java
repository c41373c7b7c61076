package com.galdavel.c2u.exception;

/**
 * Thrown when the push server answers a request with SERVICE_UNAVAILABLE.
 */
public class HudeeException extends Exception {

	private static final long serialVersionUID = 1L;
}
