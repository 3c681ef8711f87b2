package com.galdeza.movie.model;

/**
 * Kind of a row of the old home page list.
 */
public enum HomeItemType {
    Title, Program, Live, Line, Cidn
}
