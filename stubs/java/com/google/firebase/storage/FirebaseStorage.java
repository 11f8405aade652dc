/*
 * Imitates FirebaseStorage; getInstance builds a new instance on every call, whereas the library
 * caches one per app and bucket.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage is not
 * served here). Only what the app calls: the instance for the default FirebaseApp's storage
 * bucket and its root reference. Uploads land in a local folder, see StorageReference.
 */
public class FirebaseStorage {
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The storage of the default FirebaseApp, whose options name the bucket. */
    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(FirebaseApp.getInstance().getOptions().getStorageBucket());
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        if (bucket == null || bucket.isEmpty()) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        return new StorageReference(bucket, "");
    }
}
