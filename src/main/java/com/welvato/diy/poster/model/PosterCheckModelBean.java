package com.welvato.diy.poster.model;

/**
 * Poster generation check: is_ok is 1 once the poster is ready.
 */
public class PosterCheckModelBean {

    private int is_ok;

    public int getIs_ok() {
        return is_ok;
    }
}
