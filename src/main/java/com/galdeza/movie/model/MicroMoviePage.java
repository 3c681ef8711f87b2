/*
 * Holds one page of programs for the micro movie page and can be passed through an Android Parcel.
 * Only the programs list is written and read, because fields inherited from PageMessage are not
 * written by writeToParcel.
 */
package com.galdeza.movie.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *  “微碟电影”页的数据模型
 */
public class MicroMoviePage extends PageMessage implements Parcelable {
    private List<HomeProgramItem> programs;

    public List<HomeProgramItem> getMovies() {
        return programs;
    }

    public void setMovies(List<HomeProgramItem> movies) {
        this.programs = movies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its type, so every element must be a type that
        // Parcel.writeValue supports, or writing fails.
        dest.writeList(this.programs);
    }

    public MicroMoviePage() {
    }

    protected MicroMoviePage(Parcel in) {
        // readList appends into an existing list, so a fresh one is created first. The
        // HomeProgramItem class loader lets it rebuild those elements, and the read must match the
        // order of writeToParcel.
        this.programs = new ArrayList<HomeProgramItem>();
        in.readList(this.programs, HomeProgramItem.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MicroMoviePage> CREATOR = new Parcelable.Creator<MicroMoviePage>() {
        @Override
        public MicroMoviePage createFromParcel(Parcel source) {
            return new MicroMoviePage(source);
        }

        @Override
        public MicroMoviePage[] newArray(int size) {
            return new MicroMoviePage[size];
        }
    };
}
