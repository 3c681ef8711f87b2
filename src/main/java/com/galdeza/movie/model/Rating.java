package com.galdeza.movie.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The id of a film that the user has rated, stored through DatabaseHelper.getRatingData().
 */
@DatabaseTable(tableName = "rating")
public class Rating {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String id;

    public Rating() {
    }

    public Rating(String id) {
        this.id = id;
    }
}
