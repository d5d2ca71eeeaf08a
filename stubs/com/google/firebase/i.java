// Stand-in for the Firebase app: its name is its persistence key.
package com.google.firebase;

public class i {
    private final String name;

    public i(String name) {
        this.name = name;
    }

    public String l() {
        return name;
    }
}
