package app.campaign;

import android.content.DialogInterface;

import net.ixrovio.Video;
import net.ixrovio.ui.campaign.CampaignFragment;

/**
 * The delete button of the confirm dialog: deletes the video's campaign on the server.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final CampaignFragment fragment;
    public final Video video;

    public DeleteConfirmListener(CampaignFragment campaignFragment, Video video)
    {
        this.fragment = campaignFragment;
        this.video = video;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        fragment.selectedVideo = video;
        fragment.viewModel.delete(video);
    }
}
