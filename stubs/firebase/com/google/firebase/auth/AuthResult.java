/*
 * Stand-in for Firebase Authentication's result of a sign-in; the app only waits for it.
 */
package com.google.firebase.auth;

/**
 * A class here; in Firebase AuthResult is an interface.
 */
public class AuthResult {
}
