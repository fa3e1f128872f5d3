/*
 * A RecyclerView adapter that shows a list of Video items, one row per video, each inflated from
 * content_campaign. Each CampaignViewHolder looks up its five views once. Binding a row fills in
 * its texts, loads its icon with Glide when one is set, and attaches click handlers that carry
 * that row's video. The adapter keeps the list object it is given, so it shows whatever that list
 * holds.
 */
package net.ixrovio.ui.campaign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActionClickListener;
import app.handlers.ShareClickHandler;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.ixrovio.R;
import net.ixrovio.Video;

public final class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the exact list passed to the constructor, and its size is read on every getItemCount
     * call.
     */
    public List<Video> videos;
    public CampaignClickListener listener;

    public CampaignAdapter(ArrayList<Video> videos) {
        this.videos = videos;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CampaignViewHolder viewHolder = (CampaignViewHolder) holder;
        Video video = this.videos.get(position);
        viewHolder.viewCountView.setText(video.quantity);
        viewHolder.titleView.setText(video.title);
        // String.valueOf turns the value into text; for example, 30 becomes "30".
        viewHolder.timeView.setText(String.valueOf(video.second));
        // When icon is null, no image load is started for this row.
        if (video.icon != null) {
            Glide.with(viewHolder.thumbView).load(video.icon).into(viewHolder.thumbView);
        }

        // New handlers are made on each bind, so a recycled row's clicks carry the video now shown
        // in it and not the one bound earlier.
        viewHolder.titleView.setOnClickListener(new ShareClickHandler(this, 1, video));
        viewHolder.deleteButton.setOnClickListener(new ActionClickListener(this, 1, video));
    }

    @Override
    public final CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_campaign, parent, false);
        return new CampaignViewHolder(itemView);
    }

    public static final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView thumbView;
        public TextView viewCountView;
        public ImageView deleteButton;

        public CampaignViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvCampaignTitle);
            timeView = itemView.findViewById(R.id.tvCampaignTime);
            thumbView = itemView.findViewById(R.id.imgCampaignThumb);
            viewCountView = itemView.findViewById(R.id.tvCampaignView);
            deleteButton = itemView.findViewById(R.id.imgCampaignDelete);
        }
    }

    /**
     * Empty; it only gives a type to the listener field that the owning fragment sets.
     */
    public interface CampaignClickListener {
    }
}
