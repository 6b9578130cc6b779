// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry serves.
// Sign-in is not rebuilt: no credential signs anyone in.
package com.google.firebase.auth;

public interface AuthResult {
}
