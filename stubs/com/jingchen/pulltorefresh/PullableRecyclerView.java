// Stand-in for jingchen's PullToRefresh library (not served by any registry): a RecyclerView that can be pulled
// and shows header and footer views around the items of its adapter.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PullableRecyclerView extends RecyclerView implements Pullable {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean a() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean b() {
        return !canScrollVertically(1);
    }

    /** addHeaderView, before setAdapter. */
    public void h(View header) {
        headers.add(header);
    }

    /** addFootView, before setAdapter. */
    public void i(View footer) {
        footers.add(footer);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null || headers.isEmpty() && footers.isEmpty() ? adapter : new WrapAdapter(adapter));
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        WrapAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onItemRangeChanged(int start, int count) { notifyDataSetChanged(); }
                @Override public void onItemRangeInserted(int start, int count) { notifyDataSetChanged(); }
                @Override public void onItemRangeRemoved(int start, int count) { notifyDataSetChanged(); }
                @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        // headers and footers get the types MIN_VALUE + their index in headers followed by footers
        @Override
        public int getItemViewType(int position) {
            int h = headers.size(), n = inner.getItemCount();
            if (position < h) return Integer.MIN_VALUE + position;
            return position < h + n ? inner.getItemViewType(position - h) : Integer.MIN_VALUE + position - n;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= Integer.MIN_VALUE + headers.size() + footers.size()) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            int index = viewType - Integer.MIN_VALUE;
            View view = index < headers.size() ? headers.get(index) : footers.get(index - headers.size());
            if (view.getLayoutParams() == null) view.setLayoutParams(new LayoutParams(
                    getLayoutManager().canScrollVertically() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int h = headers.size();
            if (position >= h && position < h + inner.getItemCount()) inner.onBindViewHolder(holder, position - h);
        }
    }
}
