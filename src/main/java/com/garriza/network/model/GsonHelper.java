/*
 * Builds Gson instances that write null fields explicitly and drop every field carrying the
 * runtime-retained Exclude annotation, so request objects can hold client-side settings that never
 * reach the JSON body. The two-argument form also registers a caller-supplied adapter for one
 * type. Each call builds a new Gson.
 */
package com.garriza.network.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class GsonHelper {

    /**
     * RUNTIME retention is required because shouldSkipField reads this annotation by reflection
     * while serializing.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(value = { ElementType.FIELD })
    public @interface Exclude { }

    public static Gson getGson() {
        return new GsonBuilder().setExclusionStrategies(new ReqExclusionStrategy()).serializeNulls().create();
    }

    public static Gson getGson(Class<?> classOfT, Object deserializer) {
        return new GsonBuilder().setExclusionStrategies(new ReqExclusionStrategy())
        .serializeNulls().registerTypeAdapter(classOfT, deserializer).create();
    }

    // Skips fields marked with @Exclude during (de)serialization
    public static class ReqExclusionStrategy implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(final Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(final FieldAttributes attributes) {
            // Only the annotation decides; field type, modifiers and declaring class are not
            // checked, and shouldSkipClass never skips a whole class.
            return attributes.getAnnotation(Exclude.class) != null;
        }
    }
}
