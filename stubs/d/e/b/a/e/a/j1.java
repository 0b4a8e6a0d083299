// Stand-in for the mobile-ads SDK's request parameters (obfuscated d.e.b.a.e.a.j1): d lists the ids
// of test devices.
package d.e.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class j1 {
    public final List<String> d = new ArrayList<>();
}
