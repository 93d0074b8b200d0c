package com.prirara.fitness.util.serialization;

import com.prirara.fitness.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base of objects stored as bytes (outbox tasks, chat messages). Uses Java object streams, so
 * every field of a subclass must be serializable or transient.
 */
public class Serializable implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "Serializable";

    /**
     * Returns null when some field cannot be serialized.
     */
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(this);
            objectStream.close();
            return byteStream.toByteArray();
        } catch (Exception e) {
            Logger.e(TAG, "serialize " + getClass().getName() + " failed", e);
            return null;
        }
    }

    /**
     * Returns null when data is null or cannot be read back.
     */
    public static Object toObject(byte[] data) {
        try {
            ObjectInputStream objectStream = new ObjectInputStream(new ByteArrayInputStream(data));
            Object object = objectStream.readObject();
            objectStream.close();
            return object;
        } catch (Exception e) {
            Logger.e(TAG, "deserialize failed", e);
            return null;
        }
    }
}
