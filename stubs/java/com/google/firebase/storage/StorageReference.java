/*
 * Imitates StorageReference; putFile completes before it returns, with the stored copy's URI,
 * whereas the library returns an UploadTask that completes later with a snapshot.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage is not
 * served here). Only what the app calls: child(String) and putFile(Uri). An upload copies the
 * file's bytes to {@code <root>/<bucket>/<path>}, where root is the folder named by the system
 * property firebase.storage.dir (java.io.tmpdir/firebase-storage when unset).
 */
public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    /** The reference at this path joined with the given relative path. */
    public StorageReference child(String pathString) {
        // An empty child path is accepted here, whereas the library rejects an empty child name.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Copies the file at the URI's path to this reference's place in the bucket. The task
     * succeeds with the stored copy's file URI and fails when the file can't be read or stored.
     */
    public Task<Uri> putFile(Uri uri) {
        TaskCompletionSource<Uri> upload = new TaskCompletionSource<>();
        String root = System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        File target = new File(new File(root, bucket), path);
        try {
            target.getParentFile().mkdirs();
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            upload.setResult(Uri.fromFile(target));
        } catch (Exception e) {
            upload.setException(e);
        }
        return upload.getTask();
    }
}
