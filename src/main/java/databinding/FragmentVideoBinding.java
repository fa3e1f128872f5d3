/*
 * Holds the buttons of the video screen: one ad button and one button per video platform.
 */
package databinding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout fragment_video.
 */
public final class FragmentVideoBinding
{
    public final FrameLayout root;
    /**
     * ValueObserver's default kind toggles the view with id lnVideoAd, found through the
     * fragment's root, rather than this button.
     */
    public final MaterialButton btnVideoAd;
    public final MaterialButton btnVideoFacebook;
    public final MaterialButton btnVideoInstagram;
    public final MaterialButton btnVideoTiktok;
    public final MaterialButton btnVideoYoutube;

    public FragmentVideoBinding(FrameLayout root, MaterialButton btnVideoAd, MaterialButton btnVideoFacebook,
            MaterialButton btnVideoInstagram, MaterialButton btnVideoTiktok, MaterialButton btnVideoYoutube)
    {
        this.root = root;
        this.btnVideoAd = btnVideoAd;
        this.btnVideoFacebook = btnVideoFacebook;
        this.btnVideoInstagram = btnVideoInstagram;
        this.btnVideoTiktok = btnVideoTiktok;
        this.btnVideoYoutube = btnVideoYoutube;
    }
}
