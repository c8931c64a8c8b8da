/*
 * Holds the three objects given to its constructor, plus a map that starts empty.
 */
package com.google.firebase.storage;

import C3.b_2;

import b3.e_2;

import java.util.HashMap;
import java.util.Map;

class a_2 {
    private final b_2 d;
    private final b_2 c;
    private final e_2 b;
    private final Map<String, Object> a = new HashMap<>();

    a_2(e_2 b, b_2 c, b_2 d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
