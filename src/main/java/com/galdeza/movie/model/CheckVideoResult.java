package com.galdeza.movie.model;

import java.util.List;

public class CheckVideoResult {
    private List<CheckVideoChoicesItem> choices;

    public List<CheckVideoChoicesItem> getChoices() {
        return choices;
    }

}
