/*
 * A RecyclerView that holds a progress bar, an empty view and an AdapterDataObserver created in
 * the constructor. setAdapter registers that observer on each new adapter and fires it once
 * straight away, so the observer sees the adapter's current contents without waiting for a data
 * change.
 */
package com.example.starappsbluetothapplication.mybluetooth;

import E1.EmptyViewObserver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class MyRecyclerViewProgressEmptySupport extends RecyclerView {
    public ProgressBar progressBar;

    public View emptyView;

    public RecyclerView.AdapterDataObserver emptyObserver;

    public final ProgressBar getProgview() {
        return this.progressBar;
    }

    public final void setProgview(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final View getEmptyView() {
        return this.emptyView;
    }

    public final void setEmptyView(View view) {
        this.emptyView = view;
    }

    public final RecyclerView.AdapterDataObserver getEmptyObserver() {
        return this.emptyObserver;
    }

    /**
     * Only affects adapters set after this call; an observer already registered on the current
     * adapter stays registered there.
     */
    public final void setEmptyObserver(RecyclerView.AdapterDataObserver observer) {
        this.emptyObserver = observer;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.emptyObserver);
        }

        // Runs even when the adapter is null, so the observer is also notified when the adapter is
        // cleared.
        this.emptyObserver.onChanged();
    }

    public final void setProgressView(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public MyRecyclerViewProgressEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.emptyObserver = new EmptyViewObserver(this, 0);
    }
}
