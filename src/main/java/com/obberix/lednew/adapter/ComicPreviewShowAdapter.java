/*
 * Shows each page of a comic chapter as one image row. Each row's root view is the inflated item
 * layout, used directly as the ImageView, and Glide loads the page's image URL into it on bind.
 * The list is kept by reference, not copied, so changes made to it later change what the adapter
 * shows once it is notified.
 */
package com.obberix.lednew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obberix.lednew.R;
import com.obberix.lednew.bean.ComicPreviewBean;

import java.util.List;

public class ComicPreviewShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ComicPreviewBean.DataAllBean.DataBean> pages;

    public ComicPreviewShowAdapter(Context context, List<ComicPreviewBean.DataAllBean.DataBean> pages) {
        this.context = context;
        this.pages = pages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. No child
        // views are looked up, because the row's root is the image itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comic_preview, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root of item_comic_preview to be an ImageView, or every bind
        // throws ClassCastException.
        Glide.with(context).load(pages.get(position).getImgurl()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
