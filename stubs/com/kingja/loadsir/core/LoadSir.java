// Stand-in for the LoadSir library (not served by any registry): only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/** A set of state pages that target views can be registered with. */
public class LoadSir {
    private static volatile LoadSir defaultLoadSir;
    private final Map<Class<? extends Callback>, Callback> callbacks;

    private LoadSir(Builder builder) {
        callbacks = new LinkedHashMap<>(builder.callbacks);
    }

    /** The app-wide instance set up by beginBuilder()...commit() (empty before that). */
    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) defaultLoadSir = new Builder().build();
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps target in a load layout that takes its place; clicks on a page call reloadListener. */
    public LoadService<?> register(View target, Callback.OnReloadListener reloadListener) {
        return new LoadService<>(target, callbacks, reloadListener);
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        /** Makes this set the one getDefault() returns. */
        public void commit() {
            defaultLoadSir = build();
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
