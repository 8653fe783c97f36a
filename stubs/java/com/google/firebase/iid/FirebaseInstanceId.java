// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase, not served here): gives a
// push token made once per process (a random UUID text) and the same one on every call.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        // Never null here; Firebase may return null before a token exists.
        return token;
    }
}
