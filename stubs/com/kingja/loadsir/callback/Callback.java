// Stand-in for the LoadSir library (not served by any registry): only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One state page (loading, empty, error...) that a LoadService can show in place of its target.
 * Subclasses name the layout in onCreateView(); each LoadService inflates its own copy.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout of this state page. */
    protected abstract int onCreateView();

    /** Called each time the page is shown, with the page's view. */
    protected void onAttach(Context context, View view) {
    }

    /** Called on a click on the page; returning false passes the click to the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates a new copy of this page and routes its clicks to reloadListener. */
    public View createView(ViewGroup parent, OnReloadListener reloadListener) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && reloadListener != null) reloadListener.onReload(v);
        });
        return view;
    }

    /** Lets the LoadService (another package) run the protected onAttach hook. */
    public void attach(Context context, View view) {
        onAttach(context, view);
    }
}
