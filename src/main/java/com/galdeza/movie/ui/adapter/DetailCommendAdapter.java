/*
 * Declares an empty class that has no fields or methods.
 */
package com.galdeza.movie.ui.adapter;

public class DetailCommendAdapter
{
}
