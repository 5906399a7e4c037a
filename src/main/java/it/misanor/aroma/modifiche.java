/*
 * Declares an empty class with no fields or methods.
 */
package it.misanor.aroma;

public class modifiche {}
