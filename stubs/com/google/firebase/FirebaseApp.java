// Stand-in for the Firebase app: its name is its persistence key.
package com.google.firebase;

public class FirebaseApp {
    private final String name;

    /**
     * Public here; the library builds apps only through initializeApp.
     */
    public FirebaseApp(String name) {
        this.name = name;
    }

    public String getPersistenceKey() {
        return name;
    }
}
