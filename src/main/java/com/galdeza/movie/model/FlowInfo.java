package com.galdeza.movie.model;

public class FlowInfo {
}
