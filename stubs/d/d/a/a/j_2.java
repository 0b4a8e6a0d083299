// Stand-in for the unserved library base class d.d.a.a.j_2 of VideoCreateBaseSheet (nothing of it is called).
package d.d.a.a;

public class j_2 {
}
