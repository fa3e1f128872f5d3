// A stand-in for the app's hidden-string codec: its key is not in the first commit, so this one
// hands the text back unchanged (hidden strings stay hidden; stored purchases are plain JSON).
package codec;

public final class CampaignBinding
{
    public final int mode;

    public CampaignBinding(int mode)
    {
        this.mode = mode;
    }

    public String transform(String text)
    {
        return text;
    }
}
