// Stand-in for kotlin.KotlinVersion, handing on to kotlin-stdlib.
package e;

import kotlin.KotlinVersion;

public class c_2 {
    public static final KotlinVersion c = KotlinVersion.CURRENT;
}
