/*
 * Replacement for a Firebase Realtime Database error; the in-memory tree never cancels a listener.
 */
package com.google.firebase.database;

/**
 * Unlike Firebase's error, this one carries no code or message.
 */
public class DatabaseError {
}
