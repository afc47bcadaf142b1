// Stand-in for a shrunk Play Services flag supplier interface (q5.d1_2): zza_3() supplies the flag's value.
package q5;

public interface d1_2 {
    Object zza_3();
}
