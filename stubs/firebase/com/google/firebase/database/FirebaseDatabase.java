/*
 * Replacement for the Firebase Realtime Database (a server these machines cannot reach): one
 * in-memory JSON tree per process. Value listeners get their node's snapshot on the main thread
 * when they register and again after every change at, under or above their node, until removed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final JsonObject root = new JsonObject();
    private final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void listen(DatabaseReference node, ValueEventListener listener) {
        listeners.put(listener, node);
        deliver(node, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** Stores a copy of the value at the path, or removes the node when the value is null. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = path.substring(1).split("/");
        JsonObject parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = parent.get(keys[i]);
            if (!(next instanceof JsonObject)) {
                if (value == null) {
                    return;
                }
                next = new JsonObject();
                parent.add(keys[i], next);
            }
            parent = (JsonObject) next;
        }
        if (value == null) {
            // An emptied parent stays here as {}, while Firebase drops a node once its last child
            // is removed.
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.add(keys[keys.length - 1], value.deepCopy());
        }
        // Every write notifies the matching listeners, even when the stored value did not change.
        for (Map.Entry<ValueEventListener, DatabaseReference> listener : listeners.entrySet()) {
            String listened = listener.getValue().path + "/";
            if (listened.startsWith(path + "/") || (path + "/").startsWith(listened)) {
                deliver(listener.getValue(), listener.getKey());
            }
        }
    }

    private void deliver(DatabaseReference node, ValueEventListener listener) {
        JsonElement value = root;
        for (String key : node.path.isEmpty() ? new String[0] : node.path.substring(1).split("/")) {
            value = value instanceof JsonObject ? ((JsonObject) value).get(key) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(value == null ? null : value.deepCopy());
        mainThread.post(() -> listener.onDataChange(snapshot));
    }
}
