/*
 * Holds a single invite key string, read and written through its accessors.
 */
package com.galdeza.movie.model;

public class InviteCode {
    private String invite_key;

    public String getInvite_key() {
        return invite_key;
    }

    public void setInvite_key(String invite_key) {
        this.invite_key = invite_key;
    }
}
