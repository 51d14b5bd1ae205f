/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrirex.ctongapp.utils;

public class CurrentLocationUtils {
}
