// Stand-in for ConvenientBanner's LoopPagerAdapter: binds pages through the app's holders; looping shows three copies.
package com.bigkoo.convenientbanner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.ItemHolder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import java.util.List;

public class LoopPagerAdapter<T> extends RecyclerView.Adapter<ItemHolder<T>> {
    private final CBViewHolderCreator creator;
    private final List<T> data;
    private final boolean loop;
    private OnItemClickListener listener;

    public LoopPagerAdapter(CBViewHolderCreator creator, List<T> data, boolean loop) {
        this.creator = creator;
        this.data = data;
        this.loop = loop;
    }

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

    @SuppressWarnings("unchecked")
    @Override
    public ItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
        return creator.createHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder<T> holder, int position) {
        int real = position % getRealCount();
        holder.bindData(data.get(real));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(real);
        });
    }

    @Override
    public int getItemCount() { return loop ? getRealCount() * 3 : getRealCount(); }
    public int getRealCount() { return data.size(); }
    public boolean isLoopEnabled() { return loop; }
}
