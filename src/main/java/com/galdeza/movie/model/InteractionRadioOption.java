package com.galdeza.movie.model;

public class InteractionRadioOption {
    private int choose;
    private int correct;

    public int getChoose() {
        return choose;
    }

    public int getCorrect() {
        return correct;
    }

}
