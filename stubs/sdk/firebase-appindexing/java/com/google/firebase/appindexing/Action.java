// Stand-in for Firebase App Indexing (com.google.firebase.appindexing), which no registry
// serves. Records which user actions are under way; nothing is sent anywhere.
package com.google.firebase.appindexing;

public interface Action {
}
