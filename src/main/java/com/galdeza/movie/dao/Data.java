package com.galdeza.movie.dao;

import java.util.List;

public class Data {
    private List<DataResource> data;

    public List<DataResource> getData() {
        return data;
    }

}
