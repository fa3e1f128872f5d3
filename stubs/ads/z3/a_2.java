// Stand-in for the Unity Ads scar adapter: signal data passed to the signals collector (no member is used).
package z3;

public final class a_2
{
}
