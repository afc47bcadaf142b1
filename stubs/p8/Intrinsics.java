// Stand-in for a second shrunk name of Kotlin's Intrinsics: the same members as p8.b_2.
package p8;

public class Intrinsics extends b_2 {
}
