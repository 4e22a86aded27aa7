/*
 * Binds a list of Channel objects to RecyclerView cards that show a name, a logo and a status
 * icon. Views are inflated from card_layout, and each holder passes taps and long presses, with
 * the adapter position, to one click listener. That listener lives in a static field, so every
 * ChannelAdapter instance shares it, and it must be set before the first tap.
 */
package com.ellanix.tdtonline.channels;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ellanix.tdtonline.R;
import com.ellanix.tdtonline.panel.Channel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    private List<Channel> channels;
    private Context context;
    /**
     * Static: calling setOnItemClickListener on any adapter replaces the listener for all of them.
     */
    private static ItemClickListener itemListener;

    public interface ItemClickListener {
        void onItemClick(int pos, View v);

        void onItemLongClick(int pos, View v);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView title;
        ImageView logo;
        ImageView status;

        ChannelViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            title = v.findViewById(R.id.textViewChannelTitle);
            logo = v.findViewById(R.id.imageView);
            status = v.findViewById(R.id.ivStatus);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder's item was
            // removed or not yet laid out, so the listener may receive -1.
            itemListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            itemListener.onItemLongClick(getAdapterPosition(), view);
            // Returning false marks the long press as not consumed.
            return false;
        }
    }

    public ChannelAdapter(List<Channel> channels, Context context){
        this.channels = channels;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        holder.title.setText(channels.get(position).getName());
        // An empty logo string skips loading and leaves the ImageView as it was.
        if(!channels.get(position).getLogo().equals("")) {
            try {
                Picasso.get().load(channels.get(position).getLogo()).into(holder.logo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every channel gets the enabled icon regardless of its data, and the title font is loaded
        // from the app's assets on each bind.
        holder.status.setImageResource(R.drawable.enabled);
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/technoma.otf");
        holder.title.setTypeface(customFont);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new ChannelViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        ChannelAdapter.itemListener = itemClickListener;
    }

}
