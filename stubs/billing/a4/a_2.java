// Stand-in for the Play Billing library: ConsumeParams (a: the purchase token).
package a4;

public final class a_2 {
    public String a;
}
