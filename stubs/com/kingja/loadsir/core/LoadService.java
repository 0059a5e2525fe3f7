// Stand-in for the LoadSir library (not served by any registry): only the members this app calls.
package com.kingja.loadsir.core;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a target view wrapped in a load layout that took the target's place in its parent.
 * showCallback covers the target with a state page; showSuccess shows the target again.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View target;
    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Callback.OnReloadListener reloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private View currentPage;

    LoadService(View target, Map<Class<? extends Callback>, Callback> callbacks,
                Callback.OnReloadListener reloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.reloadListener = reloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (lp != null) parent.addView(loadLayout, index, lp);
            else parent.addView(loadLayout, index);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the page of a registered callback class; throws IllegalArgumentException otherwise. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getName() + " is not registered");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            loadLayout.post(() -> showCallback(callbackClass));
            return;
        }
        View page = pages.get(callbackClass);
        if (page == null) {
            page = callback.createView(loadLayout, reloadListener);
            pages.put(callbackClass, page);
        }
        if (currentPage != page) {
            if (currentPage != null) loadLayout.removeView(currentPage);
            loadLayout.addView(page);
            currentPage = page;
        }
        target.setVisibility(View.INVISIBLE);
        callback.attach(loadLayout.getContext(), page);
    }

    /** Removes any state page and shows the target. */
    public void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            loadLayout.post(this::showSuccess);
            return;
        }
        if (currentPage != null) {
            loadLayout.removeView(currentPage);
            currentPage = null;
        }
        target.setVisibility(View.VISIBLE);
    }

    /** The layout that wraps the target and shows the state pages. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
