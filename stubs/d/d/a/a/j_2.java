package d.d.a.a;

/** Stands in for the unserved library base class of VideoCreateBaseSheet (nothing of it is called). */
public class j_2 {
}
